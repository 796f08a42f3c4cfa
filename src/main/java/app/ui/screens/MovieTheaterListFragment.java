/*
 * Cinema list screen: createViewComponent builds a MovieTheaterListPresenter over a new
 * MovieFilter and the inflated view, and each onResume refreshes that presenter before logging a
 * screen-open event.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.MovieFilter;
import app.presenter.MovieTheaterListPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MovieTheaterListView;

public class MovieTheaterListFragment extends BaseFragment {
    /**
     * Package-private and set only in createViewComponent; onResume dereferences it.
     */
    MovieTheaterListPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes before tracking, on every onResume call; the presenter must already exist.
        presenter.refresh();

        // The event name is the simple class name, "MovieTheaterListFragment".
        AnalyticsHelper.trackScreenOpen(MovieTheaterListFragment.class.getSimpleName());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_movie_theater_list, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
          presenter = new MovieTheaterListPresenter(new MovieFilter(),new MovieTheaterListView(this,rootView), getPresenter());
          return presenter;
    }

}
