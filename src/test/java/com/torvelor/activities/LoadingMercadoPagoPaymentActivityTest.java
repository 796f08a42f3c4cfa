package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.StubServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.checkout2.CheckoutPresenter;
import app.checkout2.CompleteOrderModel;
import app.events.CheckoutUrlEvent;
import app.events.Level;
import app.events.OrderCompletion;
import app.util.PaymentStatusWatcher;
import app.utils.BusProvider;

/**
 * A ticket order paid through MercadoPago: the checkout opens in the browser, its return link
 * comes back to the app, and the payment's status, as the stand-in backend reports it, reaches
 * the app through the Realtime Database.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingMercadoPagoPaymentActivityTest extends StubServerCase {
    private final List<Integer> levels = new ArrayList<>();

    @Subscribe
    public void onLevel(Level level) {
        levels.add(level.getLevel());
    }

    @Test
    public void paymentStaysPendingUntilTheBackendReportsItPaid() throws Exception {
        String order = orderOneTicket();
        new CheckoutPresenter().payWithMercadoPago(order, "Diego Muñoz", "diego.munoz@correo.example", "11111111-1");
        String checkoutUrl = await(CheckoutUrlEvent.class).getUrl();

        // the waiting screen opens the checkout as MercadoPagoPaymentPresenter does
        BaseApplication.getInstance().setAuthToken(RuntimeEnvironment.getApplication().getString(R.string.st_class_ticket));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoadingMercadoPagoPaymentActivity.class)
                .putExtra("REDIRECT_URL", checkoutUrl);
        Activity loading = Robolectric.buildActivity(LoadingMercadoPagoPaymentActivity.class, start).setup().get();
        Intent browser = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(checkoutUrl, browser.getDataString());

        // the checkout's return link is the app's, and hands the success on to the ticket flow
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + loading.getString(R.string.mp_host_cinemercadopago) + "/success"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(LoadingMercadoPagoPaymentActivity.class.getName(), target.activityInfo.name);
        Activity returned = Robolectric.buildActivity(LoadingMercadoPagoPaymentActivity.class, back).setup().get();
        assertEquals(loading.getString(R.string.mp_deep_link_ticket_success), shadowOf(returned).getNextStartedActivity().getDataString());

        // the ticket flow watches the payment; unpaid, the backend's status keeps it waiting
        BusProvider.getInstance().register(this);
        try {
            PaymentStatusWatcher.watchPaymentSuccess(order);
            publishPaymentStatus(order);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(levels.isEmpty());

            server.setPaymentsApproved(true);
            publishPaymentStatus(order);
            waitUntil("the paid status", () -> !levels.isEmpty());
            assertEquals(Integer.valueOf(1), levels.get(0));
        } finally {
            BusProvider.getInstance().unregister(this);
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

    /** What the backend does on each MercadoPago notice: it writes the payment's status to the database. */
    private static void publishPaymentStatus(String userSessionId) throws Exception {
        URL url = new URL(System.getProperty("torvelor.server") + "mpago/payments/" + userSessionId);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            Map<?, ?> status = new Gson().fromJson(in, Map.class);
            FirebaseDatabase.getInstance().getReference("mpago").child("payments").child(userSessionId).setValue(status);
        }
    }
}
