/*
 * Supplies the contact form's spinner options from string-array resources, loads the cinema list
 * through this model's own response handling, and sends the form through a separate listener. A
 * ListCinema answer is stored before CinemasInfoEvent is posted, so subscribers calling
 * getCinemas() see the new list. Sending posts ErrorEvent 2 only for response code "0"; every
 * other outcome posts 3.
 */
package app.checkout;

import android.content.res.Resources;
import android.os.Parcelable;

import app.base.BootstrapResponseAdapter;
import app.events.CinemasInfoEvent;
import app.events.ErrorEvent;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETCacheInfoCinemaBinder;
import com.torvelor.network.binders.POSTContactUsBinder;
import com.torvelor.network.models.BaseResponseObject;
import com.torvelor.network.models.ContactUs;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

/**
 * Model of the contact form: the option lists of its spinners, the cinemas to choose from and the
 * sending of the form. The cinemas arrive as a CinemasInfoEvent; the sending ends in ErrorEvent 2
 * (sent) or 3 (failed).
 */
public class CinemasModel extends BootstrapResponseAdapter {

    /**
     * Starts empty, so getCinemas() returns a list rather than null before the first answer.
     */
    private ArrayList<MoviesCinemaObject> cinemas = new ArrayList<>();

    /**
     * Each call looks the array up again; nothing is cached here.
     */
    private String[] options(int arrayId) {
        Resources resources = BaseApplication.getInstance().getResources();
        return resources.getStringArray(arrayId);
    }

    // region OPTION LISTS

    public String[] getNames() { return options(R.array.contact_reasons); }

    public String[] getDates() { return options(R.array.contact_consult_member); }

    public String[] getUrls() { return options(R.array.contact_purchase_types); }

    public String[] getCodes() { return options(R.array.contact_incidence_areas); }

    public String[] getPrices() { return options(R.array.contact_points_options); }

    public String[] getFormats() { return options(R.array.contact_member_categories); }

    public String[] getIds() { return options(R.array.contact_consultations); }

    public String[] getTimes() { return options(R.array.contact_purchase_channels); }

    public String[] getLabels() { return options(R.array.contact_payment_types); }

    // endregion

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }

    public void fetchCinemaCache() {
        // The answer comes back to onResponse below, since this model is the listener.
        RequestsLauncher.buildGET(GETCacheInfoCinemaBinder.class, this).launch();
    }

    @Override
    public void onResponse(Parcelable parcelable) {
        // Other answer types reaching this listener are ignored.
        if (parcelable instanceof ListCinema) {
            ListCinema result = (ListCinema) parcelable;
            cinemas = result.getCinemas();
            getEventBus().post(new CinemasInfoEvent(result));
        }
    }

    public void sendContactUs(ContactUs contactUs) {
        // The anonymous listener keeps this answer away from onResponse above and from the base
        // timeout handling, so a timeout here also ends in ErrorEvent 3.
        RequestsLauncher.buildPOST(POSTContactUsBinder.class, contactUs, new APICallResponseAdapter<BaseResponseObject>() {
            @Override
            public void onResponse(BaseResponseObject response) {
                // A null response is guarded before its code is read and counts as failed.
                boolean sent = response != null && "0".equals(response.getResponseCode());
                getEventBus().post(new ErrorEvent(sent ? 2 : 3));
            }

            @Override
            public void onFailure(int statusCode, MiddleWareError error) {
                getEventBus().post(new ErrorEvent(3));
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                getEventBus().post(new ErrorEvent(3));
            }
        }).launch();
    }
}
