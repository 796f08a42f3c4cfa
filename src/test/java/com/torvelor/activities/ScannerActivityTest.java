package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.chile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ScannerActivityTest {
    private final PurchaseDriver driver = new PurchaseDriver();
    private ActivityController<ScannerActivity> scanner;

    @Before
    public void start() throws Exception {
        driver.start();
    }

    @After
    public void stop() {
        if (scanner != null) scanner.pause().stop().destroy();
        driver.stop();
    }

    @Test
    public void scannedVoucherCodeReachesTheVoucherStepOfAPurchase() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CalneToActivity buy = driver.openShowtime();
        PurchaseDriver.chooseSeats(buy, "E5");
        PurchaseDriver.next(buy);
        PurchaseDriver.continueAsGuest(buy);

        // The vouchers tab of the tickets step, and its scan button.
        PurchaseDriver.idleUntil(() -> buy.findViewById(R.id.tabLayoutTicketSelection) != null);
        ((TabLayout) buy.findViewById(R.id.tabLayoutTicketSelection)).getTabAt(1).select();
        PurchaseDriver.idleUntil(() -> buy.findViewById(R.id.bt_scan_voucher) != null);
        PurchaseDriver.click(buy, R.id.bt_scan_voucher);
        ShadowActivity.IntentForResult scan = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The camera stand-in reads a code; the scanner hands it back for request 200.
        scanner = Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup();
        Activity screen = scanner.get();
        ((ZXingScannerView) ((ViewGroup) screen.findViewById(R.id.flaContainer)).getChildAt(0)).scan("VALE00003");
        shadowOf(buy).receiveResult(scan.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The code went to the server as a typed one would: this voucher was already redeemed.
        PurchaseDriver.idleUntil(() -> PurchaseDriver.texts(buy).contains("Código de voucher incorrecto."));
    }
}
