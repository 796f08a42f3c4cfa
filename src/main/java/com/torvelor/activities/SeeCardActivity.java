/*
 * Shows a card screen through SeeCardPresenter, which receives a NoDataResult and the view; the
 * activity only sets its layout, and the presenter does everything else the screen shows.
 */
package com.torvelor.activities;

import android.os.Bundle;

import app.calneto.SeeCardPresenter;
import app.checkout.NoDataResult;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.SeeCardView;

public class SeeCardActivity extends BaseActivity {


    SeeCardPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new SeeCardPresenter(new NoDataResult(), new SeeCardView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_card);
    }

}
