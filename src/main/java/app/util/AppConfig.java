/*
 * Holds app-wide settings as public static fields: client credentials, social and support
 * contacts, and feature switches. The link and phone fields are final and are chosen once, when
 * the class initializes, by FeatureFlags.isExperimentEnabled(). A later change to that flag
 * therefore does not alter them.
 */
package app.util;

public class AppConfig
{
    public static String clientKey = "YOUR_CLIENT_KEY";
    public static String clientSecret = "YOUR_CLIENT_SECRET";

    public static final String facebookUrl = FeatureFlags.isExperimentEnabled()
            ? "https://www.facebook.com/examplecinema" : "https://www.facebook.com/ExampleCinemaChile/";
    public static final String twitterUrl = FeatureFlags.isExperimentEnabled()
            ? "https://twitter.com/examplecinema" : "https://twitter.com/ExampleCinemaChile";
    public static final String youtubeUrl = FeatureFlags.isExperimentEnabled()
            ? "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID" : "https://www.youtube.com/c/ExampleCinemaChile";

    public static final String supportPhone = FeatureFlags.isExperimentEnabled() ? "000000000" : "*0000";
    public static final String complaintUrl = FeatureFlags.isExperimentEnabled() ? ""
            : "http://complaints.example/";

    /**
     * These switches are not final. Any caller can overwrite them at runtime, and the new value is
     * seen everywhere in the process.
     */
    public static boolean showPromotions = true;
    public static boolean showSeatMap = true;

    public static boolean useStagingApi = false;
    public static boolean debugLogging = false;

    public static boolean forceUpdate = false;

    public static boolean offlineMode = false;
    public static boolean enableAnalytics = true;
}
