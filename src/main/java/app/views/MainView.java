package app.views;

import android.view.Menu;
import android.view.MenuItem;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

/**
 * View of the login and join-us host: a toolbar with a back arrow over the fragment container.
 */
public class MainView extends BaseActivityView {

    public MainView(BaseActivity activity) {
        super(activity);
        setupToolbar();
    }

    @Override
    public int getMainFlowContainerId() {
        return R.id.main_flow_container;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return goBackOnHome(item);
    }
}
