package com.torvelor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.base.ActivityPresenter;
import app.calneto.ContactUsPresenter;
import app.checkout.CinemasModel;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.ContactUsView;

/**
 * The contact form. The file chosen for the attachment comes back with request code 100.
 */
public class ContactUsActivity extends BaseActivity {

    private ContactUsPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        presenter = new ContactUsPresenter(new CinemasModel(), new ContactUsView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            presenter.onFileSelected(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
