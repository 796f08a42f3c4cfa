package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.util.LogHelper;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private AppNavigator viewComponent;
    private ActivityPresenter presenter;
    /**
     * Keeps the start and stop logging to one entry per transition, even if a callback repeats.
     */
    private boolean started = false;

    @Override
    public void M0() {
        super.M0();
        if (!started) {
            started = true;
            LogHelper.logDebug(viewComponent);
        }
    }

    @Override
    public void P0() {
        super.P0();
        if (started) {
            started = false;
            LogHelper.logError(viewComponent);
        }
    }

    public ActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void r0(Bundle savedInstance) {
        super.r0(savedInstance);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // rootView is assigned before createViewComponent runs, so the component can use it.
        rootView = createView(inflater, container, savedInstance);
        viewComponent = createViewComponent();
        return rootView;
    }

    @Override
    public void w0() {
        // viewComponent is set only in onCreateView, so this assumes a view was created.
        viewComponent.releaseViews();
        super.w0();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance);

    protected abstract AppNavigator createViewComponent();

    public void setPresenter(ActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
