package com.torvelor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.util.AccountHelper;

/**
 * The account manager for the account tests, and waiting for the server's answers on the main
 * looper.
 */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    static void registerAuthenticator() {
        // Robolectric's AccountManager shadow keeps its callback handler in a static field that
        // its resetter clears after the application's AccountManager was built; building one
        // more sets it again, so getAuthToken callbacks reach the main looper.
        ReflectionHelpers.callConstructor(AccountManager.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(IAccountManager.class, null));
        // The authenticator the manifest declares (TorvelorAuthenticatorService), as a device
        // registers it on install.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAuthenticator(app.getString(R.string.ACCOUNT_TYPE));
    }

    /** Camila, a member the server holds, signed in: the account a login stores (AccountLogin.loginWithAccount). */
    static void signIn() {
        registerAuthenticator();
        Context app = RuntimeEnvironment.getApplication();
        AccountHelper.addAccount(app, new Account("camila.rojas@correo.example", app.getString(R.string.ACCOUNT_TYPE)), "Cine2024");
    }

    /**
     * The server's cinema list, as the dashboard holds it when it opens the profile
     * (SessionManager.openMyProfile).
     */
    static ArrayList<MoviesCinemaObject> cinemas() throws Exception {
        URL url = new URL(System.getProperty("torvelor.server") + "api/cache/cinemas");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, ListCinema.class).getCinemas();
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
