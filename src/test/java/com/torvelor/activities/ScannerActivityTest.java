package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static com.torvelor.activities.Screens.press;
import static com.torvelor.activities.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.chile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private final DashboardDriver driver = new DashboardDriver();
    private ActivityController<ScannerActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        driver.stop();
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

    @Test
    public void scannedVoucherCodeReachesTheVoucherStepOfAPurchase() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver.startServer();
        // From the start: the Movies tab, the first movie, its first session on sale.
        Activity dashboard = driver.launch();
        untilShown(dashboard, "Cazadores de Tormentas");
        click(dashboard, R.id.nav_peliculas);
        untilShown(dashboard, "Estreno");
        press(((RecyclerView) dashboard.findViewById(R.id.rvMovies)).getChildAt(0));
        Activity detail = Screens.next(dashboard);
        untilShown(detail, "Cazadores de Tormentas");
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(1).select();
        untilShown(detail, "Torvelor Costanera");
        press(shown(detail.getWindow().getDecorView(), R.id.tvTime).get(0));
        if (texts(detail).contains("Continuar Compra")) click(detail, R.id.dialog_button_right);
        Activity purchase = Screens.next(detail);
        idleUntil(() -> purchase.findViewById(R.id.bt_scan_voucher) != null);

        // The vouchers tab of the tickets step, and its scan button.
        ((TabLayout) purchase.findViewById(R.id.tabLayoutTicketSelection)).getTabAt(1).select();
        idleUntilQuiet();
        press(purchase.findViewById(R.id.bt_scan_voucher));
        ShadowActivity.IntentForResult scan = shadowOf(purchase).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup();
        ((ZXingScannerView) ((ViewGroup) controller.get().findViewById(R.id.flaContainer)).getChildAt(0)).scan("VALE00003");
        shadowOf(purchase).receiveResult(scan.intent, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());

        // The code went to the server as a typed one would: this voucher was already redeemed.
        untilShown(purchase, "Código de voucher incorrecto.");
    }
}
