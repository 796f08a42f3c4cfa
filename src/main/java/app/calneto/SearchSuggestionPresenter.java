/*
 * Connects text search to a suggestion list inside a parent screen. The constructor fills the
 * searcher with the movies and cinemas of a dashboard parent, or with the movies of a
 * cinema-detail parent. startSearch must then register this class as the listener before results
 * can arrive. Text of two or more characters runs a search, and its results return through
 * onResults. Shorter text and clear events return the view to its search prompt.
 */
package app.calneto;

import com.torvelor.mvp.views.fragments.SearchSuggestionView;

import java.util.List;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;
import app.base.AppNavigator;

import app.events.Description;
import app.events.BackPressEvent;

import app.events.ClearSearchTextEvent;

import app.checkout2.MovieSearchPresenter;

public class SearchSuggestionPresenter extends AppNavigator
    implements MovieSearchPresenter.ResultListener {

  private SearchSuggestionView view;
  private MovieSearchPresenter searcher;

  public SearchSuggestionPresenter(MovieSearchPresenter searcher, SearchSuggestionView view,
      ActivityPresenter presenter) {
    super(searcher, view, presenter);
    this.view = view;
    this.searcher = searcher;

    parentPresenter = activityPresenter;

    if (presenter instanceof DashboardPresenter) {
      DashboardPresenter dashboardPresenter = (DashboardPresenter) presenter;
      searcher.addItems(dashboardPresenter.getMovieCacheInfo().getMovies());
      this.searcher.addItems(dashboardPresenter.getCinemaList().getCinemas());
    } else if (presenter instanceof CinemaDetailPresenter) {
      CinemaDetailPresenter nowShowingPresenter = (CinemaDetailPresenter) presenter;
      searcher.addItems(nowShowingPresenter.getCinemaDetail().getMovies());
    }
  }

  public void onStart() {

  }

  /**
   * View changes are posted with runOnUiThread on the parent's activity, and with no activity the
   * results are dropped. A null or empty list shows the no-result message instead of suggestions.
   */
  @Override public void onResults(final List results) {

    if (activityPresenter.getActivityView().getActivity() == null) {
      return;
    }
    activityPresenter.getActivityView().getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (results != null && results.size() > 0) {
          getView(SearchSuggestionPresenter.this).hideMessage();
          getView(SearchSuggestionPresenter.this).showResults();
          getView(SearchSuggestionPresenter.this).showSuggestions(results);
        } else {
          getView(SearchSuggestionPresenter.this).hideResults();
          getView(SearchSuggestionPresenter.this).showNoResultMessage();
        }
      }
    });
  }

  private ActivityPresenter parentPresenter;

  @Subscribe public void onBackPressEvent(BackPressEvent backPressEvent) {
    // When hideKeyboard returns true, that ends the back press; otherwise the parent pops its back
    // stack at once.
    if (!activityPresenter.hideKeyboard()) {
      activityPresenter.popBackStackImmediate();
    }
  }

  static SearchSuggestionView getView(SearchSuggestionPresenter presenter) {
    return presenter.view;
  }

  @Subscribe public void onClearSearchTextEvent(ClearSearchTextEvent clearSearchEvent) {
    view.hideResults();
    view.showSearchMessage();
    view.clearSearchText();
  }

  @Subscribe public void onTextChangeEvet(Description changeTextEvent) {
    // Example: "a" keeps the search prompt, while "ab" starts a search.
    if (changeTextEvent.getText().length() >= 2) {
      searcher.search(changeTextEvent.getText());
    } else {
      view.hideResults();
      view.showSearchMessage();
    }
  }

  public void startSearch() {
    searcher.setListener(this);
    view.init();
    view.showSearchMessage();
  }
}
