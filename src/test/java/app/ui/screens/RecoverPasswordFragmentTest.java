package app.ui.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvelor.activities.AppTestCase;
import com.torvelor.activities.Screens;
import com.torvelor.activities.LoginActivity;
import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class RecoverPasswordFragmentTest extends AppTestCase {
    @Test
    public void resetOfAMemberThatTheServerHoldsIsConfirmed() throws Exception {
        Activity activity = Screens.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        activity.findViewById(R.id.tv_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.main_flow_container) instanceof RecoverPasswordFragment);

        ((EditText) activity.findViewById(R.id.edt_identification)).setText("9876543-3");
        ((EditText) activity.findViewById(R.id.edt_email)).setText("diego.munoz@correo.example");
        activity.findViewById(R.id.bt_send).performClick();

        TextView title = activity.findViewById(R.id.dialog_title);
        for (int i = 0; i < 200 && (title == null || !title.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            title = activity.findViewById(R.id.dialog_title);
        }
        String message = ((TextView) activity.findViewById(R.id.dialog_text)).getText().toString();
        assertTrue(message, message.contains("diego.munoz@correo.example"));
    }
}
