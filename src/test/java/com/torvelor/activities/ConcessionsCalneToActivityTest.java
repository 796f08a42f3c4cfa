package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.chile.R;
import com.torvelor.network.models.responses.CompleteOrderResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The snacks-only purchase, from the Snacks tab's cinema picker to the confirmation, against the
 * stub server; its Webpay stand-in declines unless the test approves payments.
 */
public class ConcessionsCalneToActivityTest extends AppTestCase {

    @Test
    public void twoSnacksPaidReachTheConfirmation() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        addFirstTwoItems(shop);
        acceptReminder(shop);
        shop.findViewById(R.id.button_session_total).performClick();
        settle();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewGroup) summary.findViewById(R.id.candy_container)).getChildCount());
        summary.dismiss();
        driver.server().setPaymentsApproved(true);

        Intent result = payThroughWebpay(shop);
        assertEquals(Activity.RESULT_OK, shadowOf(webpay).getResultCode());
        shadowOf(shop).receiveResult(result, Activity.RESULT_OK, shadowOf(webpay).getResultIntent());
        idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);

        Intent confirmation = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        CompleteOrderResponse order = confirmation.getParcelableExtra("COMPLETE_ORDER_KEY ");
        assertEquals(0, order.getCompleteOrderResponseInfo().getResult());
        assertEquals(2, order.getGetOrderResponseInfo().getOrder().getConcessions().size());
        assertEquals("Torvelor Viña Centro", confirmation.getStringExtra("COMPLETE_ORDER_CINEMA_NAME"));
        assertTrue(shop.isFinishing());
        Screens.closeAllAndWaitPastCountdowns();
    }

    @Test
    public void anEmptyCartCannotGoOn() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        assertFalse(shop.findViewById(R.id.button_next).isEnabled());

        RecyclerView grid = firstGrid(shop);
        grid.getChildAt(0).findViewById(R.id.plus).performClick();
        grid.getChildAt(0).findViewById(R.id.minus).performClick();
        settle();

        assertFalse(shop.findViewById(R.id.button_next).isEnabled());
        assertTrue(texts(shop).contains("Combo Pareja"));
    }

    @Test
    public void aDeclinedPaymentShowsThePaymentError() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        addFirstTwoItems(shop);
        acceptReminder(shop);

        Intent result = payThroughWebpay(shop);
        assertEquals(122, shadowOf(webpay).getResultCode());
        shadowOf(shop).receiveResult(result, 122, shadowOf(webpay).getResultIntent());
        settle();

        assertTrue(texts(shop).contains("La transacción no se pudo completar."));
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
    }

    /**
     * MercadoPago: paid on its checkout page, whose return link brings the purchase back, the
     * status the backend writes to the database completes the order.
     */
    @Test
    public void mercadoPagoPaidOnItsPageReachesTheConfirmation() throws Exception {
        driver.server().setPaymentsApproved(true);
        Intent success = payThroughMercadoPago();
        assertEquals(ConcessionsCalneToActivity.class.getName(), PurchaseDriver.target(success));
        shop.onNewIntent(success);

        Intent confirmation = PurchaseDriver.started(shop, PurchaseDriver.screen(OrderConfirmationActivity.class));
        CompleteOrderResponse order = confirmation.getParcelableExtra("COMPLETE_ORDER_KEY ");
        assertEquals(0, order.getCompleteOrderResponseInfo().getResult());
        assertEquals(2, order.getGetOrderResponseInfo().getOrder().getConcessions().size());
    }

    /** A payment MercadoPago declines: the status the backend writes sends the purchase its error link. */
    @Test
    public void mercadoPagoDeclinedShowsThePaymentError() throws Exception {
        payThroughMercadoPago();
        Intent error = PurchaseDriver.started(shop, PurchaseDriver::appLink);
        assertEquals(ConcessionsCalneToActivity.class.getName(), PurchaseDriver.target(error));
        shop.onNewIntent(error);
        settle();

        assertEquals("Error en el pago", Screens.dialogTitle(shop));
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    private ConcessionsCalneToActivity shop;

    /** Two snacks, paid on MercadoPago's checkout page: the app link its return link opens. */
    private Intent payThroughMercadoPago() throws Exception {
        shop = (ConcessionsCalneToActivity) chooseCinemaAsGuest();
        addFirstTwoItems(shop);
        acceptReminder(shop);
        PurchaseDriver.fillBuyer(shop, R.id.rb_mercado_pago);
        return PurchaseDriver.payOnMercadoPago(PurchaseDriver.openMercadoPago(shop));
    }

    /**
     * The Banco Estado combo asks for a Cencosud card first (api/binesvalid): another card is
     * refused and the combo stays out of the cart; a card of a Cencosud BIN is validated and the
     * combo goes in.
     */
    @Test
    public void theBankComboGoesInOnlyWithACencosudCard() throws Exception {
        FragmentActivity shop = (FragmentActivity) chooseCinemaAsGuest();
        enterCencosudCard(shop, "4111111111111111");
        assertFalse(shop.findViewById(R.id.button_next).isEnabled());

        enterCencosudCard(shop, "6271801234567890");
        untilShown(shop, "¡Listo!");
        assertEquals("Tu tarjeta Cencosud fue validada.", Screens.dialogText(shop));
        assertEquals("01", ((TextView) shop.findViewById(R.id.tv_candy_count)).getText().toString());
    }

    /** Adds the bank's combo, accepts the notice and enters the card number in the dialog it opens. */
    private static void enterCencosudCard(FragmentActivity shop, String number) {
        PurchaseDriver.productCard(shop.findViewById(R.id.id_candy_expandable_recycler), "Combo Banco Estado")
                .findViewById(R.id.plus).performClick();
        untilShown(shop, "Atención");
        shop.findViewById(R.id.dialog_button_right).performClick();
        idleUntil(() -> PurchaseDriver.dialog(shop) != null);
        AlertDialog card = (AlertDialog) PurchaseDriver.dialog(shop).getDialog();
        ((EditText) ((ViewGroup) card.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(number);
        card.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> PurchaseDriver.dialog(shop) == null);
    }

    private Activity webpay;

    /** The Snacks tab, its third cinema, then the purchase screen it starts, continued as a guest. */
    private Activity chooseCinemaAsGuest() throws Exception {
        Activity dashboard = Screens.home(driver);
        click(dashboard, R.id.nav_dulceria);
        untilShown(dashboard, "Confitería Torvelor");
        ((Spinner) dashboard.findViewById(R.id.id_spinner_cinemas)).setSelection(2);
        settle();
        click(dashboard, R.id.bt_continue);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ConcessionsCalneToActivity.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;

        Activity shop = Screens.open(ConcessionsCalneToActivity.class, intent);
        Intent login = shadowOf(shop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(shop).receiveResult(login, 163, null);
        untilShown(shop, "Combo Pareja");
        return shop;
    }

    private static RecyclerView firstGrid(Activity shop) {
        return shop.findViewById(R.id.candy_item_recycler);
    }

    private static void addFirstTwoItems(Activity shop) {
        RecyclerView grid = firstGrid(shop);
        grid.getChildAt(0).findViewById(R.id.plus).performClick();
        grid.getChildAt(1).findViewById(R.id.plus).performClick();
        settle();
        assertEquals("02", ((TextView) shop.findViewById(R.id.tv_candy_count)).getText().toString());
        assertTrue(shop.findViewById(R.id.button_next).isEnabled());
    }

    /** Next, the reminder to pick the order up the same day, then the payment form. */
    private static void acceptReminder(Activity shop) {
        shop.findViewById(R.id.button_next).performClick();
        untilShown(shop, "Recuerda");
        shop.findViewById(R.id.dialog_button_right).performClick();
        idleUntil(() -> shop.findViewById(R.id.edt_owner) != null);
    }

    /**
     * Runs the main looper for two seconds of its clock. The purchase's countdown always has a next
     * tick queued, so the looper is never quiet while the screen is up.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Fills the form, picks Webpay, goes on and runs the Webpay screen it starts to its end. */
    private Intent payThroughWebpay(Activity shop) throws Exception {
        ((EditText) shop.findViewById(R.id.edt_owner)).setText("Diego Muñoz");
        ((EditText) shop.findViewById(R.id.edt_email)).setText("diego.munoz@correo.example");
        ((EditText) shop.findViewById(R.id.edt_document)).setText("111111111");
        ((RadioButton) shop.findViewById(R.id.rb_transbank)).setChecked(true);
        ((CheckBox) shop.findViewById(R.id.cb_terms)).setChecked(true);
        shop.findViewById(R.id.button_next).performClick();
        settle();

        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(TransbankPaymentActivity.class.getName(), started.getComponent().getClassName());
        webpay = Screens.open(TransbankPaymentActivity.class, started);
        WebView web = webpay.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadData() != null);

        // Submits the gateway's form as the WebView would, and follows its return address.
        shadowOf(web).getWebViewClient().onPageStarted(web, PurchaseDriver.submitWebpayForm(web), null);
        idleUntil(webpay::isFinishing);
        return started;
    }
}
