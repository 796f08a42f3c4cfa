/*
 * Movie list screen with tabs: each onResume reloads the movies, maps the presenter's current tab
 * to an analytics screen name, tracks that name, and records a session for the movies section.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.MovieListFilter;
import app.presenter.MoviesListPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;
import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MoviesListView;

public class MoviesListFragment extends BaseFragment {
    private MoviesListPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloading comes before reading the tab; both calls need createViewComponent to have
        // built presenter.
        presenter.reloadMovies();
        String tab = presenter.getCurrentTab();
        String screenName;
        // A switch on a null String throws NullPointerException, so getCurrentTab must return a
        // value; "events.tab" gives "Eventos", "next.releases.tab" gives "Próximamente", and any
        // other tab falls to "Cartelera".
        switch(tab){
            case "events.tab":
                screenName = "Eventos";
                break;
            case "next.releases.tab":
                screenName = "Próximamente";
                break;
            default:
                screenName = "Cartelera";
        }
        AnalyticsHelper.trackScreenOpen(screenName);

        PurchaseAnalytics.SessionTracking.trackSession("Películas");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movies_list, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new MoviesListPresenter(new MovieListFilter(),new MoviesListView(this,rootView), getPresenter());
        return presenter;
    }

}
