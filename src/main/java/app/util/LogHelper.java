package app.util;

import com.squareup.otto.Bus;

import app.utils.BusProvider;

/**
 * Hands out the app's event bus (the same one as BusProvider). logDebug registers a presenter on
 * it and logError unregisters it again.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static Bus getLogger() {
        return BusProvider.getInstance();
    }

    public static void logDebug(Object subscriber) {
        getLogger().register(subscriber);
    }

    public static void logError(Object subscriber) {
        getLogger().unregister(subscriber);
    }
}
