// Stand-in for dm7's ZXingScannerView (not served here): no camera can be reached, so a test feeds the scanned text through scan().
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ZXingScannerView extends FrameLayout {
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraRunning;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
    }

    public void setAutoFocus(boolean state) {
    }

    public void setFlash(boolean flag) {
    }

    public void setAspectTolerance(float aspectTolerance) {
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraRunning = true;
    }

    public void stopCamera() {
        mCameraRunning = false;
    }

    /**
     * Stands for the camera reading a QR code: while the camera runs, the handler gets the text
     * once, until a handler is set again.
     */
    public void scan(String text) {
        ResultHandler handler = mResultHandler;
        if (!mCameraRunning || handler == null) {
            return;
        }
        mResultHandler = null;
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }
}
