package com.torvelor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvelor.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests and in StartApp: the stub server on a free port, the app pointed at it,
 * the launcher activity started from the manifest, the main looper run until the answers are in,
 * and the texts on the screen.
 */
public class DashboardDriver {
    private static final long TIMEOUT_MS = 30_000;

    private StubServer server;
    private ActivityController<? extends Activity> controller;

    public void startServer() throws IOException {
        server = new StubServer();
        int port = server.start(0);
        System.setProperty("torvelor.server", "http://127.0.0.1:" + port + "/");
    }

    public StubServer server() {
        return server;
    }

    /**
     * Closes the app's activity, which takes its presenters off the app-wide bus, and stops the
     * server.
     */
    public void stop() {
        try {
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            if (server != null) server.stop();
            System.clearProperty("torvelor.server");
        }
    }

    /**
     * Starts the activity the manifest declares for MAIN / LAUNCHER, as a launcher does.
     */
    public Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class<? extends Activity> type = Class.forName(launcher.name).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * Runs the main looper (its clock too) while the network answers come back, until done holds.
     */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Timed out waiting for the screen");
            step();
        }
    }

    /**
     * Runs what is due on the main looper with its clock held, so that no frame is drawn, until
     * done holds: the network's answers come before the first frame, as from a fast server.
     */
    public static void idleNowUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Timed out waiting for the answers");
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    /**
     * Runs the main looper until nothing has been scheduled on it for a second.
     */
    public static void idleUntilQuiet() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + TIMEOUT_MS;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()
                    || !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO)) {
                quietSince = System.currentTimeMillis();
            }
            step();
        }
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pause();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void untilShown(Activity activity, String text) {
        try {
            idleUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; the screen shows " + texts(activity));
        }
    }

    /**
     * The texts of the views on screen, in layout order.
     */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View screen) {
        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("No view " + activity.getResources().getResourceName(id));
        view.performClick();
        idleUntilQuiet();
    }
}
