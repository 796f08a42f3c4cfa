/*
 * Opens URLs in a Custom Tab through one shared instance, created on the first getInstance call.
 * That instance reuses a single CustomTabsIntent built with default settings for every URL.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class BrowserLauncher
{
    private static BrowserLauncher instance;
    private CustomTabsIntent customTabsIntent;

    private BrowserLauncher()
    {
        this.customTabsIntent = new CustomTabsIntent.Builder().build();
    }

    public static BrowserLauncher getInstance()
    {
        if (instance == null)
        {
            instance = new BrowserLauncher();
        }
        return instance;
    }

    public void openUrl(Context context, String str)
    {
        this.customTabsIntent.launchUrl(context, Uri.parse(str));
    }
}
