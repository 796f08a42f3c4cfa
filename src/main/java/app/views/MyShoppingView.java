package app.views;

import android.view.MenuItem;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

/**
 * View of the member's purchases or benefits: a toolbar with a back arrow over the fragment
 * container.
 */
public class MyShoppingView extends BaseActivityView {

    public MyShoppingView(BaseActivity activity) {
        super(activity);
        setupToolbar();
    }

    @Override
    public int getMainFlowContainerId() {
        return R.id.main_flow_container;
    }

    public void setTitle(int titleRes) {
        BaseActivity activity = getActivity();
        if (activity != null) {
            setTitle(activity.getString(titleRes));
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return goBackOnHome(item);
    }
}
