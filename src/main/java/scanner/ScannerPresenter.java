/*
 * Checks the camera permission once, when the presenter is constructed, and either starts the
 * scanner at once or asks for the permission. The other methods just forward scanner lifecycle and
 * menu calls to the view.
 */
package scanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvelor.mvp.views.activities.ScannerView;

import app.base.ActivityPresenter;
import app.base.BootstrapResponseAdapter;

/**
 * Presenter of the code scanner. The camera starts once its permission is granted; otherwise the
 * permission is asked for with request 123, which ScannerActivity answers.
 */
public class ScannerPresenter extends ActivityPresenter {

    private final ScannerView view;

    public ScannerPresenter(BootstrapResponseAdapter model, ScannerView view) {
        super(model, view);
        this.view = view;
        Activity activity = view.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner();
        } else {
            // The scanner stays off on this path, so startScanner must be called after the grant.
            // 123 is the request code the permission result callback receives.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 123);
        }
    }

    public void startScanner() {
        view.initScanner();
    }

    public void resumeScanner() {
        view.resumeScanner();
    }

    public void pauseScanner() {
        view.pauseScanner();
    }

    /**
     * Returns the view's answer on whether it consumed the item.
     */
    public boolean handleMenuItem(MenuItem item) {
        return view.handleHomeItem(item);
    }
}
