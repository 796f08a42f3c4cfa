package app.views;

import android.view.View;

import app.base.FragmentViewHolder;
import app.ui.base.BaseFragment;

/**
 * View of the screen that waits for a MercadoPago payment: the waiting message of its layout.
 */
public class PaymentView2 extends FragmentViewHolder {

    public PaymentView2(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
    }
}
