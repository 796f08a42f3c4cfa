/*
 * Runs a full-screen barcode scanner and returns the decoded text to the calling activity. After
 * construction, initScanner() must add the scanner widget to the container. resumeScanner() and
 * pauseScanner() then start and stop the camera, and do nothing until initScanner() has run. The
 * first decoded result is put in the "result_scanner" extra with RESULT_OK, and the activity
 * finishes. A tutorial overlay is shown until the user closes it, and that choice is stored in the
 * default shared preferences.
 */
package com.torvelor.mvp.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerView extends BaseActivityView implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scanner;
    private SharedPreferences prefs;

    public ScannerView(BaseActivity activity) {
        super(activity);

        // The constructor reads infoLayout, so the bound views must already be set when
        // super(activity) returns.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The preference defaults to true, so the tutorial overlay appears on first use and on
        // every later launch until onBtnCloseClick stores false.
        boolean tutorialDisplayed = prefs.getBoolean("scanner_view_tutorial", true);
        infoLayout.setVisibility(tutorialDisplayed ? View.VISIBLE : View.GONE);
    }

    @BindView(R.id.flaContainer)
    ViewGroup flaContainer;

    @BindView(R.id.btnCloseInfoLayout)
    ImageView closeInfoBtn;

    @BindView(R.id.infoLayout)
    RelativeLayout infoLayout;

    /**
     * Creates a new scanner widget on each call and adds it to flaContainer. It accepts every
     * barcode format, with autofocus on and the flash off.
     */
    public void initScanner() {
        scanner = new ZXingScannerView(getContext());
        scanner.setAutoFocus(true);
        scanner.setFlash(false);
        scanner.setFormats(ZXingScannerView.ALL_FORMATS);
        scanner.setFocusable(true);
        scanner.setAspectTolerance(0.5f);
        flaContainer.addView(scanner);
    }

    public boolean handleHomeItem(MenuItem item) {
        Activity activity = getActivity();

        if(activity == null)
            return false;

        // Only the toolbar's up button is handled. For any other item this returns false so that
        // other handlers can consume it.
        if(item.getItemId() != android.R.id.home)
            return false;

        activity.finish();

        return true;
    }

    public void pauseScanner() {
        if (scanner == null) {
            return;
        }
        scanner.stopCamera();
    }

    public void resumeScanner() {
        if (scanner == null) {
            return;
        }
        // The handler is registered before the camera starts so that the first decode reaches
        // handleResult.
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        // The raw decoded text goes back unchanged. The caller reads it under the "result_scanner"
        // key.
        intent.putExtra("result_scanner", rawResult.getText());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.btnCloseInfoLayout)
    public void onBtnCloseClick() {
        infoLayout.setVisibility(View.GONE);
        prefs.edit().putBoolean("scanner_view_tutorial", false).apply();
    }

}
