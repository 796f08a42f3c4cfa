package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ScannerActivityTest extends AppTestCase {

    @Before
    public void start() throws Exception {
        PurchaseDriver.start(driver);
    }

    @Test
    public void scannedVoucherCodeReachesTheVoucherStepOfAPurchase() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CalneToActivity buy = PurchaseDriver.openShowtime();
        PurchaseDriver.chooseSeats(buy, "E5");
        PurchaseDriver.next(buy);
        PurchaseDriver.continueAsGuest(buy);

        // The vouchers tab of the tickets step, and its scan button.
        DashboardDriver.idleUntil(() -> buy.findViewById(R.id.tabLayoutTicketSelection) != null);
        ((TabLayout) buy.findViewById(R.id.tabLayoutTicketSelection)).getTabAt(1).select();
        DashboardDriver.idleUntil(() -> buy.findViewById(R.id.bt_scan_voucher) != null);
        // The code went to the server as a typed one would: this voucher was already redeemed.
        scan(buy, "VALE00003");
        DashboardDriver.idleUntil(() -> DashboardDriver.texts(buy).contains("Código de voucher incorrecto."));

        // A valid one joins the order as a courtesy ticket.
        scan(buy, "VALE00001");
        DashboardDriver.idleUntil(() -> DashboardDriver.texts(buy).contains("Vale de cortesía (VALE00001)  \u2715"));
    }

    /** The scan button, the camera stand-in reading the code, and the scanner handing it back for request 200. */
    private static void scan(CalneToActivity buy, String code) {
        PurchaseDriver.click(buy, R.id.bt_scan_voucher);
        ShadowActivity.IntentForResult scan = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity screen = Screens.open(ScannerActivity.class, scan.intent);
        ((ZXingScannerView) ((ViewGroup) screen.findViewById(R.id.flaContainer)).getChildAt(0)).scan(code);
        shadowOf(buy).receiveResult(scan.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
