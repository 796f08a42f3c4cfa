/*
 * Drives the login screen against the test server. Each test registers the account authenticator,
 * opens LoginActivity with the dashboard's flags, types credentials and presses the button. It
 * then polls with waitUntil until the screen finishes, a dialog title appears or the activation
 * form is shown. Outcomes are read back through the AccountManager, the activity result and the
 * application's current user. In the activation case, the first login screen is destroyed before a
 * second one signs in with the new password.
 */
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.torvelor.base.BaseApplication;

import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import screens.ValidateDataFragment;

import app.util.AccountHelper;

public class LoginActivityTest extends AppTestCase {
    @Before
    public void registerAuthenticator() {
        // Runs before every test, so each login can store and read its account through the
        // AccountManager.
        AccountTestSupport.registerAuthenticator();
    }

    /** The login the dashboard opens for request 100 (SessionManager.openLoginFromDashboard). */
    private ActivityController<LoginActivity> openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Returns the controller rather than the activity, so a caller can pause, stop and destroy
        // this screen before opening another one.
        return Screens.started(LoginActivity.class, intent);
    }

    private static void login(Activity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.edt_user)).setText(user);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        // The click is what starts the login, so both fields must already hold the credentials.
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void memberTheServerHoldsIsStoredAsTheAccount() throws Exception {
        LoginActivity activity = openLogin().get();

        login(activity, "camila.rojas@correo.example", "Cine2024");
        // The login completes asynchronously. The screen finishing is the sign that it returned,
        // and only then are the result code and the account checked.
        waitUntil("the login to finish", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Account account = AccountHelper.getAccount(activity);
        assertEquals("camila.rojas@correo.example", account.name);
        // The account is named by the e-mail and keeps the password as typed.
        assertEquals("Cine2024", AccountManager.get(activity).getPassword(account));
    }

    @Test
    public void wrongPasswordShowsTheIncorrectDataDialog() throws Exception {
        LoginActivity activity = openLogin().get();
        // No frame moves the clock on, so the form's reset and the login button's animation are
        // still due when the screen closes.
        ShadowChoreographer.setPaused(true);

        login(activity, "camila.rojas@correo.example", "NoEsLaClave");
        // dialogTitle is empty while no dialog is up, so this waits for whichever dialog the
        // server's answer brings.
        waitUntil("the error dialog", () -> !dialogTitle(activity).isEmpty());

        assertEquals("Datos Incorrectos", dialogTitle(activity));
        // A refused login leaves no account behind.
        assertNull(AccountHelper.getAccount(activity));

        // Closed before then: neither reaches the let-go fields.
        Screens.closeAllAndWaitPastCountdowns();
    }

    @Test
    public void memberNotYetValidatedActivatesTheAccountWithItsRut() throws Exception {
        // The controller is kept so this first screen can be torn down once the activation is
        // answered.
        ActivityController<LoginActivity> login = openLogin();
        LoginActivity activity = login.get();
        login(activity, "josefa.vergara@correo.example", "Butaca2024");
        waitUntil("\"Activa tu cuenta\"", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_flow_container) instanceof ValidateDataFragment);

        View form = activity.getSupportFragmentManager().findFragmentById(R.id.main_flow_container).getView();
        Spinner idType = form.findViewById(R.id.id_spinner);
        // Picks the RUT entry by its text, not its position. If no item matches, the selection is
        // left as it was.
        for (int i = 0; i < idType.getCount(); i++) if ("RUT".equals(idType.getItemAtPosition(i))) idType.setSelection(i);
        // Spinner selections are delivered through the main looper, so idling it lets the form
        // react to RUT before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edt_id)).setText("15432678K");
        ((EditText) form.findViewById(R.id.edt_password)).setText("Estreno2025");
        ((EditText) form.findViewById(R.id.edt_repeat_password)).setText("Estreno2025");
        form.findViewById(R.id.cb_terms).performClick();
        form.findViewById(R.id.bt_send).performClick();
        // Waits for the dialog that answers the send.
        waitUntil("the activation answer", () -> !dialogTitle(activity).isEmpty());
        assertEquals("Activar Cuenta", dialogTitle(activity));
        // Closes the first screen completely, so the next login starts from a fresh activity.
        login.pause().stop().destroy();

        // Validated by the update: the new password signs in, and the RUT is the member's document.
        LoginActivity again = openLogin().get();
        login(again, "josefa.vergara@correo.example", "Estreno2025");
        waitUntil("the login to finish", again::isFinishing);
        // The RUT typed in the activation form is now the national id of the signed-in user.
        assertEquals("15432678K", BaseApplication.getInstance().getCurrentUser().getNationalId());
    }
}
