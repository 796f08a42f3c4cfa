/*
 * Displays an advertising page whose address arrives in the "url" launch extra; it is passed with
 * a NoOpResult and the view to ShowAdvertisingPresenter.
 */
package com.torvelor.activities;

import android.os.Bundle;

import app.calneto.ShowAdvertisingPresenter;
import app.checkout.NoOpResult;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.ShowAdvertisingView;

public class ShowAdvertisingActivity extends BaseActivity {

    private ShowAdvertisingPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        Bundle intent = getIntent().getExtras();
        // A missing "url" extra yields null, which is handed to the presenter unchecked.
        String url = intent.getString("url");
        presenter = new ShowAdvertisingPresenter(new NoOpResult(), new ShowAdvertisingView(this), url);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_advertising);
    }
}
