package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.requests.GETMovieDetails;
import com.torvelor.views.adapters.SeatsRecyclerAdapter;

import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A buyer's way through the ticket purchase: the app started from its launcher, the showtime's
 * intent as the movie detail sends it (session 104 of "El Faro del Sur" at Torvelor Costanera,
 * Sala 1), then the steps' own buttons, with the login, Webpay and confirmation screens run as
 * the activities they start.
 */
final class PurchaseDriver {
    static final String MOVIE = "HO00000101";
    static final String CINEMA = "1001";
    static final String SESSION = "104";

    /** The manifest's launcher activity, started by the driver, until it has loaded. */
    static void start(DashboardDriver driver) throws Exception {
        driver.launch();
        idleUntil(() -> BaseApplication.getInstance().isParameterActive("transbank")
                && BaseApplication.getInstance().getCinemas2() != null);
    }

    /** Runs the main looper until nothing has been scheduled on it for half a second. */
    static void idleUntilQuiet() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            DashboardDriver.step();
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleUntilQuiet();
    }

    /**
     * The intent MovieDetailPresenter.launchCalneTo sends for the showtime, with the movie as the
     * server gives it.
     */
    static CalneToActivity openShowtime() throws Exception {
        MovieObjectInfo movie = ServiceProvider.getsInstance().create(GETMovieDetails.class)
                .getMovieDetails(MOVIE).execute().body();
        SessionDetailInfo session = null;
        for (List<SessionDetailInfo> day : movie.getSessions()) {
            for (SessionDetailInfo s : day) {
                if (s.getSessionId().equals(SESSION) && s.getCinemaId().equals(CINEMA)) session = s;
            }
        }
        MoviesCinemaObject cinema = null;
        for (MoviesCinemaObject c : BaseApplication.getInstance().getCinemas2().getCinemas()) {
            if (c.getID().equals(CINEMA)) cinema = c;
        }
        assertNotNull(session);
        Intent intent = new Intent(BaseApplication.getInstance(), CalneToActivity.class)
                .putExtra("MOVIEDETAIL_MOVIE_KEY", movie)
                .putExtra("MOVIEDETAIL_SESSION_KEY", session)
                .putExtra("MOVIEDETAIL_CINEMA_INFO_KEY", cinema)
                .putExtra("IS_REMAINING_POINTS", false);
        CalneToActivity buy = Screens.open(CalneToActivity.class, intent);
        idleUntil(() -> seats(buy) != null);
        return buy;
    }

    private static SeatsRecyclerAdapter seats(Activity buy) {
        RecyclerView map = buy.findViewById(R.id.seats_recycler_minimap);
        return map == null ? null : (SeatsRecyclerAdapter) map.getAdapter();
    }

    /** Taps the seats, by their row letter and number, on the seat map. */
    static void chooseSeats(Activity buy, String... names) {
        RecyclerView map = buy.findViewById(R.id.seats_recycler_minimap);
        SeatsRecyclerAdapter adapter = seats(buy);
        for (String name : names) {
            int at = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int type = adapter.getItemViewType(i);
                if (type != 11 && type != 22 && name.equals(adapter.getSeatAt(i).getRowName() + adapter.getSeatAt(i).getId())) at = i;
            }
            map.scrollToPosition(at);
            idleUntilQuiet();
            map.findViewHolderForAdapterPosition(at).itemView.performClick();
            idleUntilQuiet();
        }
    }

    /** Another buyer's order takes the seat for the same session, through the server's API. */
    static void holdSeat(String name) throws Exception {
        String base = System.getProperty("torvelor.server");
        String order = get(base + "api/usersessionid").get("userSessionId").getAsString();
        String body = "{\"UserSessionId\":\"" + order + "\",\"CinemaId\":\"" + CINEMA + "\",\"SessionId\":\"" + SESSION
                + "\",\"TicketTypes\":[{\"TicketTypeCode\":\"0001\",\"Qty\":1}],\"SelectedSeats\":[" + position(name) + "]}";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "api/addTickets").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(0, JsonParser.parseReader(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("Result").getAsInt());
    }

    /** The member's free booking of the seat of session 104 with the voucher, through the server's API. */
    static void memberBooks(String email, String password, String voucher, String seat) throws Exception {
        String base = System.getProperty("torvelor.server");
        String order = get(base + "api/usersessionid").get("userSessionId").getAsString();
        post(base + "api/validatemember", "{\"UserSessionId\":\"" + order + "\",\"MemberLogin\":\"" + email
                + "\",\"MemberPassword\":\"" + password + "\"}");
        post(base + "api/addTickets", "{\"UserSessionId\":\"" + order + "\",\"CinemaId\":\"" + CINEMA + "\",\"SessionId\":\""
                + SESSION + "\",\"TicketTypes\":[{\"TicketTypeCode\":\"0099\",\"Qty\":1,\"OptionalBarcode\":\"" + voucher + "\"}],\"SelectedSeats\":[" + position(seat) + "]}");
        post(base + "api/completeorder", "{\"UserSessionId\":\"" + order + "\"}");
    }

    /** The seat plan position of the seat of session 104 with this name, e.g. "B3". */
    private static JsonObject position(String name) throws Exception {
        JsonObject position = null;
        for (JsonElement row : get(System.getProperty("torvelor.server") + "api/seatplan/cinema/" + CINEMA + "/session/" + SESSION)
                .getAsJsonObject("SeatLayoutData").getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("Rows")) {
            for (JsonElement seat : row.getAsJsonObject().getAsJsonArray("Seats")) {
                if (name.equals(row.getAsJsonObject().get("PhysicalName").getAsString() + seat.getAsJsonObject().get("Id").getAsString())) {
                    position = seat.getAsJsonObject().getAsJsonObject("position");
                }
            }
        }
        return position;
    }

    private static JsonObject get(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static void next(Activity buy) {
        click(buy, R.id.button_next);
    }

    /** The login the seats step opens for a buyer without an account, left as a guest. */
    static void continueAsGuest(Activity buy) {
        ShadowActivity.IntentForResult login = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Activity screen = Screens.open(LoginActivity.class, login.intent);
        click(screen, R.id.bt_remain_as_guest);
        shadowOf(buy).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleUntilQuiet();
    }

    /** Adds tickets of the type with this name, one per seat, on the tickets step. */
    static void takeTickets(Activity buy, String type, int count) {
        idleUntil(() -> ticketRow(buy, type) != null);
        for (int i = 0; i < count; i++) {
            ticketRow(buy, type).findViewById(R.id.btSumar).performClick();
            idleUntilQuiet();
        }
    }

    private static View ticketRow(Activity buy, String type) {
        RecyclerView list = buy.findViewById(R.id.rvTicketTypes);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvTicketName);
            if (name != null && type.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Adds one of each named product on the snacks step, continues and declines the offer it then makes: its texts. */
    static List<String> snacks(FragmentActivity buy, String... products) {
        idleUntil(() -> buy.findViewById(R.id.id_candy_expandable_recycler) != null);
        for (String product : products) {
            idleUntil(() -> productCard(buy.findViewById(R.id.id_candy_expandable_recycler), product) != null);
            productCard(buy.findViewById(R.id.id_candy_expandable_recycler), product).findViewById(R.id.plus).performClick();
            idleUntilQuiet();
        }
        next(buy);
        idleUntil(() -> dialog(buy) != null);
        List<String> offer = DashboardDriver.texts(dialog(buy).getDialog().getWindow().getDecorView());
        dialog(buy).getDialog().findViewById(R.id.button_cancel).performClick();
        idleUntilQuiet();
        return offer;
    }

    /** The card of the named product on the snacks step, with its plus button. */
    static View productCard(View view, String product) {
        if (view instanceof TextView && product.equals(((TextView) view).getText().toString())) {
            for (View card = view; card.getParent() instanceof View; card = (View) card.getParent()) {
                if (card.findViewById(R.id.plus) != null) return card;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View card = productCard(((ViewGroup) view).getChildAt(i), product);
                if (card != null) return card;
            }
        }
        return null;
    }

    static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    /** Fills the buyer's data and picks the payment (rb_transbank, rb_mercado_pago). */
    static void fillBuyer(Activity buy, int payment) {
        idleUntil(() -> buy.findViewById(R.id.edt_owner) != null);
        ((EditText) buy.findViewById(R.id.edt_owner)).setText("Ana Soto");
        ((EditText) buy.findViewById(R.id.edt_email)).setText("ana.soto@correo.example");
        ((EditText) buy.findViewById(R.id.edt_document)).setText("123456785");
        ((CheckBox) buy.findViewById(R.id.cb_terms)).setChecked(true);
        buy.findViewById(payment).performClick();
    }

    /** Fills the buyer's data, picks Webpay and continues: the Webpay screen opens for request 124. */
    static ShadowActivity.IntentForResult payWithWebpay(Activity buy) {
        fillBuyer(buy, R.id.rb_transbank);
        next(buy);
        ShadowActivity.IntentForResult webpay = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(TransbankPaymentActivity.class.getName(), webpay.intent.getComponent().getClassName());
        assertEquals(124, webpay.requestCode);
        return webpay;
    }

    /**
     * The payment's Continue, with MercadoPago picked: the waiting step starts the loading screen
     * (request 103), which opens the checkout page in the browser; the page's address.
     */
    static String openMercadoPago(Activity buy) {
        buy.findViewById(R.id.button_next).performClick();
        Intent loading = started(buy, screen(LoadingMercadoPagoPaymentActivity.class));
        Intent browser = shadowOf(Screens.open(LoadingMercadoPagoPaymentActivity.class, loading)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    /**
     * Runs the main looper until the screen starts an activity the check accepts, passing over the
     * others (such as the dashboard's permission request); a copy of its intent.
     */
    static Intent started(Activity from, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (wanted.test(next)) found[0] = new Intent(next);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Predicate<Intent> screen(Class<? extends Activity> type) {
        return intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** An app link (torvelor://...) opened through the browser launcher. */
    static boolean appLink(Intent intent) {
        return Intent.ACTION_VIEW.equals(intent.getAction()) && "torvelor".equals(intent.getScheme());
    }

    /**
     * Pays on the MercadoPago stand-in's checkout page as the browser would, then follows the
     * page's return link, which the manifest gives to the loading screen: the app's link that
     * screen opens.
     */
    static Intent payOnMercadoPago(String checkout) throws Exception {
        String page;
        try (InputStream in = new URL(checkout).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(form.find());
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(post(form.group(1), ""));
        assertTrue(back.find());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1)));
        assertEquals(LoadingMercadoPagoPaymentActivity.class.getName(), target(link));
        return new Intent(shadowOf(Screens.open(LoadingMercadoPagoPaymentActivity.class, link)).getNextStartedActivity());
    }

    /** The activity the manifest gives the link to. */
    static String target(Intent link) {
        return BaseApplication.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name;
    }

    /**
     * Runs the Webpay screen: its page loads, the bank sends the buyer back to the return address
     * the app watches, and the screen's result goes back to the purchase.
     */
    static void finishWebpay(Activity buy, ShadowActivity.IntentForResult webpay) {
        Activity screen = Screens.open(TransbankPaymentActivity.class, webpay.intent);
        WebView page = screen.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(page).getWebViewClient() != null);
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://localhost:8080/url2", null);
        idleUntil(screen::isFinishing);
        shadowOf(buy).receiveResult(webpay.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleUntilQuiet();
    }

    /** The confirmation the purchase starts once paid. */
    static OrderConfirmationActivity confirmation(Activity buy) {
        OrderConfirmationActivity receipt = Screens.open(OrderConfirmationActivity.class, started(buy, screen(OrderConfirmationActivity.class)));
        idleUntilQuiet();
        return receipt;
    }

    /**
     * Submits the Webpay stand-in's form as the WebView would and returns the address the gateway
     * sends the buyer back to.
     */
    static String submitWebpayForm(WebView web) throws Exception {
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"token_ws\" id=\"token_ws\" value=\"([^\"]+)\"")
                .matcher(shadowOf(web).getLastLoadData().data);
        assertTrue(form.find());
        Matcher back = Pattern.compile("action=\"([^\"]+)\"").matcher(post(form.group(1), "token_ws=" + form.group(2)));
        assertTrue(back.find());
        return back.group(1);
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
