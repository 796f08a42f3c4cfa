package com.torvelor.network;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.AppConfig;

/**
 * The backend's address and the AES key and IV of its envelope, read once from
 * assets/server.properties (BaseApplication.onCreate loads it). The system property
 * torvelor.server, when set, replaces base_url.
 */
public final class ServerSettings {
    private static final String FILE = "server.properties";
    private static String baseUrl;
    private static boolean loaded;

    private ServerSettings() {
    }

    /**
     * Copies client_key and client_secret into AppConfig; runs before anything is encrypted.
     */
    public static synchronized void load(Context context) {
        if (loaded || context == null) return;
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read assets/" + FILE, e);
        }
        baseUrl = properties.getProperty("base_url");
        AppConfig.clientKey = properties.getProperty("client_key", AppConfig.clientKey);
        AppConfig.clientSecret = properties.getProperty("client_secret", AppConfig.clientSecret);
        loaded = true;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("torvelor.server");
        if (url == null || url.isEmpty()) url = baseUrl;
        if (url == null) throw new IllegalStateException("No server address: base_url in assets/" + FILE);
        return url.endsWith("/") ? url : url + "/";
    }
}
