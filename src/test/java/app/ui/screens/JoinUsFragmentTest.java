package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvelor.activities.AppTestCase;
import com.torvelor.activities.Screens;
import com.torvelor.activities.LoginActivity;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;

public class JoinUsFragmentTest extends AppTestCase {
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String waitForDialogTitle(Activity activity) throws InterruptedException {
        TextView title = activity.findViewById(R.id.dialog_title);
        for (int i = 0; i < 200 && (title == null || !title.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            title = activity.findViewById(R.id.dialog_title);
        }
        return title == null ? "" : title.getText().toString();
    }

    /** Fills the form the way a new member would, with the given e-mail, and sends it. */
    private static void join(Activity activity, String email) {
        type(activity, R.id.edt_name, "Valentina");
        type(activity, R.id.edt_first_last_name, "Soto");
        type(activity, R.id.edt_second_last_name, "Vera");
        type(activity, R.id.edt_email, email);
        type(activity, R.id.edt_password, "Butaca2024");
        // DNI: exactly 8 digits. Choosing the type clears the number field.
        ((Spinner) activity.findViewById(R.id.id_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.edt_id, "45678912");
        Screens.pickFilter(activity, R.id.btFavoriteTheater, "Torvelor Viña Centro");
        // ButterKnife drops a click that follows another before the main looper runs.
        activity.findViewById(R.id.gender_female_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.edt_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_terms)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_join_us).performClick();
    }

    @Test
    public void newMemberIsCreatedAndAnAlreadyUsedEmailIsRefused() throws Exception {
        // The cinemas the form offers are those the app loads on its start.
        Screens.home(driver);
        // The intent SessionManager.openJoinUs sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("LOGIN_SHOW_KEEP_AS_GUEST", false)
                .putExtra("LOGIN_GO_TO_JOIN_US", true);
        Activity activity = Screens.open(LoginActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        join(activity, "valentina.soto@correo.example");
        assertEquals("Confirmación de Registro", waitForDialogTitle(activity));
        assertTrue(((TextView) activity.findViewById(R.id.dialog_text)).getText().toString()
                .contains("valentina.soto@correo.example"));
        assertEquals(1002, driver.server().getStore().memberByLogin("valentina.soto@correo.example")
                .get("PreferredComplex").getAsInt());

        // The first screen is closed, and a second join with a member's email.
        Screens.closeAll();
        Activity second = Screens.open(LoginActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        join(second, "camila.rojas@correo.example");
        assertEquals("Problema de Registro de Cuenta", waitForDialogTitle(second));

        // Closed right after a gender tap: the tiles' late repaint does not reach the let-go views.
        second.findViewById(R.id.gender_male_container).performClick();
        Screens.closeAllAndWaitPastCountdowns();
    }
}
