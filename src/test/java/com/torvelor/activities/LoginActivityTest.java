package com.torvelor.activities;

import static com.torvelor.activities.Screens.dialogTitle;
import static com.torvelor.activities.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import app.util.AccountHelper;

public class LoginActivityTest extends AppTestCase {
    @Before
    public void registerAuthenticator() {
        AccountTestSupport.registerAuthenticator();
    }

    /** The login the dashboard opens for request 100 (SessionManager.openLoginFromDashboard). */
    private LoginActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Screens.open(LoginActivity.class, intent);
    }

    private static void login(Activity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.edt_user)).setText(user);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void memberTheServerHoldsIsStoredAsTheAccount() throws Exception {
        LoginActivity activity = openLogin();

        login(activity, "camila.rojas@correo.example", "Cine2024");
        waitUntil("the login to finish", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Account account = AccountHelper.getAccount(activity);
        assertEquals("camila.rojas@correo.example", account.name);
        assertEquals("Cine2024", AccountManager.get(activity).getPassword(account));
    }

    @Test
    public void wrongPasswordShowsTheIncorrectDataDialog() throws Exception {
        LoginActivity activity = openLogin();

        login(activity, "camila.rojas@correo.example", "NoEsLaClave");
        waitUntil("the error dialog", () -> !dialogTitle(activity).isEmpty());

        assertEquals("Datos Incorrectos", dialogTitle(activity));
        assertNull(AccountHelper.getAccount(activity));
    }
}
