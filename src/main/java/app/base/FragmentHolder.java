package app.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.otto.Bus;

import app.utils.BusProvider;

/**
 * Base of the dialog views, which build their dialog for the given dialog fragment.
 */
public class FragmentHolder {
    private final DialogFragment fragment;

    public FragmentHolder(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public DialogFragment getFragment() {
        return fragment;
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }
}
