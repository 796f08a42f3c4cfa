package app.views;

import android.view.MenuItem;

import com.torvelor.base.mvp.BaseActivityView;

import app.events.CancelCalneToEvent;
import app.ui.base.BaseActivity;

/**
 * View of the screen that waits while the MercadoPago checkout runs in the browser. Home cancels
 * the payment, as on the Webpay screen.
 */
public class DeepLinkView extends BaseActivityView {

    public DeepLinkView(BaseActivity activity) {
        super(activity);
        setupToolbar();
    }

    public boolean onMenuItemSelected(MenuItem item) {
        if (getActivity() == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        getEventBus().post(new CancelCalneToEvent());
        return true;
    }
}
