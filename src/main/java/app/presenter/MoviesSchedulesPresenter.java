/*
 * Presenter for the movie schedules screen: loadSchedules gives the view the sessions, cinema and
 * calendar from the CinemaSessions interactor, and showCinemas passes it the interactor's
 * refreshed sessions. The constructor hands the same three collaborators to AppNavigator and also
 * keeps them in its own fields.
 */
package app.presenter;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CinemaSessions;
import com.torvelor.mvp.views.fragments.MoviesSchedulesFragmentView;

public class MoviesSchedulesPresenter extends AppNavigator {
    private MoviesSchedulesFragmentView view;
    private CinemaSessions interactor;
    private ActivityPresenter host;

    public MoviesSchedulesPresenter(CinemaSessions model, MoviesSchedulesFragmentView movieSchedules, ActivityPresenter mainModel) {
        super(model, movieSchedules, mainModel);
        this.view = movieSchedules;
        this.interactor = model;
        this.host = mainModel;
    }

    public void loadSchedules() {
        view.setupBillboard(interactor.getSessions(), interactor.getCinema(), interactor.getCalendar());
    }

    public void reloadMovies() {
        interactor.getSessions();
    }

    public void showCinemas() {
        view.updateBillboard(interactor.refreshSessions());
    }

}
