/*
 * Detail screen for one cinema: newInstance stores the activity presenter and the cinema,
 * createViewComponent wraps the cinema in a CinemaFormats model for a MovieTheaterDetailPresenter,
 * and onResume logs an "openScreen" event and then asks the presenter to show the cinema details.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CinemaFormats;
import app.presenter.MovieTheaterDetailPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MovieTheaterDetailFragmentView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

public class MovieTheaterDetailFragment extends BaseFragment {
    private MoviesCinemaObject cinema;
    private MovieTheaterDetailPresenter presenter;

    /**
     * Both values go into plain fields that createViewComponent and onResume read later, so this
     * factory is where they must be supplied.
     */
    public static MovieTheaterDetailFragment newInstance(MoviesCinemaObject cinema, ActivityPresenter presenter) {
        MovieTheaterDetailFragment fragment = new MovieTheaterDetailFragment();
        fragment.setPresenter(presenter);
        fragment.setCinema(cinema);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        // With a capitalized name of "Centro", the screen name is "Cines | Centro | Detalle".
        bundle.putString("screen_name", "Cines | " + cinema.getCapitalizedName() + " | Detalle");
        bundle.putString("userId", "");
        bundle.putString("userLoginStatus", AnalyticsHelper.getLoginStatus());
        // userCategory is added only when there is a current user; otherwise the key is absent
        // from the event.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            bundle.putString("userCategory", BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory());
        }
        bundle.putString("ambiente", AnalyticsHelper.getEnvironmentName());

        // The event is logged before the details are shown; both happen on every onResume call.
        AnalyticsHelper.logEvent("openScreen", bundle);
        presenter.showCinemaDetails();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_movie_theater_detail, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        // presenter is overwritten each time this runs, and onResume calls showCinemaDetails on
        // the latest one.
        presenter = new MovieTheaterDetailPresenter(new CinemaFormats(cinema),
                new MovieTheaterDetailFragmentView(this, rootView), getPresenter());
        return presenter;
    }

    public void setCinema(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }
}
