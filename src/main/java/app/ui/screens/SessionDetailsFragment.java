package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.SessionFilterRequest;
import app.presenter.SchedulePresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ScheduleView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie detail's buy tab: the movie's sessions by cinema, filtered by city, cinema and date.
 */
public class SessionDetailsFragment extends BaseFragment {
    private ArrayList<MoviesCinemaObject> cinemas;
    private List<List<SessionDetailInfo>> sessions;
    private SchedulePresenter presenter;

    public void setCinemas(ArrayList<MoviesCinemaObject> cinemas) {
        this.cinemas = cinemas;
    }

    public void setSessions(List<List<SessionDetailInfo>> sessions) {
        this.sessions = sessions;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the presenter is on the bus, so it gets the date selection this posts.
        presenter.applySelectedFilters();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new SchedulePresenter(new SessionFilterRequest(sessions, cinemas),
                new ScheduleView(this, rootView), getPresenter());
        return presenter;
    }
}
