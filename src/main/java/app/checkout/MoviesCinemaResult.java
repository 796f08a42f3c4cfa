/*
 * Refreshes bootstrap data. reload sends the GET request, and onResponse stores any BootStrapData
 * reply in the application instance and then posts it inside a BootStrapHolder event. Replies of
 * any other type are ignored, with no event posted.
 */
package app.checkout;

import android.os.Parcelable;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETBootStrapDataBinder;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

import app.base.BootstrapResponseAdapter;
import app.events.BootStrapHolder;

public class MoviesCinemaResult extends BootstrapResponseAdapter {

    private ArrayList<MoviesCinemaObject> cinemas;

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }

    /**
     * Fetches the bootstrap data again; it is kept in the application and announced as a
     * BootStrapHolder.
     */
    public void reload() {
        RequestsLauncher.buildGET(GETBootStrapDataBinder.class, this).launch();
    }

    @Override
    public void onResponse(Parcelable response) {
        if (response instanceof BootStrapData) {
            BaseApplication.getInstance().setBootStrapData((BootStrapData) response);
            getEventBus().post(new BootStrapHolder((BootStrapData) response));
        }
    }
}
