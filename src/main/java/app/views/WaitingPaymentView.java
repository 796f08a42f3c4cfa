package app.views;

import android.view.View;

import app.base.FragmentViewHolder;
import app.ui.base.BaseFragment;

/**
 * View of the screen that waits for a MercadoPago payment: the waiting message of its layout.
 */
public class WaitingPaymentView extends FragmentViewHolder {

    public WaitingPaymentView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
    }
}
