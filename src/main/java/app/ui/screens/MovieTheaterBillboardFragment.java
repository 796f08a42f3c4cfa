/*
 * Billboard screen for one cinema. newInstance stores the activity presenter and the cinema,
 * createViewComponent turns that cinema into a CinemaMovies model for a
 * MovieTheaterBillboardPresenter, and each onResume logs an "openScreen" analytics event whose
 * screen name is built from the cinema.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CinemaMovies;
import app.presenter.MovieTheaterBillboardPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MovieTheaterBillboardView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

public class MovieTheaterBillboardFragment extends BaseFragment {
    private MovieTheaterBillboardPresenter presenter;
    private MoviesCinemaObject cinema;

    /**
     * The presenter is set before the cinema; both must be in place before createViewComponent and
     * onResume use them.
     */
    public static MovieTheaterBillboardFragment newInstance(MoviesCinemaObject cinema, ActivityPresenter presenter) {
        MovieTheaterBillboardFragment fragment = new MovieTheaterBillboardFragment();
        fragment.setPresenter(presenter);
        fragment.setCinema(cinema);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        // For a cinema whose capitalized name is "Centro", the screen name becomes "Cines | Centro
        // | Cartelera"; cinema must be set or this line throws.
        bundle.putString("screen_name", "Cines | " + cinema.getCapitalizedName() + " | Cartelera");
        bundle.putString("userId", "");
        bundle.putString("userLoginStatus", AnalyticsHelper.getLoginStatus());
        // The user category key is added only when a current user exists, so signed-out events
        // carry no userCategory entry.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            bundle.putString("userCategory", BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory());
        }
        bundle.putString("ambiente", AnalyticsHelper.getEnvironmentName());

        AnalyticsHelper.logEvent("openScreen", bundle);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_movie_theater_billboard, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        // The same cinema reference stored by setCinema goes into the model, so setCinema must run
        // before this method.
        presenter = new MovieTheaterBillboardPresenter(new CinemaMovies(cinema), new MovieTheaterBillboardView(this, rootView), getPresenter());
        return presenter;
    }

    public void setCinema(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }
}
