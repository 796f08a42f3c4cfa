package com.torvelor.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.AddNewCardPresenter;
import app.checkout.NoOpResult;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.AddNewCardView;

/**
 * The card form of the one-click payment. It returns the card under "RESULT_SAVED_CARD" and the
 * chosen save option under "RESULT_OPTION_SELECTED".
 */
public class AddNewCardActivity extends BaseActivity {

    AddNewCardPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new AddNewCardPresenter(new NoOpResult(), new AddNewCardView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_card);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
