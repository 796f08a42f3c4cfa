/*
 * The instance is created lazily on the first getsInstance call. The method is synchronized so two
 * threads cannot build two instances, each with its own Retrofit and token.
 */
package com.torvelor.network;

/**
 * Serves the gateway's authenticate call.
 */
public class AuthenticationServiceProvider extends RestServiceProvider {
    private static AuthenticationServiceProvider sInstance;

    public static synchronized AuthenticationServiceProvider getsInstance() {
        if (sInstance == null) {
            sInstance = new AuthenticationServiceProvider();
        }
        return sInstance;
    }
}
