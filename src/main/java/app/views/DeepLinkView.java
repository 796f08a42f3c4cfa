package app.views;

import android.view.MenuItem;

import com.torvelor.base.mvp.BaseActivityView;

import app.ui.base.BaseActivity;

/**
 * View of the screen that waits while the MercadoPago checkout runs in the browser.
 */
public class DeepLinkView extends BaseActivityView {

    public DeepLinkView(BaseActivity activity) {
        super(activity);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        BaseActivity activity = getActivity();
        if (activity == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        activity.onBackPressed();
        return true;
    }
}
