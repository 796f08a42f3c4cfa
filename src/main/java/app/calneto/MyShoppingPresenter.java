/*
 * Loads the account profile on creation with loading shown. Once the request finishes with status
 * 0, it shows purchases or benefits according to the activity's "query" extra.
 */
package app.calneto;

import android.view.MenuItem;

import com.torvelor.chile.R;

import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;

import app.events.RequestFinishedEvent;

import app.ui.screens.MyBenefitsFragment;
import app.ui.screens.MyShoppingsFragment;

import app.checkout.ProfileLoader;

import app.views.MyShoppingView;

import com.squareup.otto.Subscribe;

public class MyShoppingPresenter extends ActivityPresenter {
    private ProfileLoader model;
    private MyShoppingView view;

    public MyShoppingPresenter(ProfileLoader model, MyShoppingView view) {
        super(model, view);
        this.view = view;
        this.model = model;
        this.view.showLoading();
        this.model.loadAccountProfile();
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return this.view.onMenuItemSelected(item);
    }

    /**
     * Loading is hidden for any status. The query is compared ignoring case: "PURCHASES" shows
     * MyShoppingsFragment tagged with its class name, and "BENEFITS" shows MyBenefitsFragment
     * tagged with its Class.toString() text, such as "class app.ui.screens.MyBenefitsFragment".
     * Any other value shows nothing.
     */
    @Subscribe
    public void onFinishedRequest(RequestFinishedEvent event) {
        this.view.hideLoading();
        if (event.getStatus() == 0) {
            BaseFragment fragment;
            String tag;
            if (this.view.getActivity().getIntent().getExtras().getString("query")
                    .equalsIgnoreCase("PURCHASES")) {

                this.view.setTitle(R.string.mp_fragment_mp_my_shopping_title);
                fragment = new MyShoppingsFragment();
                tag = MyShoppingsFragment.class.getName();

            } else if (!this.view.getActivity().getIntent().getExtras().getString("query")
                    .equalsIgnoreCase("BENEFITS")) {
                return;

            } else {
                this.view.setTitle(R.string.mp_fragment_mp_my_benef_title);
                fragment = new MyBenefitsFragment();
                tag = MyBenefitsFragment.class.toString();

            }
            showFragment(fragment, tag);
        }
    }
}
