package logging;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null message is logged as "null".
 */
public final class DebugLog {
    private static Config config = new Config();

    private DebugLog() {
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static void log(String message) {
        log(config.tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static class Config {
        /**
         * Tag used by log(String), which takes no tag of its own.
         */
        String tag = "DebugLog";
    }
}
