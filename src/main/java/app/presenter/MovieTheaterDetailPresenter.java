/*
 * Fills a cinema detail screen from its CinemaFormats model and updates the price list when a
 * format is picked. showCinemaDetails is not called by the constructor, so the owner must call it.
 * It pushes the map position, the format choices, the cinema, its services and its address to the
 * view. onDaySelected reacts only to events tagged "u" with type 6.
 */
package app.presenter;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CinemaFormats;
import app.events.DateSelectedEvent;
import app.events.TimeoutErrorEvent;

import com.squareup.otto.Subscribe;
import com.torvelor.mvp.views.fragments.MovieTheaterDetailFragmentView;

public class MovieTheaterDetailPresenter  extends AppNavigator {
    /**
     * Tag sent to the view along with the format choices. Selection events carrying any other tag
     * belong to other screens and are ignored.
     */
    public static final String FILTER_TAG = "u";
    private MovieTheaterDetailFragmentView view;
    private ActivityPresenter dataBundle;
    private CinemaFormats model;

    public MovieTheaterDetailPresenter(CinemaFormats model, MovieTheaterDetailFragmentView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;
        dataBundle = activityPresenter;


    }

    public void showCinemaDetails(){
        view.showMap(model.getCinema().getLatitude(), model.getCinema().getLongitude());
        view.showDates(model.getFormatsRate(),model.getTodayFormatRate(), FILTER_TAG);
        view.showCinemas(model.getCinema());
        view.showFacilities(model.getCinema().getServices());
        view.setAddress(model.getCinema().getAddress());

    }

    @Subscribe
    public void onDaySelected(DateSelectedEvent event) {

        if(!event.getTag().equalsIgnoreCase(FILTER_TAG))
            return;

        // formats filter
        if(event.getType() == 6) {
            // Type 6 marks a format choice. The selection is highlighted, and prices come from the
            // format whose name matches the item's filter name.
            view.selectDate(event.getItem(), event.getTitleRes());
            view.showPrices(model.findFormatByName(event.getItem().getFilterItemName()));
        }

    }




    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Only timeouts naming this model's class are handled. The wait indicator is cleared
        // before the activity check, so it goes even when no dialog can be shown.
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();
            if (activity == null) {
                return;
            }

            showTimeoutDialog(activity);
        }
    }
}
