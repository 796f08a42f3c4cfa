package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.StubServerCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.checkout2.CheckoutPresenter;
import app.checkout2.CompleteOrderModel;
import app.events.CheckoutUrlEvent;
import app.events.Level;
import app.events.OrderCompletion;
import app.util.PaymentStatusWatcher;
import app.utils.BusProvider;

/**
 * A ticket order paid through MercadoPago: the checkout opens in the browser, its return link
 * comes back to the app, and the payment's status, which the stand-in backend writes when the
 * buyer pays on its page, reaches the app through the Realtime Database.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingMercadoPagoPaymentActivityTest extends StubServerCase {
    private final List<Integer> levels = new ArrayList<>();

    @Subscribe
    public void onLevel(Level level) {
        levels.add(level.getLevel());
    }

    @Test
    public void paymentStaysPendingUntilPaidOnTheCheckoutPage() throws Exception {
        String order = orderOneTicket();
        new CheckoutPresenter().payWithMercadoPago(order, "Diego Muñoz", "diego.munoz@correo.example", "11111111-1");
        String checkoutUrl = await(CheckoutUrlEvent.class).getUrl();

        // the waiting screen opens the checkout as MercadoPagoPaymentPresenter does
        BaseApplication.getInstance().setAuthToken(RuntimeEnvironment.getApplication().getString(R.string.st_class_ticket));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoadingMercadoPagoPaymentActivity.class)
                .putExtra("REDIRECT_URL", checkoutUrl);
        Activity loading = Screens.open(LoadingMercadoPagoPaymentActivity.class, start);
        Intent browser = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(checkoutUrl, browser.getDataString());

        // the ticket flow watches the payment: nothing while unpaid; paid on the page, the page's
        // return link hands the success on to the ticket flow, and the backend's status arrives
        BusProvider.getInstance().register(this);
        try {
            PaymentStatusWatcher.watchPaymentSuccess(order);
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(levels.isEmpty());

            server.setPaymentsApproved(true);
            Intent success = PurchaseDriver.payOnMercadoPago(checkoutUrl);
            assertEquals(loading.getString(R.string.mp_deep_link_ticket_success), success.getDataString());
            waitUntil("the paid status", () -> !levels.isEmpty());
            assertEquals(Integer.valueOf(1), levels.get(0));
        } finally {
            BusProvider.getInstance().unregister(this);
            PaymentStatusWatcher.removeListeners();
        }

        // level 1 makes the waiting screen check the payment, which completes the order
        new CompleteOrderModel(order, checkoutUrl, loading.getString(R.string.st_class_ticket)).submitOrder();
        assertEquals(0, await(OrderCompletion.class).getResponse().getCompleteOrderResponseInfo().getResult());
    }

    @Test
    public void homeLeavesTheCheckoutForThePaymentStep() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoadingMercadoPagoPaymentActivity.class)
                .putExtra("REDIRECT_URL", "https://checkout.example/pay");
        Activity loading = Robolectric.buildActivity(LoadingMercadoPagoPaymentActivity.class, start).setup().get();
        shadowOf(loading).clickMenuItem(android.R.id.home);
        assertTrue(loading.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loading).getResultCode());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }
}
