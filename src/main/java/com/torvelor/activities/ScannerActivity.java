/*
 * Drives a scanner screen whose presenter pauses and resumes the scan in step with the activity
 * lifecycle. The presenter gets only the view and no data source. Scanning starts from the
 * permission callback only when request 123 is granted, and a denial closes the screen.
 */
package com.torvelor.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import scanner.ScannerPresenter;
import app.base.ActivityPresenter;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.ScannerView;

public class ScannerActivity extends BaseActivity {


    private ScannerPresenter presenter;

    @Override
    protected ActivityPresenter createPresenter() {
        // null is passed where the other screens pass a data source or loader.
        presenter = new ScannerPresenter(null, new ScannerView(this));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the other screens, this one never consults the superclass handler and returns the
        // presenter's result as is.
        return presenter.handleMenuItem(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pauseScanner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Android delivers an empty grantResults array when the request is interrupted, and
            // that case counts as a denial and finishes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.startScanner();
            } else {
                finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeScanner();
    }
}
