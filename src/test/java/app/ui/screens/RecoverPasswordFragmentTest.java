package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvelor.activities.LoginActivity;
import com.torvelor.chile.R;
import com.torvelor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordFragmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("torvelor.server", "http://127.0.0.1:" + server.start(0) + "/");
    }

    /** Screens left open would stay registered on the app's bus for the next test. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreensAndStopServer() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T track(ActivityController<T> controller) {
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void resetOfAMemberThatTheServerHoldsIsConfirmed() throws Exception {
        Activity activity = track(Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup());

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
