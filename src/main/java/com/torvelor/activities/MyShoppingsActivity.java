/*
 * Hosts a screen whose logic lives in MyShoppingsPresenter: the base activity obtains the
 * presenter from createPresenter, this class sets the layout, and menu selections reach the
 * presenter before the superclass.
 */
package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.calneto.MyShoppingsPresenter;
import app.checkout.DefaultLoader;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MyShoppingsAView;

public class MyShoppingsActivity extends BaseActivity {

    private MyShoppingsPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        // The "type_list" extra picks the list mode given to the presenter, and defaults to 0 when
        // absent; the presenter is kept in a field so the menu handler can reach it.
        presenter = new MyShoppingsPresenter(this.getIntent().getExtras().getInt("type_list", 0), new DefaultLoader(), new MyShoppingsAView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shoppings);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuit evaluation means the superclass handler runs only when the presenter
        // reports the item unhandled.
        return presenter.handleOptionsItem(item)
                || super.onOptionsItemSelected(item);
    }
}
