/*
 * Holds a set of launch options with fixed defaults, plus a nested builder that configures the
 * CustomActivityOnCrash library. The outer class has getters for every field but a setter only for
 * the fallback activity, so the other values keep their declared defaults. Builder does not
 * produce a LaunchConfig. create() loads a CaocConfig, each setter writes one option onto that
 * CaocConfig, and apply() installs it as the library's active config. So create() must be called
 * first and apply() last.
 */
package app.config;

import android.app.Activity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import java.io.Serializable;

public class LaunchConfig implements Serializable {
    private int maxRetries = 1;
    private boolean splashEnabled = true;
    private boolean interstitialEnabled = true;
    private boolean bannerEnabled = true;
    private boolean rateEnabled = false;
    private int timeoutMillis = 3000;
    /**
     * Boxed so that null can mean "no request code". Callers that unbox getRequestCode() must
     * check for null first.
     */
    private Integer requestCode = null;
    private Class<? extends Activity> targetActivity = null;
    private Class<? extends Activity> fallbackActivity = null;
    private CustomActivityOnCrash.EventListener listener = null;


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

    /**
     * This is LaunchConfig's only mutator. Every other field keeps its initializer value.
     */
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

    public CustomActivityOnCrash.EventListener getListener() {
        return listener;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    // Builder interno para construir LaunchConfig
    public static class Builder {
        /**
         * Only create() assigns this field. A Builder made with the implicit public constructor
         * has a null config, so any setter on it throws NullPointerException.
         */
        private CaocConfig config;

        /**
         * Starts from a copy of CustomActivityOnCrash's current config, so setters leave that config
         * untouched until apply.
         */
        public static Builder create() {
            Builder builder = new Builder();

            // Clonar la configuración actual
            builder.config = CaocConfig.Builder.create().get();
            return builder;
        }


        /**
         * Hands this builder's config to CustomActivityOnCrash. Setter calls take effect only
         * through this.
         */
        public void apply() {
            CustomActivityOnCrash.setConfig(config);
        }


        public Builder setRequestCode(Integer requestCode) {
            // The value goes to CaocConfig.setErrorDrawable and is not stored in any LaunchConfig
            // field.
            config.setErrorDrawable(requestCode);
            return this;
        }


        public Builder setInterstitialEnabled(boolean interstitialEnabled) {
            // This flag drives the crash screen's show-error-details option.
            config.setShowErrorDetails(interstitialEnabled);
            return this;
        }

        public Builder setBannerEnabled(boolean bannerEnabled) {
            // This flag drives the crash screen's show-restart-button option.
            config.setShowRestartButton(bannerEnabled);
            return this;
        }
    }
}
