package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.calneto.SearchSuggestionPresenter;
import app.checkout2.MovieSearchPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.SearchSuggestionView;

/**
 * Search of movies and cinemas among those the host screen holds.
 */
public class SearchFragment extends BaseFragment {
    private SearchSuggestionPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new SearchSuggestionPresenter(new MovieSearchPresenter(), new SearchSuggestionView(this, rootView), getPresenter());
        presenter.startSearch();
        return presenter;
    }
}
