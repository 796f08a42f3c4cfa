package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the third-party SDKs before anything else in Application.onCreate uses them.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
