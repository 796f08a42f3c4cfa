/*
 * Builds Firebase Analytics event bundles for screen views and user actions and sends each one
 * through logEvent. Screen class names are turned into readable titles and section names by the
 * switch helpers. The bundles also carry values read from shared state: login status from
 * AccountHelper, the current user's loyalty category, and environment and country labels chosen by
 * FeatureFlags checks. The methods keep no state of their own, so they can be called in any order
 * once the application instance exists.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torvelor.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    /**
     * Sends a "screen_view" event whose fields are all fixed except seccion_previa, which comes
     * from getPreviousSection; for example "CandyStoreFragment" gives "pelicula" and an unlisted
     * name gives an empty string.
     */
    public static void trackLoginScreen(String screenName) {
        Log.e("FireBaseHelper", "loadingScreen: ");
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", "login-inicio");
        bundle.putString("screen_name", "inicio");
        bundle.putString("tipo_pantalla", "screen ");
        bundle.putString("categoria_pantalla", "happy-path");
        bundle.putString("eventCategory", "");
        bundle.putString("eventAction", "");
        bundle.putString("eventLabel", "");
        bundle.putString("seccion_origen", "inicio");
        bundle.putString("tipo_de_proceso", "login");
        bundle.putString("paso", "login-inicio");
        String s = getPreviousSection(screenName);
        bundle.putString("seccion_previa", s);
        logEvent("screen_view", bundle);
    }

    /**
     * Sends an "openScreen" event whose screen_name is the title from getTitleScreen, so a class
     * name with no case there is logged with an empty title. userId is always empty, and
     * userCategory is added only while a current user exists.
     */
    public static void trackScreenOpen(String screenName) {
        Bundle bundle = new Bundle();

        String title = AnalyticsHelper.getTitleScreen(screenName);
        bundle.putString("screen_name", title);
        bundle.putString("userId", "");
        String loginStatus = AnalyticsHelper.getLoginStatus();
        bundle.putString("userLoginStatus", loginStatus);
        if(BaseApplication.getInstance().getCurrentUser() != null )
            bundle.putString("userCategory", (BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory()));
        String enviroment = AnalyticsHelper.getEnvironmentName();
        bundle.putString("ambiente", enviroment);
        String country = AnalyticsHelper.getCountryName();
        bundle.putString("pais", country);
        logEvent("openScreen", bundle);
    }

    /**
     * All of this class's events go out here; BaseApplication.getInstance() must return the
     * running application, since that is the context handed to FirebaseAnalytics.
     */
    public static void logEvent(String event, Bundle bundle){
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(event, bundle);
    }

    /**
     * eventCategory is stored even when empty, while eventAction and eventLabel are left out of
     * the bundle when null or empty, so ("Compra", "", "", "Home") sends only the category, screen
     * and country.
     */
    public static void trackVirtualEvent(String eventCategory, String eventAction, String eventLabel, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        if (!TextUtils.isEmpty(eventAction)) {
            bundle.putString("eventAction", eventAction);
        }

        if (!TextUtils.isEmpty(eventLabel)) {
            bundle.putString("eventLabel", eventLabel);
        }

        String country = AnalyticsHelper.getCountryName();
        bundle.putString("screen_name", screen);
        bundle.putString("pais", country);
        logEvent("virtualEvent", bundle);
    }

    /**
     * Maps a screen or fragment class name, or a tab label such as "Cartelera", to its title.
     * Matching is exact and case-sensitive, any other name gives an empty string, and a null name
     * throws NullPointerException from the switch.
     */
    private static String getTitleScreen(String className) {
        String name = "";

        switch (className) {
            case "OrderConfirmationActivityDulceriaCanje":
                name = "Dulceria | Canje satisfactorio";
                break;
            case "OrderConfirmationActivityCanje":
                name = "Compra | Canje satisfactorio";
                break;
            case "CartDetailDialog":
                name = "Compra | Resumen de compra";
                break;
            case "ConcessionsCatalogFragment":
                name = "Dulceria | Selecciona productos";
                break;
            case "ConcessionsLandingFragment":
                name = "Dulceria | Landing";
                break;
            case "ConcessionsPaymentFragment":
                name = "Dulceria | Formas de pago";
                break;
            case "OrderConfirmationActivity":
                name = "Compra | Pago satisfactorio";
                break;
            case "PaymentFragment":
                name = "Compra | Formas de pago";
                break;
            case "SeatSelectionFragment":
                name = "Compra | Selecciona butacas";
                break;
            case "TicketsFragment":
                name = "Compra | Compra entradas";
                break;
            case "OrderConfirmationActivityDulceria":
                name = "Dulceria | Pago satisfactorio";
                break;
            case "ProfilePurchaseDetail":
                name = "Mi Perfil | Mis compras | Detalle";
                break;
            case "PromotionsActivity":
                name = "Promociones";
                break;
            case "DataValidationFragment":
                name = "Login | Activa tu cuenta";
                break;
            case "JoinUsFragment":
                name = "Login | Únete";
                break;
            case "LoginFragment":
                name = "Login | Inicia sesión";
                break;
            case "MoreFragment":
                name = "Más";
                break;
            case "MyProfileFragment":
                name = "Mi Perfil | Home";
                break;
            case "MyProfileInfoFragment":
                name = "Mi Perfil | Datos Socio Acme";
                break;
            case "MyShoppingsFragment":
                name = "Mi Perfil | Mis compras";
                break;
            case "CandyStoreFragment":
                name = "Compra | Dulcería";
                break;
            case "Eventos":
                name = "Películas | Eventos";
                break;
            case "Cartelera":
                name = "Películas | Cartelera";
                break;
            case "Próximamente":
                name = "Películas | Próximos Estrenos";
                break;
            case "HomeFragment":
                name = "Home";
                break;
            case "MovieTheaterListFragment":
                name = "Cines | Lista de Cines";
                break;
        }
        return name;
    }

    /**
     * Reports "Inició sesión" only when AccountHelper.hasAccount returns true for the application
     * context.
     */
    public static String getLoginStatus() {
        String status = "No inició sesión";
        if (AccountHelper.hasAccount(BaseApplication.getInstance())) {
            status = "Inició sesión";
        }
        return status;
    }

    /**
     * Several step names share one result: the four movie-flow names give "pelicula", the four
     * concession-flow names give "dulceria", and anything else gives an empty string.
     */
    public static String getPreviousSection(String step) {
        String previousSelection = "";
        switch (step){
            case "CandyStoreFragment":
            case "CalneToActivity":
            case "DashboardActivity":
            case "OrderConfirmationActivityPelicula":
                previousSelection = "pelicula";
                break;
            case "ConcessionsCalneToActivity":
            case "ConcessionsLandingFragment":
            case "ConcessionsCatalogFragment":
            case "OrderConfirmationActivityDulceria":
                previousSelection = "dulceria";
                break;
        }
        return previousSelection;
    }

    /**
     * Sent as the ambiente field of openScreen events.
     */
    public static String getEnvironmentName() {
        String environment = "Producción";
        if (FeatureFlags.isFeatureDisabled()) {
            environment = "Prueba";
        }
        return environment;
    }

    /**
     * Uses the same flag as FormatUtils.formatPrice: when isExperimentEnabled() is true the
     * country is "Perú" and prices keep their ".00", otherwise it is "Chile" and ".00" is dropped.
     */
    private static String getCountryName() {
        String country = "Chile";
        if (FeatureFlags.isExperimentEnabled()) {
            country = "Perú";
        }
        return country;
    }

    /**
     * Checks substrings in a fixed order, so the concession screens are matched before the others.
     * "SeatSelectionFragment" gives "asientos", "TicketsFragment" gives "entradas", and every
     * other name, an empty one included, falls through to "pago". A null name throws
     * NullPointerException.
     */
    public static String getPurchaseSection(String screenName) {
        String name;
        if (screenName.contains("ConcessionsLandingFragment")
                || screenName.contains("ConcessionsCatalogFragment")
                || screenName.contains("CandyStoreFragment")) {
            name = "dulceria";
        } else if (screenName.contains("SeatSelectionFragment")) {
            name = "asientos";
        } else if (screenName.contains("TicketsFragment")) {
            name = "entradas";
        } else {
            name = "pago";
        }
        return name;
    }
}
