package app.utils;

import com.squareup.otto.Bus;

/**
 * Holds the one Otto bus of the process. Presenters register on it and views post their events
 * to it.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
