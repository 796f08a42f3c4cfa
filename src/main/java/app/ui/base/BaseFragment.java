/*
 * Builds a fragment's view and its navigator through two subclass hooks in onCreateView. It keeps
 * that navigator registered on the app-wide bus between resume and stop. The started flag pairs
 * each register with one unregister across repeated resume and stop calls. The presenter is only
 * stored for subclasses through setPresenter and getPresenter.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.utils.BusProvider;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private AppNavigator viewComponent;
    private ActivityPresenter presenter;
    private boolean started = false;

    @Override
    public void onResume() {
        super.onResume();
        // Prevents a second registration if onResume runs again without an onStop in between.
        if (!started) {
            started = true;
            BusProvider.getInstance().register(viewComponent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (started) {
            started = false;
            BusProvider.getInstance().unregister(viewComponent);
        }
    }

    public ActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        rootView = createView(inflater, container, savedInstance);
        viewComponent = createViewComponent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Relies on onCreateView having run, since the navigator is only created there.
        viewComponent.onDestroy();
        super.onDestroy();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance);

    protected abstract AppNavigator createViewComponent();

    public void setPresenter(ActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
