/*
 * Drives the password reset from the login screen. resetAnswer opens LoginActivity, taps the
 * forgotten-password link, checks that RecoverPasswordFragment fills the main container, sends a
 * RUT and an e-mail, and returns the text of the dialog the answer brings. The screen is kept in a
 * field so a test can still press the dialog's buttons afterwards. One test expects a known
 * member's e-mail in the message; the other expects one stressed span that holds the support
 * address.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.torvelor.activities.AppTestCase;
import com.torvelor.activities.Screens;
import com.torvelor.activities.LoginActivity;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import fonts.CustomTypefaceSpan;

public class RecoverPasswordFragmentTest extends AppTestCase {
    private Activity activity;

    /** Login, "¿Olvidaste tu contraseña?", the RUT and e-mail sent: the dialog's message. */
    private CharSequence resetAnswer(String rut, String email) throws Exception {
        activity = Screens.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        activity.findViewById(R.id.tv_forgot_password).performClick();
        // Lets the click's fragment change run, so the fragment check below finds the new screen
        // in the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.main_flow_container) instanceof RecoverPasswordFragment);

        ((EditText) activity.findViewById(R.id.edt_identification)).setText(rut);
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        activity.findViewById(R.id.bt_send).performClick();

        TextView title = activity.findViewById(R.id.dialog_title);
        // Polls at most 200 rounds. Each round moves the looper clock 100 ms and sleeps 20 ms of
        // real time, so answers from other threads can arrive. It stops as soon as the dialog
        // title is shown.
        for (int i = 0; i < 200 && (title == null || !title.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            title = activity.findViewById(R.id.dialog_title);
        }
        return ((TextView) activity.findViewById(R.id.dialog_text)).getText();
    }

    @Test
    public void resetOfAMemberThatTheServerHoldsIsConfirmed() throws Exception {
        String message = resetAnswer("9876543-3", "diego.munoz@correo.example").toString();
        assertTrue(message, message.contains("diego.munoz@correo.example"));

        // Accepted, then closed before the screen goes back: the late back finds no activity.
        activity.findViewById(R.id.dialog_button_right).performClick();
        Screens.closeAllAndWaitPastCountdowns();
    }

    @Test
    public void resetOfAnUnknownMemberStressesTheSupportAddress() throws Exception {
        Spanned message = (Spanned) resetAnswer("11111111-1", "nadie@correo.example");

        // Exactly one CustomTypefaceSpan is expected, and the text between its start and end must
        // be the support address alone.
        CustomTypefaceSpan[] stressed = message.getSpans(0, message.length(), CustomTypefaceSpan.class);
        assertEquals(1, stressed.length);
        assertEquals("soporteclientes@ejemplo.example", message.subSequence(
                message.getSpanStart(stressed[0]), message.getSpanEnd(stressed[0])).toString());
    }
}
