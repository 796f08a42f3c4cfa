package com.torvelor.network;

/**
 * Serves the purchase calls that go apart from ServiceProvider (complete booking).
 */
public class PurchasesServiceProvider extends RestServiceProvider {
    private static PurchasesServiceProvider sInstance;

    public static synchronized PurchasesServiceProvider getsInstance() {
        if (sInstance == null) {
            sInstance = new PurchasesServiceProvider();
        }
        return sInstance;
    }
}
