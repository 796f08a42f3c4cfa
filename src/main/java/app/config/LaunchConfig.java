package app.config;

import android.app.Activity;

import java.io.Serializable;

/**
 * Defaults are one retry, a 3000 ms timeout, splash, interstitial and banner on, and rate off. A
 * null request code, activity or listener means unset.
 */
public class LaunchConfig implements Serializable {
    private int maxRetries = 1;
    private boolean splashEnabled = true;
    private boolean interstitialEnabled = true;
    private boolean bannerEnabled = true;
    private boolean rateEnabled = false;
    private int timeoutMillis = 3000;
    /**
     * Boxed so that null can mean no request code.
     */
    private Integer requestCode = null;
    private Class<? extends Activity> targetActivity = null;
    private Class<? extends Activity> fallbackActivity = null;
    private a1.a_2.c_2 listener = null;


    public Class<? extends Activity> getFallbackActivity() {
        return fallbackActivity;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public boolean isRateEnabled() {
        return rateEnabled;
    }

    public void setFallbackActivity(Class<? extends Activity> fallbackActivity) {
        this.fallbackActivity = fallbackActivity;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public a1.a_2.c_2 getListener() {
        return listener;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    // Builder interno para construir LaunchConfig
    public static class Builder {
        private LaunchConfig config;

        /**
         * Starts from a copy of the config returned by a1.a_2.s(), so setters leave that config
         * untouched until apply. The copy is shallow: the listener and activity classes are
         * shared. The result of s() is dereferenced without a null check.
         */
        public static Builder create() {
            Builder builder = new Builder();

            // Clonar la configuración actual
            LaunchConfig currentConfig = a1.a_2.s();
            LaunchConfig newConfig = new LaunchConfig();
            // A field added to LaunchConfig must be copied here too, or it resets to its default.
            newConfig.maxRetries = currentConfig.maxRetries;
            newConfig.splashEnabled = currentConfig.splashEnabled;
            newConfig.interstitialEnabled = currentConfig.interstitialEnabled;
            newConfig.bannerEnabled = currentConfig.bannerEnabled;
            newConfig.rateEnabled = currentConfig.rateEnabled;
            newConfig.timeoutMillis = currentConfig.timeoutMillis;
            newConfig.requestCode = currentConfig.requestCode;
            newConfig.targetActivity = currentConfig.targetActivity;
            newConfig.fallbackActivity = currentConfig.fallbackActivity;
            newConfig.listener = currentConfig.listener;

            builder.config = newConfig;
            return builder;
        }


        /**
         * Hands this builder's config to a1.a_2.J. Setter calls take effect only through this.
         */
        public void apply() {
            a1.a_2.J(config);
        }


        public Builder setRequestCode(Integer requestCode) {
            config.requestCode = requestCode;
            return this;
        }


        public Builder setInterstitialEnabled(boolean interstitialEnabled) {
            config.interstitialEnabled = interstitialEnabled;
            return this;
        }

        public Builder setBannerEnabled(boolean bannerEnabled) {
            config.bannerEnabled = bannerEnabled;
            return this;
        }
    }
}
