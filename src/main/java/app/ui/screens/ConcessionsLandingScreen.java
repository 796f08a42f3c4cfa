package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.HighlightsPresenter;
import app.presenter.ConcessionsLandingPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.ConcessionsLandingView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

/**
 * Landing of the snacks tab: pick a cinema, then the snacks purchase starts there. Analytics and
 * DashboardPresenter know this screen by its old name, NAME.
 */
public class ConcessionsLandingScreen extends BaseFragment {
    public static final String NAME = "ConcessionsLandingFragment";

    private ConcessionsLandingPresenter presenter;
    private ArrayList<MoviesCinemaObject> cinemas;

    public static ConcessionsLandingScreen newInstance(ArrayList<MoviesCinemaObject> cinemas) {
        ConcessionsLandingScreen fragment = new ConcessionsLandingScreen();
        fragment.cinemas = cinemas;
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_concessions_landing, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new ConcessionsLandingPresenter(new HighlightsPresenter(cinemas), new ConcessionsLandingView(this, rootView), getPresenter());
        return presenter;
    }

    @Override
    public String toString() {
        return NAME;
    }
}
