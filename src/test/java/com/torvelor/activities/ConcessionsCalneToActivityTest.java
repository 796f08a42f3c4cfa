package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.chile.R;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.torvelor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The snacks-only purchase, from the Snacks tab's cinema picker to the confirmation, against the
 * stub server; its Webpay stand-in declines unless the test approves payments.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcessionsCalneToActivityTest {
    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("torvelor.server", "http://127.0.0.1:" + server.start(0) + "/");
    }

    /** Closes the activities, which takes their presenters off the app-wide bus. */
    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("torvelor.server");
    }

    @Test
    public void twoSnacksPaidReachTheConfirmation() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        addFirstTwoItems(shop);
        click(shop, R.id.button_next);
        acceptReminder(shop);
        server.setPaymentsApproved(true);

        Intent result = payThroughWebpay(shop);
        assertEquals(Activity.RESULT_OK, shadowOf(webpay).getResultCode());
        shadowOf(shop).receiveResult(result, Activity.RESULT_OK, shadowOf(webpay).getResultIntent());
        idleUntilQuiet();

        Intent confirmation = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        CompleteOrderResponse order = confirmation.getParcelableExtra("COMPLETE_ORDER_KEY ");
        assertEquals(0, order.getCompleteOrderResponseInfo().getResult());
        assertEquals(2, order.getGetOrderResponseInfo().getOrder().getConcessions().size());
        assertEquals("Torvelor Viña Centro", confirmation.getStringExtra("COMPLETE_ORDER_CINEMA_NAME"));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void anEmptyCartCannotGoOn() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        assertFalse(shop.findViewById(R.id.button_next).isEnabled());

        RecyclerView grid = firstGrid(shop);
        grid.getChildAt(0).findViewById(R.id.plus).performClick();
        grid.getChildAt(0).findViewById(R.id.minus).performClick();
        idleUntilQuiet();

        assertFalse(shop.findViewById(R.id.button_next).isEnabled());
        assertTrue(texts(shop).contains("Combo Pareja"));
    }

    @Test
    public void aDeclinedPaymentShowsThePaymentError() throws Exception {
        Activity shop = chooseCinemaAsGuest();
        addFirstTwoItems(shop);
        click(shop, R.id.button_next);
        acceptReminder(shop);

        Intent result = payThroughWebpay(shop);
        assertEquals(122, shadowOf(webpay).getResultCode());
        shadowOf(shop).receiveResult(result, 122, shadowOf(webpay).getResultIntent());
        idleUntilQuiet();

        assertTrue(texts(shop).toString(), texts(shop).contains("La transacción no se pudo completar."));
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
    }

    private Activity webpay;

    /** The Snacks tab, its third cinema, then the purchase screen it starts, continued as a guest. */
    private Activity chooseCinemaAsGuest() throws Exception {
        Activity dashboard;
        synchronized (server.getStore()) {
            dashboard = start(Robolectric.buildActivity(DashboardActivity.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        untilShown(dashboard, "Cazadores de Tormentas");
        click(dashboard, R.id.nav_dulceria);
        untilShown(dashboard, "Confitería Torvelor");
        ((Spinner) dashboard.findViewById(R.id.id_spinner_cinemas)).setSelection(2);
        idleUntilQuiet();
        click(dashboard, R.id.bt_continue);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ConcessionsCalneToActivity.class.getName(), intent.getComponent().getClassName());

        Activity shop = start(Robolectric.buildActivity(ConcessionsCalneToActivity.class, intent));
        Intent login = shadowOf(shop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(shop).receiveResult(login, 163, null);
        untilShown(shop, "Combo Pareja");
        return shop;
    }

    private Activity start(ActivityController<? extends Activity> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    private static RecyclerView firstGrid(Activity shop) {
        return shop.findViewById(R.id.candy_item_recycler);
    }

    private static void addFirstTwoItems(Activity shop) {
        RecyclerView grid = firstGrid(shop);
        grid.getChildAt(0).findViewById(R.id.plus).performClick();
        grid.getChildAt(1).findViewById(R.id.plus).performClick();
        idleUntilQuiet();
        assertEquals("02", ((TextView) shop.findViewById(R.id.tv_candy_count)).getText().toString());
        assertTrue(shop.findViewById(R.id.button_next).isEnabled());
    }

    /** The reminder to pick the order up the same day, then the payment form. */
    private static void acceptReminder(Activity shop) {
        untilShown(shop, "Recuerda");
        click(shop, R.id.dialog_button_right);
        idleUntil(() -> shop.findViewById(R.id.edt_owner) != null);
    }

    /** Fills the form, picks Webpay, goes on and runs the Webpay screen it starts to its end. */
    private Intent payThroughWebpay(Activity shop) throws Exception {
        ((EditText) shop.findViewById(R.id.edt_owner)).setText("Diego Muñoz");
        ((EditText) shop.findViewById(R.id.edt_email)).setText("diego.munoz@correo.example");
        ((EditText) shop.findViewById(R.id.edt_document)).setText("111111111");
        ((RadioButton) shop.findViewById(R.id.rb_transbank)).setChecked(true);
        ((CheckBox) shop.findViewById(R.id.cb_terms)).setChecked(true);
        click(shop, R.id.button_next);

        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(TransbankPaymentActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TransbankPaymentActivity> controller = Robolectric.buildActivity(TransbankPaymentActivity.class, started);
        controllers.add(controller);
        webpay = controller.setup().get();
        WebView web = webpay.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadData() != null);

        // Submits the gateway's form as the WebView would, and follows its return address.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"token_ws\" id=\"token_ws\" value=\"([^\"]+)\"")
                .matcher(shadowOf(web).getLastLoadData().data);
        assertTrue(form.find());
        Matcher back = Pattern.compile("action=\"([^\"]+)\"").matcher(post(form.group(1), "token_ws=" + form.group(2)));
        assertTrue(back.find());
        shadowOf(web).getWebViewClient().onPageStarted(web, back.group(1), null);
        idleUntil(webpay::isFinishing);
        return started;
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
