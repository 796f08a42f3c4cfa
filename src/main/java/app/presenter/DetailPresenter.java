/*
 * Shows a movie's detail page. The constructor copies the movie from the hosting
 * MovieDetailPresenter into the model, and then the five load methods each push one field of that
 * movie info (synopsis, languages, formats, cast, director) to the view. Timeout events tagged
 * with the model's class name close the wait indicator and show a timeout dialog.
 */
package app.presenter;

import com.torvelor.mvp.views.fragments.DetailView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.MovieDetailPresenter;
import app.checkout2.MovieInfoModel;
import app.events.TimeoutErrorEvent;
import androidx.fragment.app.FragmentActivity;
import com.squareup.otto.Subscribe;

public class DetailPresenter extends AppNavigator {
    DetailView view;
    MovieInfoModel model;

    public DetailPresenter(MovieInfoModel model, DetailView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;

        // The cast throws ClassCastException unless the host is a MovieDetailPresenter. A null
        // host passes the cast and is skipped below, which leaves the model's movie info as it was
        // for the load calls.
        MovieDetailPresenter detailPresenter = (MovieDetailPresenter) this.activityPresenter;

        if (detailPresenter != null) {
            model.setMovieInfo(detailPresenter.getMovie());
        }

        loadSynopsis();
        loadLanguages();
        loadFormats();
        loadCast();
        loadDirector();
    }

    public void loadSynopsis() {
        view.showSynopsis(model.getMovieInfo().getSynopsis());
    }

    public void loadLanguages() {
        view.showLanguages(model.getMovieInfo().getLanguages());
    }

    public void loadFormats() {
        view.showFormats(model.getMovieInfo().getFormats());
    }

    public void loadCast() {
        view.showActors(model.getMovieInfo().getCast());
    }

    public void loadDirector() {
        view.showDirector(model.getMovieInfo().getDirector());
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {

            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();

            if (activity == null) return;

            showTimeoutDialog(activity);
        }
    }
}
