package com.torvelor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding and pressing the views of a screen (or of a dialog's window), opening the screen that a
 * screen started, and closing the screens a test opened: the bus outlives a test, so a screen left
 * open would still get the next test's events.
 */
public class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static HttpServer failing;
    private static HttpServer relay;

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return started(type, intent).get();
    }

    /** The screen started and set up; closed after the test as the ones open() starts. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup();
    }

    /** From now on the app's requests get a 503 with the server's error body. */
    public static void serverFails() throws IOException {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"codeError\":\"503\",\"descriptionError\":\"Servicio no disponible\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        System.setProperty("torvelor.server", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /**
     * From now on the app's requests go through a relay to the server, which holds back the answer
     * to the path until the one to another path has gone out (or for 1.5 s, if that is not asked
     * for first), as a slow network would for that one request.
     */
    public static void serverSlowOn(String path, String until) throws IOException {
        CountDownLatch sent = new CountDownLatch(1);
        String server = System.getProperty("torvelor.server");
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.setExecutor(Executors.newCachedThreadPool());
        relay.createContext("/", exchange -> {
            HttpURLConnection call = (HttpURLConnection) new URL(server + exchange.getRequestURI().toString().substring(1)).openConnection();
            call.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!name.matches("(?i)host|content-length|connection|accept-encoding|transfer-encoding")) {
                    values.forEach(value -> call.addRequestProperty(name, value));
                }
            });
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                call.setDoOutput(true);
                call.getOutputStream().write(body);
            }
            InputStream in = call.getResponseCode() < 400 ? call.getInputStream() : call.getErrorStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            if (exchange.getRequestURI().getPath().equals(path)) {
                try {
                    sent.await(1500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            exchange.getResponseHeaders().add("Content-Type", String.valueOf(call.getContentType()));
            exchange.sendResponseHeaders(call.getResponseCode(), answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            if (exchange.getRequestURI().getPath().equals(until)) sent.countDown();
        });
        relay.start();
        System.setProperty("torvelor.server", "http://127.0.0.1:" + relay.getAddress().getPort() + "/");
    }

    /** Title and text of the app's dialog overlay; "" while none is shown. */
    public static String dialogTitle(Activity activity) {
        TextView title = activity.findViewById(R.id.dialog_title);
        return title == null || !title.isShown() ? "" : title.getText().toString();
    }

    public static String dialogText(Activity activity) {
        TextView text = activity.findViewById(R.id.dialog_text);
        return text == null || !text.isShown() ? "" : text.getText().toString();
    }

    /** Whether the text reads on what is behind it: a contrast of at least 4.5 to 1. */
    public static boolean readable(TextView text) {
        View behind = text;
        while (behind.getBackground() == null) behind = (View) behind.getParent();
        Drawable background = behind.getBackground().getCurrent();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
        double a = Color.luminance(text.getCurrentTextColor());
        double b = Color.luminance(color);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 4.5;
    }

    /** Whether a progress indicator is on screen. */
    public static boolean waiting(Activity activity) {
        return hasShown(activity.getWindow().getDecorView(), ProgressBar.class);
    }

    private static boolean hasShown(View view, Class<?> type) {
        if (!view.isShown()) return false;
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasShown(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    public static void closeAll() {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        if (relay != null) {
            relay.stop(0);
            relay = null;
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the screen itself
            }
        }
        opened.clear();
    }

    /**
     * Closes the screens, then runs the main looper's clock past the longest purchase countdown
     * (8 minutes): a countdown left running would tick on the closed screen's released views.
     */
    public static void closeAllAndWaitPastCountdowns() {
        closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
    }

    /** The shown views with the id, in layout order. */
    public static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown text view with exactly this text. */
    public static View withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void press(View view) {
        view.performClick();
        DashboardDriver.idleUntilQuiet();
    }

    /** Presses the row of the list that shows a text starting with the given one. */
    public static void pressRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (startingWith(list.getChildAt(i), text)) {
                press(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("No row shows \"" + text + "\"");
    }

    private static boolean startingWith(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (startingWith(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Picks an option of the filter sheet the button opens. */
    public static void pickFilter(Activity activity, int button, String option) {
        press(activity.findViewById(button));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pressRow(sheet.findViewById(R.id.rvFilterOptions), option);
    }

    /** Starts, as the system would, the activity the screen asked for last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("Nothing was started from " + from);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The dashboard, started, on Home once all its start answers are in: the highlights, then the
     * movie cache that the tabs and the search read.
     */
    public static Activity home(DashboardDriver driver) throws Exception {
        Activity dashboard = driver.launch();
        untilShown(dashboard, "Cazadores de Tormentas");
        DashboardDriver.idleUntil(() -> BaseApplication.getInstance().getMovieCache() != null);
        idleUntilQuiet();
        return dashboard;
    }

    /**
     * The dashboard, started and loaded, on its Movies tab showing tomorrow's billboard (today's
     * ends with the day's last session).
     */
    public static Activity moviesTab(DashboardDriver driver) throws Exception {
        Activity dashboard = home(driver);
        click(dashboard, R.id.nav_peliculas);
        pickFilter(dashboard, R.id.btDates, "Mañana");
        untilShown(dashboard, "Estreno");
        return dashboard;
    }

    /** The first movie of the billboard (Cazadores de Tormentas), opened with its buy tab shown. */
    public static Activity openFirstMovieToBuy(DashboardDriver driver) throws Exception {
        Activity dashboard = moviesTab(driver);
        press(((RecyclerView) dashboard.findViewById(R.id.rvMovies)).getChildAt(0));
        Activity detail = Screens.next(dashboard);
        untilShown(detail, "Cazadores de Tormentas");
        ((TabLayout) detail.findViewById(R.id.tabLayoutMovieDetail)).getTabAt(1).select();
        idleUntilQuiet();
        return detail;
    }

    /** The screen an item of the More tab opens. */
    public static Activity fromMoreTab(DashboardDriver driver, int item) throws Exception {
        Activity dashboard = home(driver);
        click(dashboard, R.id.nav_more);
        click(dashboard, item);
        return Screens.next(dashboard);
    }
}
