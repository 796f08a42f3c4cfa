package app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;

import app.ui.base.BaseFragment;
import app.utils.BusProvider;

/**
 * Base of the fragment views. The constructor binds the subclass's views in the fragment's root
 * view through its ButterKnife _ViewBinding. getFragmentManager, getActivity and getHostActivity
 * all give the host activity.
 */
public class FragmentViewHolder {
    private final BaseFragment fragment;
    private Unbinder unbinder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentViewHolder(BaseFragment fragment, View root) {
        this.fragment = fragment;
        this.unbinder = ButterKnife.bind(this, root);
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * Null while the fragment is not attached.
     */
    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }

    /**
     * The main thread's handler for delayed work on the views, dropped when they are released.
     */
    protected Handler getHandler() {
        return handler;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
