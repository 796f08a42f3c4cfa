package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.ui.screens.OrderSummaryDialogFragment;

import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CalneToActivityTest extends AppTestCase {

    @Before
    public void start() throws Exception {
        PurchaseDriver.start(driver);
    }

    private CalneToActivity toPayment(String... snacks) throws Exception {
        CalneToActivity buy = PurchaseDriver.openShowtime();
        PurchaseDriver.chooseSeats(buy, "E5", "E6");
        PurchaseDriver.next(buy);
        PurchaseDriver.continueAsGuest(buy);
        PurchaseDriver.takeTickets(buy, "General", 2);
        PurchaseDriver.next(buy);
        // The offer after the snacks prints its deals in whole pesos.
        List<String> offer = PurchaseDriver.snacks(buy, snacks);
        assertTrue(offer.toString(), offer.contains("$ 2500"));
        return buy;
    }

    @Test
    public void paidPurchaseReachesTheReceipt() throws Exception {
        driver.server().setPaymentsApproved(true);
        CalneToActivity buy = toPayment("Combo Individual", "Combo Individual");
        assertTrue(Screens.readable(buy.findViewById(R.id.session_total)));
        PurchaseDriver.click(buy, R.id.button_session_total);
        DialogFragment summary = PurchaseDriver.dialog(buy);
        assertTrue(summary instanceof OrderSummaryDialogFragment);
        assertTrue(DashboardDriver.texts(summary.getDialog().getWindow().getDecorView()).contains("Combo Individual"));
        summary.dismiss();
        ShadowActivity.IntentForResult webpay = PurchaseDriver.payWithWebpay(buy);
        PurchaseDriver.finishWebpay(buy, webpay);

        // The receipt is read and left while its success overlay still shows.
        OrderConfirmationActivity receipt = Screens.open(OrderConfirmationActivity.class,
                PurchaseDriver.started(buy, PurchaseDriver.screen(OrderConfirmationActivity.class)));
        List<String> texts = DashboardDriver.texts(receipt);
        assertTrue(texts.toString(), texts.contains("El Faro del Sur"));
        assertTrue(texts.toString(), texts.contains("E5, E6"));
        // Two of the combo: the row counts x2.
        int combo = texts.indexOf("Combo Individual");
        assertTrue(texts.toString(), combo >= 0 && texts.subList(combo, combo + 4).contains("x2"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Compra N°: ")));
        ImageView qr = receipt.findViewById(R.id.iv_qr_code);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        receipt.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("He comprado entradas en Torvelor para ver \"El Faro del Sur\""));
        receipt.findViewById(R.id.close_button).performClick();
        // The overlay's fade-out, due after the screen is gone, does not reach its let-go views.
        Screens.closeAllAndWaitPastCountdowns();
    }

    @Test
    public void declinedPaymentShowsThePaymentError() throws Exception {
        CalneToActivity buy = toPayment();
        ShadowActivity.IntentForResult webpay = PurchaseDriver.payWithWebpay(buy);
        PurchaseDriver.finishWebpay(buy, webpay);

        assertEquals("Error de Pago", Screens.dialogTitle(buy));
        assertEquals("La transacción no se pudo completar.", Screens.dialogText(buy));
        Screens.closeAllAndWaitPastCountdowns();
    }

    /**
     * MercadoPago: the buyer pays on the checkout page, whose return link brings the purchase
     * back, and the status the backend writes to the database completes the order.
     */
    @Test
    public void mercadoPagoPaidOnItsPageReachesTheReceipt() throws Exception {
        driver.server().setPaymentsApproved(true);
        CalneToActivity buy = toPayment();
        PurchaseDriver.fillBuyer(buy, R.id.rb_mercado_pago);
        Intent success = PurchaseDriver.payOnMercadoPago(PurchaseDriver.openMercadoPago(buy));
        assertEquals(CalneToActivity.class.getName(), PurchaseDriver.target(success));
        buy.onNewIntent(success);

        // The receipt is left while its success overlay fades out (2.4 s to 3 s after it opens):
        // no frame moves the clock on but the test's.
        ShadowChoreographer.setPaused(true);
        OrderConfirmationActivity receipt = Screens.open(OrderConfirmationActivity.class,
                PurchaseDriver.started(buy, PurchaseDriver.screen(OrderConfirmationActivity.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        List<String> texts = DashboardDriver.texts(receipt);
        assertTrue(texts.toString(), texts.contains("E5, E6"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Compra N°: TV")));
        Screens.closeAll();
        // Frames run on after the screen is gone, as on a device: the fade ends on let-go views.
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A payment MercadoPago declines: the status the backend writes sends the purchase its error link. */
    @Test
    public void mercadoPagoDeclinedShowsThePaymentError() throws Exception {
        CalneToActivity buy = toPayment();
        PurchaseDriver.fillBuyer(buy, R.id.rb_mercado_pago);
        PurchaseDriver.payOnMercadoPago(PurchaseDriver.openMercadoPago(buy));
        Intent error = PurchaseDriver.started(buy, PurchaseDriver::appLink);
        assertEquals(CalneToActivity.class.getName(), PurchaseDriver.target(error));
        buy.onNewIntent(error);
        PurchaseDriver.idleUntilQuiet();

        assertEquals("Error en el pago", Screens.dialogTitle(buy));
    }

    /** A phone set to Spanish (Chile) writes decimals with a comma: the tickets step still moves on to the snacks. */
    @Test
    public void ticketsContinueOnAPhoneInSpanishChile() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("es", "CL"));
        try {
            CalneToActivity buy = PurchaseDriver.openShowtime();
            PurchaseDriver.chooseSeats(buy, "E5");
            PurchaseDriver.next(buy);
            PurchaseDriver.continueAsGuest(buy);
            PurchaseDriver.takeTickets(buy, "General", 1);
            PurchaseDriver.next(buy);
            DashboardDriver.idleUntil(() -> buy.findViewById(R.id.id_candy_expandable_recycler) != null);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void seatTakenMeanwhileIsRefusedOnTheTicketsStep() throws Exception {
        CalneToActivity buy = PurchaseDriver.openShowtime();
        PurchaseDriver.chooseSeats(buy, "D8");
        // Another buyer holds D8 before this one continues.
        PurchaseDriver.holdSeat("D8");
        PurchaseDriver.next(buy);
        PurchaseDriver.continueAsGuest(buy);

        DashboardDriver.idleUntil(() -> !Screens.dialogTitle(buy).isEmpty());
        assertEquals("Las butacas no han podido ser reservadas", Screens.dialogTitle(buy));
    }
}
