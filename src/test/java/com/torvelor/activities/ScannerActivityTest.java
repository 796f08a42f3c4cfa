package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.torvelor.chile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private ActivityController<ScannerActivity> controller;

    @After
    public void closeScreen() {
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void scannedCodeIsHandedBackToTheVoucherStep() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The voucher step starts the scanner for request 200 and reads "result_scanner".
        controller = Robolectric.buildActivity(ScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class)).setup();
        ScannerActivity activity = controller.get();

        ZXingScannerView camera = (ZXingScannerView) ((ViewGroup) activity.findViewById(R.id.flaContainer)).getChildAt(0);
        camera.scan("VCH-2024-0001");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("VCH-2024-0001", shadowOf(activity).getResultIntent().getStringExtra("result_scanner"));
    }
}
