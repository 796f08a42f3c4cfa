package app.util;

/**
 * Build switches of this flavour: the Chilean production app. The same code also builds the
 * Peruvian flavour ("S/ " prices, two decimals, in-app card payment) and a QA build.
 */
public class FeatureFlags {

    private static final boolean PERU_FLAVOUR = false;
    private static final boolean QA_BUILD = false;

    /**
     * True for the Peruvian flavour.
     */
    public static boolean isExperimentEnabled() {
        return PERU_FLAVOUR;
    }

    /**
     * True for the Chilean flavour: whole-peso amounts, compact card form and the debit note.
     */
    public static boolean isFeatureEnabled() {
        return !PERU_FLAVOUR;
    }

    /**
     * True for a QA build.
     */
    public static boolean isFeatureDisabled() {
        return QA_BUILD;
    }
}
