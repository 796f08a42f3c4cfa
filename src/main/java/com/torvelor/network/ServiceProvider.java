package com.torvelor.network;

/**
 * Services of the main API (api/...), and the gateway's advertisements, mail suggestions and
 * notification token.
 */
public class ServiceProvider extends RestServiceProvider {
    private static ServiceProvider sInstance;

    public static synchronized ServiceProvider getsInstance() {
        if (sInstance == null) {
            sInstance = new ServiceProvider();
        }
        return sInstance;
    }

    /**
     * Drops the token handed to authenticate, so requests go out without it until the next one.
     */
    public void invalidateUserToken() {
        token = null;
    }
}
