/*
 * Synopsis screen for a movie: createViewComponent builds a DetailPresenter over a MovieInfoModel,
 * and each onResume logs an "openScreen" event whose name includes the current movie's title.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.calneto.MovieDetailPresenter;
import app.checkout2.MovieInfoModel;
import app.presenter.DetailPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.DetailView;

public class SynopsisFragment extends BaseFragment {
    DetailPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        // The cast requires getPresenter() to return a MovieDetailPresenter with a movie set,
        // otherwise a ClassCastException or NullPointerException is thrown; a title "T" yields
        // "Películas | T | Sinopsis".
        bundle.putString("screen_name", "Películas | " + ((MovieDetailPresenter) getPresenter()).getMovie().getTitle() + " | Sinopsis");
        bundle.putString("userId", "");
        bundle.putString("userLoginStatus", AnalyticsHelper.getLoginStatus());
        // userCategory is put only when a current user exists; otherwise the key is left out.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            bundle.putString("userCategory", BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory());
        }
        bundle.putString("ambiente", AnalyticsHelper.getEnvironmentName());

        AnalyticsHelper.logEvent("openScreen", bundle);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new DetailPresenter(new MovieInfoModel(), new DetailView(this, rootView), getPresenter());
        return presenter;
    }
}
