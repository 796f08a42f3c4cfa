/*
 * Builds Firebase Analytics event bundles for the ticket and concession purchase flows,
 * promotions, movie browsing, sessions and login, grouped by flow into static nested classes.
 * Earlier purchase steps store the movie, cinema, showtime, seats, ticket types, order code and
 * concession summary in static fields of the outer class. Later events read them back through
 * getters, so a seat, popup, error or success event carries what was chosen on earlier screens.
 * Call order therefore matters: detail and showtime events must run before the seat and ticket
 * events that read them. The seat screen, concession-only candy views and the purchase success
 * click reset the concession summary for the next order. Interaction and screen events go out
 * through AnalyticsHelper.logEvent with shared keys such as seccion_origen, paso and screen_class,
 * while dashboard and login events use this class's own logEvent wrapper.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.bootstrap.HomePageAd;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.consessions.Deals;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.tickets.Ticket;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Firebase analytics events for the purchase, login and browsing flows.
 */
public class PurchaseAnalytics {
    /**
     * Log tag returned by getTag and used for the upsell price log line in trackPurchaseBegin.
     */
    private static final String TAG = "l";

    /**
     * Event builders for the movie and cinema detail, catalog, seat, ticket, popup and error
     * screens of the ticket flow; each fills a Bundle with the shared tracking keys and reads
     * purchase state stored in the outer class.
     */
    public static class MovieDetailTracking {

        /**
         * trackingId selects the variant by substring match: the two loading_screen_detail ids
         * give a screen_view with empty category and action, and the click ids give an interaction
         * with category "compra" and action "click". Movie, cinema and genre are stored first, and
         * the showtime and day on time clicks, so the getters read below return this call's
         * values. Example: "click_time_function" with day "Hoy" and showtime "19:30:00" stores
         * "19:30" and "0", then logs an interaction whose screen_class is
         * "compra-entradas-peliculas".
         */
        public static void trackMovieDetail (String trackingId, String nameTracking, String movieTitle, String genre, String complexName, String showtime, String day) {
            // Only detail loads and time clicks overwrite the stored movie, cinema and genre, and
            // the genre is slugged before storing, so getGenre later only strips accents. The
            // click_screen_detail ids keep whatever an earlier call stored.
            if (trackingId.contains("loading_screen_detail_movie") || trackingId.contains("loading_screen_detail_cinema") || trackingId.contains("click_time_function") || trackingId.contains("click_cinema_time_function")){
                setMovieInfo(complexName, movieTitle, PurchaseAnalytics.toSlug(genre));
            }
            String tipoProceso = "compra";
            if (trackingId.contains("click_time_function") || trackingId.contains("click_cinema_time_function")) {
                // The day label is reduced to an offset string: "Hoy" in any case becomes "0",
                // "Mañana" becomes "1", and every other label, including a real date, becomes "2".
                if (day.equalsIgnoreCase("Hoy")) day = "0";
                else if (day.equalsIgnoreCase("Mañana")) day = "1";
                else day = "2";
                // prefix5 keeps the first five characters, so "19:30:00" is stored as "19:30"; a
                // showtime shorter than five characters is stored as an empty string.
                setShowtimeAndDay(PurchaseAnalytics.prefix5(showtime), day);
            }
            Bundle movieDetail3Params = new Bundle();
            // Loading ids send an empty eventCategory and eventAction, matching the screen_view
            // name chosen at the end; every other id is reported as a purchase click.
            movieDetail3Params.putString("eventCategory", trackingId.contains("loading_screen_detail_movie") || trackingId.contains("loading_screen_detail_cinema") ? "" : "compra");
            movieDetail3Params.putString("eventAction", trackingId.contains("loading_screen_detail_movie") || trackingId.contains("loading_screen_detail_cinema") ? "" : "click");
            movieDetail3Params.putString("eventLabel", nameTracking);
            // seccion_origen and paso split by entry point: the movie detail load, the movie
            // detail click and the movie time click count as "peliculas". Every other id,
            // including click_cinema_time_function, counts as "cinemas".
            movieDetail3Params.putString("seccion_origen", (trackingId.contains("loading_screen_detail_movie") || trackingId.contains("click_screen_detail_movie") || trackingId.contains("click_time_function")) ? "peliculas" : "cinemas");
            movieDetail3Params.putString("tipo_de_proceso", tipoProceso);
            movieDetail3Params.putString("tipo_de_subproceso", "entradas");
            movieDetail3Params.putString("paso", (trackingId.contains("loading_screen_detail_movie") || trackingId.contains("click_screen_detail_movie") || trackingId.contains("click_time_function")) ? "compra-peliculas" : "compra-cinemas");
            // Login state is read live from BaseApplication, not from stored state: a null current
            // user reports "invitado", otherwise "logueado".
            movieDetail3Params.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            // A movie detail load sends only the movie and genre; a cinema detail event adds just
            // the cinema slug in the next block.
            if (trackingId.contains("loading_screen_detail_movie")) {
                movieDetail3Params.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                movieDetail3Params.putString("genero", PurchaseAnalytics.getGenre());
            }
            if (trackingId.contains("loading_screen_detail_cinema") || trackingId.contains("click_screen_detail_cinema")) {
                movieDetail3Params.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            }
            // Clicks made after a movie or time is chosen carry the full context. horario and dia
            // are only fresh for the two time-function ids that stored them above; the movie click
            // reuses earlier values.
            if (trackingId.contains("click_screen_detail_movie") || trackingId.contains("click_time_function") || trackingId.contains("click_cinema_time_function")) {
                movieDetail3Params.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                movieDetail3Params.putString("genero", PurchaseAnalytics.getGenre());
                movieDetail3Params.putString("horario", PurchaseAnalytics.getShowtime());
                movieDetail3Params.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
                movieDetail3Params.putString("dia", PurchaseAnalytics.getShowDate());
            }
            // screen_class is built from values already in the bundle, e.g. "compra" + "entradas"
            // + "cinemas" gives "compra-entradas-cinemas", and screen_name repeats seccion_origen.
            movieDetail3Params.putString("screen_class", movieDetail3Params.getString("tipo_de_proceso") + "-" + movieDetail3Params.getString("tipo_de_subproceso") + "-" + (movieDetail3Params.getString("seccion_origen")));
            movieDetail3Params.putString("screen_name", (movieDetail3Params.getString("seccion_origen")));
            // The value "screen " keeps its trailing space; the same literal is used by the other
            // screen-type events in this class.
            movieDetail3Params.putString("tipo_pantalla", "screen ");
            movieDetail3Params.putString("categoria_pantalla", "happy-path");
            // The event name uses the same loading-id test as eventCategory, so in this method a
            // screen_view always carries an empty category and action.
            AnalyticsHelper.logEvent((trackingId.contains("loading_screen_detail_movie") || trackingId.contains("loading_screen_detail_cinema")) ? "screen_view" : "interaction", movieDetail3Params);
        }

        /**
         * Catalog screens for movies and cinemas. nameFb picks the variant by substring:
         * loading_screen_movie and loading_screen_cinema are screen_views with an empty category
         * and action, and other ids are interactions. Unlike the detail events, the movie, genre
         * and cinema come from the arguments here and are not stored, so later steps do not see
         * them.
         */
        public static void trackCatalog (String nameFb, String nameTracking, String label, String genre, String provider) {
            Bundle loadingScreen = new Bundle();
            loadingScreen.putString("eventCategory", nameFb.contains("loading_screen_movie") || nameFb.contains("loading_screen_cinema") ? "" : "compra");
            loadingScreen.putString("eventAction", nameFb.contains("loading_screen_movie") || nameFb.contains("loading_screen_cinema") ? "" : "click");
            loadingScreen.putString("eventLabel", nameTracking);
            // loading_screen_movie, click_movie and click_screen_movie count as the movie catalog.
            // Anything else, such as a cinema id, lands in "catalogo-cinemas" with paso
            // "compra-catalogo-cinemas".
            loadingScreen.putString("seccion_origen", (nameFb.contains("loading_screen_movie") || nameFb.contains("click_movie") || nameFb.contains("click_screen_movie")) ? "catalogo-peliculas" : "catalogo-cinemas");
            loadingScreen.putString("tipo_de_proceso", "compra");
            loadingScreen.putString("tipo_de_subproceso", "entradas");
            loadingScreen.putString("paso", (nameFb.contains("loading_screen_movie") || nameFb.contains("click_movie") || nameFb.contains("click_screen_movie")) ? "compra-catalogo-peliculas" : "compra-catalogo-cinemas");
            loadingScreen.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            // Only ids containing click_movie carry pelicula and genero, both slugged from the
            // arguments, so label and genre must be non-null on those calls.
            if (nameFb.contains("click_movie")) {
                loadingScreen.putString("pelicula", PurchaseAnalytics.toSlug(label));
                loadingScreen.putString("genero", PurchaseAnalytics.toSlug(genre));
            }
            // Cinema clicks add the slugged provider, e.g. provider "Plaza Norte" gives sede
            // "plaza-norte".
            if (nameFb.contains("click_cinema")) {
                loadingScreen.putString("sede", PurchaseAnalytics.toSlug(provider));
            }
            loadingScreen.putString("screen_class", loadingScreen.getString("tipo_de_proceso") + "-" + loadingScreen.getString("tipo_de_subproceso") + "-" + (loadingScreen.getString("seccion_origen")));
            loadingScreen.putString("screen_name", (loadingScreen.getString("seccion_origen")));
            loadingScreen.putString("tipo_pantalla", "screen ");
            loadingScreen.putString("categoria_pantalla", "happy-path");
            AnalyticsHelper.logEvent((nameFb.contains("loading_screen_movie") || nameFb.contains("loading_screen_cinema")) ? "screen_view" : "interaction", loadingScreen);
        }

        /**
         * Seat and ticket screens: loading ids give screen_views and click ids give interactions.
         * The method also records purchase state. Entering the seat screen clears the concession
         * summary, and continuing from seats stores the seat label and seat names. Continuing from
         * tickets stores the ticket-type summary and order code, then logs a separate add_to_cart
         * event. Movie, genre, showtime, cinema and day come from what earlier detail events
         * stored.
         */
        public static void trackSeats (String nameFb, String nameTracking, String label, ArrayList<Seat> seats, String seatsLabel, ArrayList<Ticket> primaryTickets, String orderCode, ArrayList<Ticket> extraTickets) {
            if (nameFb.contains("loading_screen_seats")) {
                // A new seat selection starts a new order, so concession names and counts left
                // from a previous order are reset to empty strings and zeros before any event
                // reads them.
                PurchaseAnalytics.setConcessionSummary("", "", 0, 0);
            }
            Bundle seatsTickets = new Bundle();
            seatsTickets.putString("eventCategory", nameFb.contains("loading_screen_seats") || nameFb.contains("loading_screen_tickets") ? "" : "compra");
            seatsTickets.putString("eventAction", nameFb.contains("loading_screen_seats") || nameFb.contains("loading_screen_tickets") ? "" : "click");
            // Click labels are accent-stripped and slugged, e.g. "Continuar Compra" becomes
            // "continuar-compra"; loading events send an empty label.
            seatsTickets.putString("eventLabel", nameFb.contains("loading_screen_seats") || nameFb.contains("loading_screen_tickets") ? "" : PurchaseAnalytics.toSlug(PurchaseAnalytics.removeAccents(nameTracking)));
            // The seat screen ids and the seat continue button map to "asientos" and
            // "compra-asientos"; every other id, such as the ticket screen ids, maps to
            // "entradas".
            seatsTickets.putString("seccion_origen", (nameFb.contains("loading_screen_seats") || nameFb.contains("click_screen_seats") || nameFb.contains("click_continue_seats")) ? "asientos" : "entradas");
            seatsTickets.putString("tipo_de_proceso", "compra");
            seatsTickets.putString("tipo_de_subproceso", "entradas");
            seatsTickets.putString("paso", (nameFb.contains("loading_screen_seats") || nameFb.contains("click_screen_seats") || nameFb.contains("click_continue_seats")) ? "compra-asientos" : "compra-entradas");
            seatsTickets.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            seatsTickets.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
            seatsTickets.putString("genero", PurchaseAnalytics.getGenre());
            seatsTickets.putString("horario", PurchaseAnalytics.getShowtime());
            seatsTickets.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            seatsTickets.putString("dia", PurchaseAnalytics.getShowDate());
            // The summary is stored before the bundle reads getTicketTypes below. Tracking is off
            // on this pass, so no add_to_cart is logged yet.
            if (nameFb.contains("click_continue_tickets")) {
                PurchaseAnalytics.setOrderInfo(PurchaseAnalytics.ticketSummary(primaryTickets, extraTickets, false), orderCode);
            }
            // seatsLabel is stored as the seat count, and the joined seat names go into the
            // ticketType field, which trackPurchaseSuccess later tests for emptiness. With a null
            // seat list nothing is stored and the earlier values stay.
            if (nameFb.contains("click_continue_seats") && seats != null) {
                PurchaseAnalytics.setSeatsAndType(seatsLabel, PurchaseAnalytics.seatNames(seats));
            } else if (nameFb.contains("click_continue_tickets")) {
                // getTicketTypes drops the trailing dash and strips accents, e.g. stored
                // "niño-general-" goes out as "nino-general".
                seatsTickets.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                seatsTickets.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            // num_butacas is sent on the ticket screen events and both continue buttons; on
            // click_continue_seats it is the label stored just above.
            if (nameFb.contains("loading_screen_tickets") || nameFb.contains("click_screen_tickets") || nameFb.contains("click_continue_seats") || nameFb.contains("click_continue_tickets")) {
                seatsTickets.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
            }
            seatsTickets.putString("screen_class", seatsTickets.getString("tipo_de_proceso") + "-" + seatsTickets.getString("tipo_de_subproceso") + "-" + (seatsTickets.getString("seccion_origen")));
            seatsTickets.putString("screen_name", (seatsTickets.getString("seccion_origen")));
            seatsTickets.putString("tipo_pantalla", "screen ");
            seatsTickets.putString("categoria_pantalla", "happy-path");
            AnalyticsHelper.logEvent((nameFb.contains("loading_screen_seats") || nameFb.contains("loading_screen_tickets")) ? "screen_view" : "interaction", seatsTickets);
            // Runs after the interaction event, so add_to_cart follows it in the log order. The
            // second ticketSummary call rebuilds the same summary and stores it with the order
            // code again.
            if (nameFb.contains("click_continue_tickets")) {
                // Second pass also logs the add_to_cart event for the selected tickets
                PurchaseAnalytics.setOrderInfo(PurchaseAnalytics.ticketSummary(primaryTickets, extraTickets, true), orderCode);
            }
        }

        /**
         * Popups raised during the ticket flow. nameTracking decides view versus click: labels
         * containing popup-importante, popup-espera or popup-recuerda are views logged as
         * screen_view, and the rest are interactions. nameFb decides the section. Every popup
         * carries the movie context stored by earlier steps.
         */
        public static void trackPopup (String nameFb, String nameTracking, String label, String provider) {
            Bundle popupTracking = new Bundle();
            popupTracking.putString("eventCategory", "compra");
            popupTracking.putString("eventAction", (nameTracking.contains("popup-importante") || nameTracking.contains("popup-espera") || nameTracking.contains("popup-recuerda")) ? "view" : "click");
            popupTracking.putString("eventLabel", nameTracking);
            // Checked in order, so the first match wins: popup_movie gives "peliculas",
            // popup_cancel_seats "asientos", popup_cancel_candy "duceria", popup_cancel_pago
            // "pago", popup_cinema "cinemas", and anything else "entradas".
            popupTracking.putString("seccion_origen", nameFb.contains("popup_movie") ? "peliculas" : nameFb.contains("popup_cancel_seats") ? "asientos" : nameFb.contains("popup_cancel_candy") ? "duceria" : nameFb.contains("popup_cancel_pago") ? "pago" : nameFb.contains("popup_cinema") ? "cinemas" : "entradas");
            popupTracking.putString("tipo_de_proceso", "compra");
            popupTracking.putString("tipo_de_subproceso", "entradas");
            // paso reuses the section just chosen, e.g. "asientos" gives "compra-asientos".
            popupTracking.putString("paso", "compra-" + (popupTracking.getString("seccion_origen")));
            popupTracking.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            popupTracking.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
            popupTracking.putString("genero", PurchaseAnalytics.getGenre());
            popupTracking.putString("horario", PurchaseAnalytics.getShowtime());
            popupTracking.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            popupTracking.putString("dia", PurchaseAnalytics.getShowDate());
            // Seat count, ticket type and order code are only sent for popups raised once tickets
            // exist: cancelling tickets, the tickets reminder and cancelling payment.
            if (nameFb.contains("popup_cancel_ticket") || nameFb.contains("popup_remember_tickets") || nameFb.contains("popup_cancel_pago")) {
                popupTracking.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                popupTracking.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                popupTracking.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            popupTracking.putString("screen_class", popupTracking.getString("tipo_de_proceso") + "-" + popupTracking.getString("tipo_de_subproceso") + "-" + (popupTracking.getString("seccion_origen")));
            popupTracking.putString("screen_name", (popupTracking.getString("seccion_origen")));
            // Screen type is derived from the slugged label: a label containing "popup" is an
            // optional popup, and any other label is a happy-path screen.
            popupTracking.putString("tipo_pantalla", (PurchaseAnalytics.toSlug(nameTracking).contains("popup")) ? "popup" : "screen ");
            popupTracking.putString("categoria_pantalla", (PurchaseAnalytics.toSlug(nameTracking).contains("popup")) ? "optional" : "happy-path");
            // The event name follows eventAction, so the three view labels above log a screen_view
            // and every other label logs an interaction.
            AnalyticsHelper.logEvent(!popupTracking.getString("eventAction").contains("view") ? "interaction" : "screen_view", popupTracking);
        }

        /**
         * Purchase error screens and their buttons. screenName "screen_purchase_error" in any case
         * is a view logged as error_view, and any other screen name is a click logged as
         * error_interaction. The error string goes through AnalyticsHelper.getPurchaseSection to
         * name the section, and isConcession switches between the concession and ticket flows. All
         * stored purchase state, including the concession summary, is attached.
         */
        public static void trackError (String screenName, String trackingId, String description, String screenError, boolean isConcession, String error) {
            Bundle purchaseError = new Bundle();
            purchaseError.putString("eventCategory", "error");
            purchaseError.putString("eventAction", screenName.equalsIgnoreCase("screen_purchase_error") ? "view" : "click");
            purchaseError.putString("eventLabel", PurchaseAnalytics.toSlug(trackingId));
            // The same section helper result is used three times: with an "error-" prefix for
            // seccion_origen, with "compra-" for paso, and as the last part of screen_class.
            purchaseError.putString("seccion_origen", "error-" + AnalyticsHelper.getPurchaseSection(error));
            purchaseError.putString("tipo_de_proceso", "compra");
            purchaseError.putString("tipo_de_subproceso", isConcession ? "dulceria" : "entradas");
            purchaseError.putString("seccion_previa", isConcession ? "dulceria" : "pelicula");
            purchaseError.putString("paso", "compra-" + AnalyticsHelper.getPurchaseSection(error));
            purchaseError.putString("descripcion", PurchaseAnalytics.toSlug(description));
            purchaseError.putString("metodo_de_pago", "transbank");
            purchaseError.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            purchaseError.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
            purchaseError.putString("genero", PurchaseAnalytics.getGenre());
            purchaseError.putString("horario", PurchaseAnalytics.getShowtime());
            purchaseError.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            purchaseError.putString("dia",PurchaseAnalytics.getShowDate());
            purchaseError.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
            purchaseError.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
            purchaseError.putString("codigo", PurchaseAnalytics.getOrderCode());
            // dulceria is the stored concession names with the last dash trimmed. num_dulceria
            // counts only concession items, without the upsell count that the success events add.
            purchaseError.putString("dulceria",PurchaseAnalytics.getConcessionNames());
            purchaseError.putString("num_dulceria", String.valueOf(PurchaseAnalytics.getConcessionCount()));
            purchaseError.putString("screen_class", purchaseError.getString("tipo_de_proceso") + "-" + purchaseError.getString("tipo_de_subproceso") + "-" + AnalyticsHelper.getPurchaseSection(error));
            purchaseError.putString("screen_name", (purchaseError.getString("seccion_origen")));
            purchaseError.putString("tipo_pantalla", "screen ");
            purchaseError.putString("categoria_pantalla", "error");
            AnalyticsHelper.logEvent(purchaseError.getString("eventAction").contains("view") ? "error_view" : "error_interaction", purchaseError);
        }
    }

    /**
     * Getters for the stored movie context strip combining accents on the way out, e.g. "Acción"
     * is returned as "Accion". They do not slug, so callers apply toSlug where a slug is needed.
     */
    public static String getGenre() {
        return stripAccents(genre);
    }
    public static String getMovieName() {
        return stripAccents(movieName);
    }
    public static String getCinemaName() {
        return stripAccents(cinemaName);
    }

    /**
     * Fallback value for fields that have no data, such as missing filters, coupons, creative
     * names or guest user properties.
     */
    public static String getNotAvailable() {
        return "(not available)";
    }
    /**
     * Seat count label stored by the click_continue_seats event in trackSeats; empty until then.
     */
    public static String getSeatsLabel() {
        return seatsLabel;
    }
    /**
     * Screen name stored by the last purchase summary view in trackDetailView; empty until then.
     */
    public static String getCurrentScreen() {
        return currentScreen;
    }

    public static String getShowtime() {
        return showtime;
    }

    /**
     * Section stored from actionFb by the last purchase summary view; trackDetailView builds
     * seccion_origen and paso from it.
     */
    public static String getPreviousSection() {
        return previousSection;
    }

    /**
     * Returns the stored seat-name list without its trailing dash, e.g. "B5-B4-" gives "B5-B4". An
     * empty string stays empty because trimLastChar falls back to its input.
     */
    public static String getTicketType() {
        return trimLastChar(ticketType);
    }

    /**
     * Ticket-type summary from setOrderInfo, with the trailing dash removed and accents stripped.
     */
    public static String getTicketTypes() {
        return stripAccents(trimLastChar(ticketTypes));
    }

    /**
     * Requires a logged-in user whose loyalty category is set, since both are dereferenced
     * directly. trackSession only reaches trackLoggedIn when getCurrentUser is not null.
     */
    public static String getLoyaltyCategory2() {
        return BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory().toLowerCase();
    }
    /**
     * Member id tag of the current user; like the loyalty getter, it needs a logged-in user.
     */
    public static String getMemberId() {
        return BaseApplication.getInstance().getCurrentUser().getMemberIdTag();
    }

    // ─────────────────────────  Default fallbacks  ─────────────────────────
    private static String concessionNames = "", upsellNames = "", cinemaName = "", movieName = "", genre = "",
            showDate = "", showtime = "", seatsLabel = "", ticketType = "", ticketTypes = "", orderCode = "",
            datoFlags = "", previousSection = "", currentScreen = "";
    /**
     * The string fields above start empty and are shared by every tracker for the life of the
     * process. These counts are summed selected quantities, not distinct items: two units of one
     * combo count as 2.
     */
    private static int concessionCount = 0, upsellCount = 0;
    /**
     * Concession tabs and upsell saved by setPurchase when a purchase summary is opened;
     * trackDetailView checks them before walking the tabs and deals passed to it.
     */
    private static List<ExpandableConcessionTabs> tabs;
    private static ConcessionUpsell upsell;

    /**
     * Stored names keep the trailing dash added by the builders in trackPurchaseConcessions. This
     * getter removes it and strips accents, e.g. "combo-duo-" becomes "combo-duo".
     */
    public static String getConcessionNames() {
        return stripAccents(trimLastChar(concessionNames));
    }

    public static String getUpsellNames() {
        return stripAccents(trimLastChar(upsellNames));
    }

    /**
     * Total selected quantity of list concessions saved by the last "continuar" click in
     * trackPurchaseConcessions. It is reset to 0 by the seat screen, non-CandyStore candy views
     * and trackPurchaseSuccess.
     */
    public static int getConcessionCount() {
        return concessionCount;
    }

    public static int getUpsellCount() {
        return upsellCount;
    }

    /**
     * Thin wrapper used by the dashboard and login trackers, which fetch their own
     * FirebaseAnalytics instance; the other events logged in this class go through
     * AnalyticsHelper.logEvent.
     */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Stores the pair built by trackPurchaseConcessions, "<upsell present>-<upsell item chosen>"
     * such as "true-false", so success events can send it later as dato_2.
     */
    public static void setDatoFlags(String flags) {
        PurchaseAnalytics.datoFlags = flags;
    }

    /**
     * Overwrites all four concession summary values at once. Callers pass empty strings and zeros
     * to reset, or names that end in a dash, which the getters remove.
     */
    public static void setConcessionSummary(String concessionNames, String upsellNames, int concessionCount, int upsellCount) {
        PurchaseAnalytics.concessionNames = concessionNames;
        PurchaseAnalytics.upsellNames = upsellNames;
        PurchaseAnalytics.concessionCount = concessionCount;
        PurchaseAnalytics.upsellCount = upsellCount;
    }

    /**
     * Called by the concession landing popup, which passes its actionFb as the cinema name.
     */
    public static void setCinemaName(String name) {
        cinemaName = name;
    }

    /**
     * Uppercases the first character and lowercases the rest, e.g. "LAS CONDES" becomes "Las
     * condes". The input must hold at least one character, since substring(0, 1) on an empty
     * string throws.
     */
    public static String capitalize(String input) {
        return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
    }

    /**
     * Package-private aliases that let other classes in app.util use the private string helpers;
     * slugify and toSlug give the same result.
     */
    static String getTag() {return TAG;}
    static String slugify(String text) {return dashSlug(text);}
    static String removeAccents(String text) {return stripAccents(text);}
    static String trimLast(String text) {return trimLastChar(text);}
    static String prefix5(String text) {return firstFive(text);}
    /**
     * Takes a raw ArrayList, so every element must be a Seat or the loop in seatNamesList throws a
     * ClassCastException.
     */
    static String seatNames(ArrayList list) {return seatNamesList(list);}
    static String ticketSummary(ArrayList<Ticket> t, ArrayList<Ticket> v, boolean b) {return ticketSummaryList(t, v, b);}

    /**
     * Snapshots the concession tabs, upsell, previous section and current screen when a purchase
     * summary opens. Later summary clicks read them back to fill the section and decide which
     * fields to send.
     */
    public static void setPurchase(List<ExpandableConcessionTabs> tabs, ConcessionUpsell upsell, String previousSection, String currentScreen) {
        PurchaseAnalytics.tabs = tabs;
        PurchaseAnalytics.upsell = upsell;
        PurchaseAnalytics.previousSection = previousSection;
        PurchaseAnalytics.currentScreen = currentScreen;
    }

    /**
     * Called from movie detail loads and time clicks; the genre arrives already slugged from
     * trackMovieDetail.
     */
    public static void setMovieInfo(String complex, String name, String genre) {
        cinemaName = complex;
        movieName = name;
        PurchaseAnalytics.genre = genre;
    }

    /**
     * The second argument receives the joined seat names, not a ticket type; getTicketType trims
     * it and trackPurchaseSuccess tests it for emptiness.
     */
    public static void setSeatsAndType(String seats, String type) {
        seatsLabel = seats;
        ticketType = type;
    }

    /**
     * Stores the ticket-type summary from ticketSummary, still ending in a dash, and the order
     * code read by later ticket, popup, error and success events.
     */
    public static void setOrderInfo(String types, String code) {
        ticketTypes = types;
        orderCode = code;
    }

    /**
     * Lowercases the text and replaces each space with a dash, e.g. "Combo Duo" becomes
     * "combo-duo", the same result as toSlug. Null input throws.
     */
    private static String dashSlug(String input) {
        return input.toLowerCase().replace(" ", "-");
    }

    /**
     * Lowercases and turns every space into a dash, e.g. "Plaza Norte" becomes "plaza-norte".
     * Other whitespace and accents are kept, so callers strip accents separately. Null input
     * throws a NullPointerException, which none of the callers shown here catches.
     */
    public static String toSlug(String input) {
        return input.toLowerCase().replace(' ', '-');
    }

    /**
     * Decomposes to NFD so each accented letter splits into a base letter and a combining mark,
     * then deletes the marks, e.g. "Dulcería" becomes "Dulceria". Any exception returns the input
     * unchanged.
     */
    private static String stripAccents(String in) {
        try {
            return Normalizer.normalize(in, Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        } catch (Exception ignore) {
            return in;
        }
    }

    /**
     * Drops the last character, which removes the trailing separator left by the name builders.
     * For an empty string, substring(0, -1) throws and the catch returns the empty input
     * unchanged.
     */
    private static String trimLastChar(String in) {
        try {
            return in.substring(0, in.length() - 1);
        } catch (Exception ignore) {
            return in;
        }
    }

    /**
     * Returns the first five characters, or an empty string when the input is shorter than five or
     * null.
     */
    private static String firstFive(String in) {
        try {
            return in.substring(0, 5);
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * Each seat is inserted at the front, so the result lists seats in reverse order with a dash
     * after every entry, e.g. seats A1 then A2 give "A2-A1-".
     */
    private static String seatNamesList(ArrayList<Seat> seats) {
        StringBuilder sb = new StringBuilder();
        for (Seat s : seats) sb.insert(0, s.getRowName() + s.getId() + "-");
        return sb.toString();
    }

    /**
     * Walks the primary tickets, then the extra tickets, prepending each slugged description and a
     * dash to the summary and adding one ecommerce item bundle per ticket. A primary ticket adds
     * quantity × cents to the running value and reports its quantity; each extra ticket adds its
     * price once and reports quantity 1. When track is true the add_to_cart event is logged; the
     * summary string is returned either way.
     */
    private static String ticketSummaryList(ArrayList<Ticket> primary, ArrayList<Ticket> extra, boolean track) {
        StringBuilder sb = new StringBuilder();
        Bundle e = new Bundle();
        ArrayList<Bundle> items = new ArrayList<>();
        int value = 0;
        if (primary != null) {
            for (Ticket t : primary)
                if (t != null && t.getTicketTypeCode() != null && !t.getTicketTypeCode().isEmpty() && t.getSelectionQuantity() > 0) {
                    sb.insert(0, dashSlug(t.getDescription()) + "-");
                    // Integer cents product, e.g. 3 tickets at 4500 add 13500 to value.
                    value += t.getSelectionQuantity() * t.getPriceInCents();
                    Bundle i = new Bundle();
                    i.putString("item_name", toSlug(t.getDescription()));
                    i.putString("item_id", t.getTicketTypeCode());
                    i.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(t.getPriceInCents())));
                    i.putString("item_brand", "entradas");
                    // Loyalty-only ticket types are categorised as "tus-beneficios", and all
                    // others as "entradas-generales".
                    i.putString("item_category", t.isAvailableForLoyaltyMembersOnly() ? "tus-beneficios" : "entradas-generales");
                    // Primary tickets carry the stored movie slug as item_category2, while the
                    // extra tickets below carry the cinema slug.
                    i.putString("item_category2", toSlug(getMovieName()));
                    i.putLong("quantity", t.getSelectionQuantity());
                    i.putString("coupon", "none");
                    i.putLong("discount", 0);
                    items.add(i);
                }
        }
        // Extra tickets have no quantity check; each one with a type code counts as a single unit
        // at its own price.
        if (extra != null) {
            for (Ticket t : extra)
                if (t != null && t.getTicketTypeCode() != null && !t.getTicketTypeCode().isEmpty()) {
                    sb.insert(0, dashSlug(t.getDescription()) + "-");
                    value += t.getPriceInCents();
                    Bundle i = new Bundle();
                    i.putString("item_name", toSlug(t.getDescription()));
                    i.putString("item_id", t.getTicketTypeCode());
                    i.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(t.getPriceInCents())));
                    i.putString("item_brand", "entradas");
                    i.putString("item_category", t.isAvailableForLoyaltyMembersOnly() ? "tus-beneficios" : "entradas-generales");
                    i.putString("item_category2", toSlug(getCinemaName()));
                    i.putLong("quantity", 1);
                    i.putString("coupon", "none");
                    i.putLong("discount", 0);
                    items.add(i);
                }
        }
        e.putString("currency", "CLP");
        // value is the running cents total, e.g. 2 × 5000 primaries plus one 3000 extra gives
        // 13000, which goes through FormatUtils.formatPrice and is parsed back as a double.
        e.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(value)));
        e.putParcelableArrayList("items", items);
        // Only the second call from trackSeats passes true, so the first call stores state without
        // logging.
        if (track) AnalyticsHelper.logEvent("add_to_cart", e);
        // Prepending reverses the order, e.g. primaries "General" then "Senior" give
        // "senior-general-", which getTicketTypes later trims to "senior-general".
        return sb.toString();
    }

    /**
     * Stores the five-character showtime and the day offset ("0", "1" or "2") produced by
     * trackMovieDetail.
     */
    public static void setShowtimeAndDay(String time, String day) {
        showtime = time;
        showDate = day;
    }

    public static String getOrderCode() {
        return orderCode;
    }

    public static ConcessionUpsell getUpsell() {
        return upsell;
    }

    public static String getDatoFlags() {
        return datoFlags;
    }

    public static String getShowDate() {
        return showDate;
    }

    /**
     * Environment label: "QA" when FeatureFlags.isFeatureDisabled() returns true, otherwise
     * "Producción"; every bundle with an ambiente key reads it fresh.
     */
    public static String getEnvironment() {
        return FeatureFlags.isFeatureDisabled() ? "QA" : "Producción";
    }

    public static List<ExpandableConcessionTabs> getTabs() {
        return tabs;
    }

    /**
     * Fetches the FirebaseAnalytics instance for the application context on each call.
     */
    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(BaseApplication.getAppContext());
    }

    /**
     * Checkout bundles for the movie funnel, using keys such as item_variant, item_brand and
     * productos with fixed Spanish labels for category and funnel. Show dates are parsed from a
     * yyyy-MM-dd date plus a time string and reformatted with DateFormats.
     */
    public static class MovieCheckoutTracking {
        /**
         * Builds the purchase summary: one product per selected primary ticket, one per extra
         * ticket and one per selected concession item. These are wrapped in a transaction bundle
         * with payment method, transaction id, complex and total. Null ticket lists are replaced
         * with empty ones. concessionTabs is walked inside a try block, so a null list or a
         * malformed tab ends the concession part without losing the ticket products already added.
         */
        public static void trackMovieFunnelPurchase(List<Ticket> primaryTickets, List<Ticket> extraTickets, List<ExpandableConcessionTabs> concessionTabs, String complexName, String movieName, String genre, String technology, String filterTV2, String filterPopcorn, List<String> filterProp, String functionHourssString, String contractSystemString, String codeTransaction, String paymentMethod, int priceTotal, String ticketID) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            if (primaryTickets == null) {
                primaryTickets = new ArrayList<>();
            }

            if (extraTickets == null) {
                extraTickets = new ArrayList<>();
            }


            ArrayList<Bundle> list = new ArrayList<>();

            // A primary ticket counts only with a non-empty type code and a positive selection
            // quantity; item_id is the ticketID argument for every product, not a per-ticket code.
            for (Ticket item : primaryTickets) {
                if (item != null && item.getTicketTypeCode() != null && !item.getTicketTypeCode().isEmpty() && item.getSelectionQuantity() > 0) {
                    Bundle product = new Bundle();
                    product.putString("item_id", ticketID);
                    product.putString("currency", "CLP");
                    product.putString("item_name", movieName);
                    product.putString("item_category", "Películas");
                    product.putString("item_variant", String.format("Género: %s", genre));
                    // complexName must be non-empty because capitalize reads its first character,
                    // e.g. "la reina" gives "Complejo: CP La reina".
                    product.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                    // Here the price goes in as the formatted string, while the extra-ticket and
                    // concession products parse it into a double.
                    product.putString("price", FormatUtils.formatPrice(item.getPriceInCents()));
                    product.putLong("quantity", item.getSelectionQuantity());
                    product.putString("coupon", getNotAvailable());
                    product.putString("tipo_boleto", item.getDescription());
                    // getFormat and getTheaterType read positions 0 and 1 of filterProp, falling
                    // back to "(not available)" when the list is shorter.
                    product.putString("formato_pelicula", getFormat(filterProp));
                    product.putString("idioma_pelicula", technology != null ? technology : getNotAvailable());
                    product.putString("estado_pelicula", filterTV2 != null ? filterTV2 : getNotAvailable());
                    product.putString("tipo_cine", getTheaterType(filterProp));
                    product.putString("censura_pelicula", filterPopcorn);

                    // The time is appended to the running date string for every selected item, so
                    // after the first item the string holds extra trailing times.
                    // DateFormat.parse(String) reads from the start and may ignore trailing text,
                    // so each pass yields the same date-time.
                    functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                    Date myDate = null;
                    try {
                        myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // fecha_funcion is the parsed show date reformatted with the weekday format,
                    // and hora_funcion keeps the raw time string.
                    product.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));     // Ticket_date
                    product.putString("hora_funcion", contractSystemString);       // Ticket_time
                    product.putString("tipo_funnel", "Checkout películas");
                    list.add(product);
                }
            }

            // Voucher ids of extra tickets build up across the loop, joined with " | ", and each
            // extra product carries the list gathered so far: vouchers V1 then V2 give coupons
            // "V1" and "V1 | V2". An extra ticket without a type code adds no voucher but still
            // gets a product with the current list or "(not available)".
            String couponNumbers = "";
            for (Ticket item : extraTickets) {
                if (item.getTicketTypeCode() != null && !item.getTicketTypeCode().isEmpty()) {
                    if (couponNumbers.isEmpty()) {
                        couponNumbers = String.format("%s", item.getVoucherId());
                    } else {
                        couponNumbers = couponNumbers.concat(" | ").concat(String.format("%s", item.getVoucherId()));
                    }
                }
                Bundle combos = new Bundle();
                if (!couponNumbers.isEmpty()) {
                    combos.putString("coupon", couponNumbers);
                } else {
                    combos.putString("coupon", getNotAvailable());
                }
                combos.putString("item_id", ticketID);
                combos.putString("currency", "CLP");
                combos.putString("item_name", "PROD - " + movieName);
                combos.putString("item_category", "Películas");
                combos.putString("item_variant", String.format("Género: %s", genre));
                combos.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                combos.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                combos.putLong("quantity", item.getSelectionQuantity());
                combos.putString("tipo_boleto", item.getDescription());
                combos.putString("formato_pelicula", getFormat(filterProp));
                combos.putString("idioma_pelicula", technology != null ? technology : getNotAvailable());
                combos.putString("estado_pelicula", filterTV2 != null ? filterTV2 : getNotAvailable());
                combos.putString("tipo_cine", getTheaterType(filterProp));
                combos.putString("censura_pelicula", filterPopcorn);

                functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                Date myDate = null;
                try {
                    myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                combos.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                combos.putString("hora_funcion", contractSystemString);
                list.add(combos);
            }

            // Each tab's first entry is cast to ExpandableConcessionItem, and its items with a
            // positive selected quantity become "Dulcería" products. An exception anywhere in the
            // walk keeps the products gathered before it.
            try {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            Bundle product = new Bundle();
                            product.putString("item_id", item.getId());
                            product.putString("currency", "CLP");
                            product.putString("item_name", item.getDescription());
                            product.putString("item_category", "Dulcería");
                            product.putString("item_variant", String.format("Dulcería: %s", item.getCategoryName()));
                            product.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                            product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                            product.putLong("quantity", item.getSelectedQuantity());

                            functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                            Date myDate = null;
                            try {
                                myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            product.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                            product.putString("hora_funcion", contractSystemString);
                            product.putString("tipo_funnel", "Checkout dulcería");
                            list.add(product);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Transaction-level bundle: affiliation names the complex, value is priceTotal passed
            // through FormatUtils.formatPrice, tax and shipping are fixed at zero, and screen_name
            // marks the thank-you step.
            Bundle ai = new Bundle();
            ai.putString("medio_pago", paymentMethod);
            ai.putParcelableArrayList("productos", list);
            ai.putString("transaction_id", codeTransaction);
            ai.putString("affiliation", String.format("Complejo: CP %s", PurchaseAnalytics.capitalize(complexName)));
            ai.putString("currency", "CLP");
            ai.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(priceTotal)));
            ai.putDouble("tax", 0.00);
            ai.putDouble("shipping", 0.00);
            ai.putString("screen_name", String.format("Funnel de películas - %s", "Gracias"));
            ai.putString("ambiente", getEnvironment());

        }

        /**
         * Builds one product bundle per selected concession item for the movie funnel's concession
         * step, each carrying its own screen_name and environment. A null tab list is treated as
         * empty, and errors during the walk are caught and printed.
         */
        public static void trackMovieFunnelConcessions(List<ExpandableConcessionTabs> concessionTabs, String complexName, String functionHourssString, String contractSystemString) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            if (concessionTabs == null) {
                concessionTabs = new ArrayList<>();
            }

            try {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            Bundle iprodtem = new Bundle();
                            iprodtem.putString("item_id", item.getId());
                            iprodtem.putString("currency", "CLP");
                            iprodtem.putString("item_name", "PROD - " + item.getDescription());       //Nombre de combo seleccionado
                            iprodtem.putString("item_category", "Dulcería");
                            // The category name is capitalized, so each selected item needs a
                            // non-empty category name; an empty one throws and ends the walk
                            // through the catch below.
                            iprodtem.putString("item_variant", String.format("Dulcería: %s", PurchaseAnalytics.capitalize(item.getCategoryName())));       //Categoría de combo seleccionado
                            iprodtem.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                            iprodtem.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                            iprodtem.putLong("quantity", item.getSelectedQuantity());

                            Date myDate = null;
                            functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                            try {
                                myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            iprodtem.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                            iprodtem.putString("hora_funcion", contractSystemString);
                            iprodtem.putString("tipo_funnel", "Checkout películas");
                            iprodtem.putString("screen_name", String.format("Funnel de películas - %s", "Dulces"));
                            iprodtem.putString("ambiente", getEnvironment());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds one product bundle per selected primary ticket for the tickets step, each
         * carrying the voucher ids of every extra ticket. Null primary, extra and filter lists are
         * replaced with empty ones, so a missing filter list yields "(not available)" for format
         * and theater type.
         */
        public static void trackMovieTickets(List<Ticket> primaryTickets, List<Ticket> extraTickets, String complexName, String movieName, String genre, String technology, String filterTV2, String filterPopcorn, List<String> filterProp, String functionHourssString, String contractSystemString, String idOrder) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            if (primaryTickets == null) {
                primaryTickets = new ArrayList<>();
            }

            if (extraTickets == null) {
                extraTickets = new ArrayList<>();
            }

            if (filterProp == null) {
                filterProp = new ArrayList<>();
            }

            for (Ticket item : primaryTickets) {
                if (item != null && item.getTicketTypeCode() != null && !item.getTicketTypeCode().isEmpty() && item.getSelectionQuantity() > 0) {
                    Bundle product = new Bundle();
                    product.putString("item_id", idOrder);
                    product.putString("currency", "CLP");
                    product.putString("item_name", String.format("PROD - %s", movieName));
                    product.putString("item_category", "Películas");
                    product.putString("item_variant", String.format("Género: %s", genre));
                    product.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));          //Complejo de la función seleccionada
                    product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));     // Ticket_value
                    product.putLong("quantity", item.getSelectionQuantity());
                    product.putString("tipo_boleto", item.getDescription());         // Ticket_type
                    product.putString("formato_pelicula", getFormat(filterProp));
                    product.putString("idioma_pelicula", technology != null ? technology : getNotAvailable());
                    product.putString("estado_pelicula", filterTV2 != null ? filterTV2 : getNotAvailable());
                    product.putString("tipo_cine", getTheaterType(filterProp));
                    product.putString("censura_pelicula", filterPopcorn);

                    functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                    Date myDate = null;
                    try {
                        myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    product.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                    product.putString("hora_funcion", contractSystemString);
                    // The voucher list is rebuilt from all extra tickets for each primary product.
                    // With no eligible extra tickets the coupon key is left out rather than set to
                    // "(not available)".
                    String couponNumbers = "";
                    for (Ticket item2 : extraTickets) {
                        if (item2 != null && item2.getTicketTypeCode() != null && !item2.getTicketTypeCode().isEmpty()) {
                            if (couponNumbers.isEmpty()) {
                                couponNumbers = String.format("%s",
                                        item2.getVoucherId());
                            } else {
                                couponNumbers = couponNumbers.concat(" | ").concat(String.format("%s",
                                        item2.getVoucherId()));
                            }
                        }
                    }
                    if (!couponNumbers.isEmpty()) {
                        product.putString("coupon", couponNumbers);
                    }
                    product.putString("screen_name", String.format("Funnel de películas - %s", "Entradas"));
                    product.putString("ambiente", getEnvironment());
                }
            }
        }

        /**
         * Bundle for a purchase cancelled on the payment gateway, holding the given screen name
         * and the current environment.
         */
        public static void trackCancelPurchase(String screenName) {
            Bundle am = new Bundle();
            am.putString("category", "Pasarela de pagos");
            am.putString("action", "Cancelación de compra");
            am.putString("label", getNotAvailable());
            am.putString("screen_name", screenName);
            am.putString("ambiente", getEnvironment());
        }

        /**
         * Format is the first filter property, and an empty list gives "(not available)"; the list
         * itself must be non-null.
         */
        private static String getFormat(List<String> props) {
            return props.size() > 0 ?
                    props.get(0) :
                    getNotAvailable();
        }

        /**
         * Theater type is the second filter property, so a list of one element gives "(not
         * available)".
         */
        private static String getTheaterType(List<String> props) {
            return props.size() > 1 ?
                    props.get(1) :
                    getNotAvailable();
        }

        /**
         * Payment error bundle for the movie funnel's payment step, with fixed category, action
         * and screen name.
         */
        public static void trackMoviePaymentError() {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            Bundle af = new Bundle();
            af.putString("category", "Pago");
            af.putString("action", "Error en la compra");
            af.putString("label", getNotAvailable());
            af.putString("screen_name", "Funnel de películas - Pagos");
            af.putString("ambiente", getEnvironment());
        }

        /**
         * Builds the payment-step product list with the same ticket, extra-ticket and concession
         * rules as trackMovieFunnelPurchase, then wraps it with checkout_step 1. Unlike the
         * purchase version, primary products here use idOrder as item_id and a "PROD - " movie
         * name.
         */
        public static void trackMovieFunnelPayment(List<Ticket> primaryTickets, List<Ticket> extraTickets, List<ExpandableConcessionTabs> concessionTabs, String complexName, String movieName, String genre, String technology, String filterTV2, String filterPopcorn, List<String> filterProp, String functionHourssString, String contractSystemString, String idOrder) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            if (primaryTickets == null) {
                primaryTickets = new ArrayList<>();
            }

            if (extraTickets == null) {
                extraTickets = new ArrayList<>();
            }

            ArrayList<Bundle> list = new ArrayList<>();

            for (Ticket item : primaryTickets) {
                if (item != null && item.getTicketTypeCode() != null && !item.getTicketTypeCode().isEmpty() && item.getSelectionQuantity() > 0) {
                    Bundle product = new Bundle();
                    product.putString("item_id", idOrder);
                    product.putString("currency", "CLP");
                    product.putString("item_name", String.format("PROD - %s", movieName));
                    product.putString("item_category", "Películas");
                    product.putString("item_variant", String.format("Género: %s", genre));
                    product.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                    product.putString("price", FormatUtils.formatPrice(item.getPriceInCents()));
                    product.putLong("quantity", item.getSelectionQuantity());
                    product.putString("coupon", getNotAvailable());
                    product.putString("tipo_boleto", item.getDescription());
                    product.putString("formato_pelicula", getFormat(filterProp));
                    product.putString("idioma_pelicula", technology != null ? technology : getNotAvailable());
                    product.putString("estado_pelicula", filterTV2 != null ? filterTV2 : getNotAvailable());
                    product.putString("tipo_cine", getTheaterType(filterProp));
                    product.putString("censura_pelicula", filterPopcorn);

                    functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                    Date myDate = null;
                    try {
                        myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    product.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                    product.putString("hora_funcion", contractSystemString);
                    list.add(product);
                }
            }

            String couponNumbers = "";
            // Same running voucher list as the purchase summary: each extra product carries the
            // voucher ids seen up to and including it.
            for (Ticket item : extraTickets) {
                if (item.getTicketTypeCode() != null && !item.getTicketTypeCode().isEmpty()) {
                    couponNumbers = couponNumbers.isEmpty() ? String.format("%s", item.getVoucherId())
                            : couponNumbers + " | " + String.format("%s", item.getVoucherId());
                }
                Bundle combos = new Bundle();
                if (!couponNumbers.isEmpty()) {
                    combos.putString("coupon", couponNumbers);
                } else {
                    combos.putString("coupon", getNotAvailable());
                }
                combos.putString("item_id", idOrder);
                combos.putString("currency", "CLP");
                combos.putString("item_name", "PROD - " + movieName);
                combos.putString("item_category", "Películas");
                combos.putString("item_variant", String.format("Género: %s", genre));
                combos.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                combos.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                combos.putLong("quantity", item.getSelectionQuantity());
                combos.putString("tipo_boleto", item.getDescription());
                combos.putString("formato_pelicula", getFormat(filterProp));
                combos.putString("idioma_pelicula", technology != null ? technology : getNotAvailable());
                combos.putString("estado_pelicula", filterTV2 != null ? filterTV2 : getNotAvailable());
                combos.putString("tipo_cine", getTheaterType(filterProp));
                combos.putString("censura_pelicula", filterPopcorn);

                functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                Date myDate = null;
                try {
                    myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                combos.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                combos.putString("hora_funcion", contractSystemString);
                list.add(combos);
            }

            // A null concessionTabs throws inside this try and leaves only the ticket products in
            // the list.
            try {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            Bundle iprodtem = new Bundle();
                            iprodtem.putString("item_id", item.getId());
                            iprodtem.putString("currency", "CLP");
                            iprodtem.putString("item_name", String.format("PROD - %s", item.getDescription()));       //Nombre de combo seleccionado
                            iprodtem.putString("item_category", "Dulcería");
                            iprodtem.putString("item_variant", String.format("Dulcería: %s", PurchaseAnalytics.capitalize(item.getCategoryName())));       //Categoría de combo seleccionado
                            iprodtem.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                            iprodtem.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                            iprodtem.putLong("quantity", item.getSelectedQuantity());

                            functionHourssString = functionHourssString.concat(" ").concat(contractSystemString);
                            Date myDate = null;
                            try {
                                myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(functionHourssString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            iprodtem.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                            iprodtem.putString("hora_funcion", contractSystemString);
                            iprodtem.putString("tipo_funnel", "Checkout películas");
                            list.add(iprodtem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Step bundle holding the product list, checkout_step 1 and the payments screen name.
            Bundle al = new Bundle();
            al.putParcelableArrayList("productos", list);
            al.putLong("checkout_step", 1);
            al.putString("screen_name", String.format("Funnel de películas - %s", "Pagos"));
            al.putString("ambiente", getEnvironment());

        }

        /**
         * Seat-selection step bundle: action is the complex name and label is the seat count, e.g.
         * 3 seats gives "Selección: 3".
         */
        public static void trackSeatStep(String complexName, int seatsNumber) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            Bundle ae = new Bundle();
            ae.putString("category", "Selección de butacas");
            ae.putString("action", complexName);
            ae.putString("label", String.format("Selección: %d", seatsNumber));
            ae.putString("screen_name", String.format("Funnel de películas - %s", "Asientos"));
            ae.putString("ambiente", getEnvironment());
        }
    }

    /**
     * Checkout bundles for the concession-only purchase, which has no show date, so dates come
     * from CalendarUtils.getDate().
     */
    public static class CandyCheckoutTracking {
        /**
         * Payment gateway error bundle for the concession checkout screen.
         */
        public static void trackPaymentError() {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            Bundle ah = new Bundle();
            ah.putString("category", "Pasarela de pagos");
            ah.putString("action", "Error en la compra");
            ah.putString("label", getNotAvailable());
            ah.putString("screen_name", "Dulcería Checkout");
            ah.putString("ambiente", getEnvironment());
        }

        /**
         * Builds the concession purchase summary with one product per selected item from each
         * tab's first group, then a transaction bundle. contractSystemString is sent as the
         * payment method and priceTotal as the formatted value. fecha_funcion is the raw
         * CalendarUtils.getDate() string, not a reformatted date.
         */
        public static void trackPurchaseConfirmed(List<ExpandableConcessionTabs> concessionTabs, String complexName, String codeTransaction, String contractSystemString, int priceTotal) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            if (concessionTabs == null) {
                concessionTabs = new ArrayList<>();
            }

            ArrayList<Bundle> list = new ArrayList<>();

            try {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            Bundle product = new Bundle();
                            product.putString("item_id", item.getId());
                            product.putString("currency", "CLP");
                            product.putString("item_name", String.format("PROD - %s", item.getDescription()));
                            product.putString("item_category", "Dulcería");
                            product.putString("item_variant", String.format("Dulcería:  %s", item.getCategoryName()));
                            product.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                            product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                            product.putLong("quantity", item.getSelectedQuantity());
                            product.putString("fecha_funcion", CalendarUtils.getDate());
                            product.putString("tipo_funnel", "Checkout dulcería");
                            list.add(product);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bundle ag = new Bundle();
            ag.putString("medio_pago", contractSystemString);
            ag.putParcelableArrayList("productos", list);
            ag.putString("transaction_id", codeTransaction);
            ag.putString("affiliation", String.format("Complejo: CP %s", PurchaseAnalytics.capitalize(complexName)));
            ag.putString("currency", "CLP");
            ag.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(priceTotal)));
            ag.putDouble("tax", 0.00);
            ag.putDouble("shipping", 0.00);
            ag.putString("screen_name", String.format("Funnel de Dulcería - %s", "Gracias"));
            ag.putString("ambiente", getEnvironment());
        }

        /**
         * Builds the concession payment-step bundle with one product per selected item and
         * checkout_step 1.
         */
        public static void trackCheckoutStep(List<ExpandableConcessionTabs> concessionTabs, String complexName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();

            if (concessionTabs == null) {
                concessionTabs = new ArrayList<>();
            }

            ArrayList<Bundle> list = new ArrayList<>();

            try {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            Bundle iprodtem = new Bundle();
                            iprodtem.putString("item_id", item.getId());
                            iprodtem.putString("currency", "CLP");
                            iprodtem.putString("item_name", "PROD - " + item.getDescription());
                            iprodtem.putString("item_category", "Dulcería");
                            iprodtem.putString("item_variant", String.format("Dulcería:  %s", PurchaseAnalytics.capitalize(item.getCategoryName())));
                            //Categoría de combo seleccionado
                            iprodtem.putString("item_brand", "Complejo: CP " + PurchaseAnalytics.capitalize(complexName));
                            iprodtem.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));
                            iprodtem.putLong("quantity", item.getSelectedQuantity());
                            // The current date string is parsed with the pattern "EEE dd MMM yyyy"
                            // and reformatted. myDate starts as the current time, so a parse
                            // failure still formats today's date instead of null.
                            String currendDay = CalendarUtils.getDate();
                            Date myDate = new Date();
                            try {
                                myDate = new SimpleDateFormat("EEE dd MMM yyyy").parse(currendDay);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            iprodtem.putString("fecha_funcion", DateFormats.getWeekdayDateFormat().format(myDate));
                            iprodtem.putString("tipo_funnel", "Checkout dulcería");
                            list.add(iprodtem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bundle ak = new Bundle();
            ak.putParcelableArrayList("productos", list);
            ak.putString("screen_name", String.format("Funnel de Dulcería - %s", "Pago"));
            ak.putString("ambiente", getEnvironment());
            ak.putLong("checkout_step", 1);
        }
    }

    /**
     * Event builders for concession browsing, carts, popups, checkout, purchase and success. They
     * read and update the stored concession summary, the dato_2 flags and the purchase snapshot in
     * the outer class. When the concession step is part of a movie purchase, they add the stored
     * ticket context.
     */
    public static class ConcessionTracking {
        /**
         * Success screen view after payment; an empty nameTracking sends an empty category and
         * action. Ticket fields are added only for movie purchases. Concession data comes from the
         * summary saved by the "continuar" click in trackPurchaseConcessions.
         */
        public static void trackSuccessView(String nameFb, String nameTracking, String actionFb, List<ExpandableConcessionTabs> concessionTabs, ConcessionUpsell upsell, String contractSystemString, boolean isCandyStore) {

            Bundle af = new Bundle();
            af.putString("eventCategory", nameTracking.isEmpty() ? "" : "compra");
            af.putString("eventAction", nameTracking.isEmpty() ? "" : "click");
            af.putString("eventLabel", "");
            af.putString("seccion_origen", "exito");
            af.putString("tipo_de_proceso", "compra");
            af.putString("tipo_de_subproceso", isCandyStore ? "dulceria" : "entradas");
            af.putString("paso", "compra-exito");
            af.putString("seccion_previa", (isCandyStore ? "dulceria" : "pelicula"));
            af.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            if (!isCandyStore) {
                af.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                af.putString("genero", PurchaseAnalytics.getGenre());
                af.putString("horario", PurchaseAnalytics.getShowtime());
                af.putString("dia", PurchaseAnalytics.getShowDate());
                af.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                af.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                af.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            af.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            af.putString("metodo_de_pago", "transbank");

            // num_dulceria adds the stored concession and upsell quantities, e.g. 2 combos and 1
            // upsell item give "3".
            af.putString("num_dulceria", String.valueOf(PurchaseAnalytics.getConcessionCount() + PurchaseAnalytics.getUpsellCount()));
            // dulceria is "false" when no concession names are stored. Otherwise it is the trimmed
            // concession names, followed by "|" and the upsell names when there are any. Upsell
            // names alone still give "false".
            String dulceria = "false";
            if (!PurchaseAnalytics.getConcessionNames().isEmpty()) {
                dulceria = PurchaseAnalytics.getConcessionNames();
                if (!PurchaseAnalytics.getUpsellNames().isEmpty()) {
                    dulceria = dulceria.concat("|").concat(PurchaseAnalytics.getUpsellNames());
                }
            }
            af.putString("dulceria", dulceria);
            // dato_2 is the flag pair stored by trackPurchaseConcessions, e.g. "true-true" when an
            // upsell was present and one of its items chosen.
            af.putString("dato_2", PurchaseAnalytics.getDatoFlags());

            af.putString("screen_class", af.getString("tipo_de_proceso") + "-" + af.getString("tipo_de_subproceso") + "-" + (af.getString("seccion_origen")));
            af.putString("screen_name", (af.getString("seccion_origen")));
            af.putString("tipo_pantalla", "screen ");
            af.putString("categoria_pantalla", "happy-path");
            AnalyticsHelper.logEvent("screen_view", af);
        }

        /**
         * Logs add_to_cart for the concession list, walking each tab's first group; every item
         * with a positive quantity becomes an item categorised by the slugged tab title. value is
         * the cents total, e.g. 2 × 4500 plus 1 × 3000 is 12000 before formatting. A null cart
         * logs an empty item list with a value built from 0.
         */
        public static void trackConcessionCart (List<ExpandableConcessionTabs> cart) {
            Bundle beginCheckoutInfo = new Bundle();
            int totalValue = 0;
            ArrayList<Bundle> itemsCart = new ArrayList<>();
            if (cart != null) {
                for (ExpandableConcessionTabs tabs : cart) {
                    // Each tab must hold an ExpandableConcessionItem with at least one entry
                    // first. Here the cast and get(0) are not wrapped in a try, unlike the
                    // checkout builders.
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            totalValue += (item.getSelectedQuantity() * item.getPriceInCents());
                            Bundle product = new Bundle();
                            product.putString("item_name", PurchaseAnalytics.toSlug(item.getDescription())); //Nombre de combo seleccionado
                            product.putString("item_id", item.getId());            //ID de combo seleccionado
                            product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));         //Precio de combo seleccionado
                            product.putString("item_brand", "dulceria");
                            product.putString("item_category", PurchaseAnalytics.toSlug(tabs.getTitle()));       //Categoría de combo seleccionado
                            product.putString("item_category2", "lista");                    //page: lista=combos, popup = combos sugeridos (upselling)
                            product.putLong("quantity", item.getSelectedQuantity());
                            product.putString("coupon", "none");
                            product.putLong("discount", 0);
                            itemsCart.add(product);
                        }
                    }
                }
            }
            beginCheckoutInfo.putString("currency", "CLP");
            beginCheckoutInfo.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(totalValue)));
            beginCheckoutInfo.putParcelableArrayList("items", itemsCart);
            AnalyticsHelper.logEvent("add_to_cart", beginCheckoutInfo);
        }

        /**
         * Upsell prices skip FormatUtils.formatPrice: each item price and the total go out as getPrice
         * returns them, unlike the concession list, which formats cents.
         */
        public static void trackUpsellCart(ConcessionUpsell deal) {
            Bundle beginCheckoutInfo = new Bundle();
            int totalValue = 0;
            ArrayList<Bundle> itemsCart = new ArrayList<>();
            if (deal!= null) {
                // Every deal's concessions are walked, and items with a positive selected quantity
                // add quantity × getPrice to the total, e.g. 2 × 3990 gives 7980.
                for (Deals deals : deal.getDeals()) {
                    for (ConcessionItemsUpsell item : deals.getDealConcessions()) {
                        if (item.getSelectedQuantity() > 0) {
                            totalValue += (item.getSelectedQuantity() * item.getPrice());

                            Bundle product = new Bundle();
                            product.putString("item_name",  PurchaseAnalytics.toSlug(item.getDescription())); //Nombre de combo seleccionado
                            product.putString("item_id", item.getId());            //ID de combo seleccionado
                            product.putDouble("price", Double.parseDouble(String.valueOf(item.getPrice())));         //Precio de combo seleccionado
                            product.putString("item_brand", "dulceria");
                            product.putString("item_category", "combos");       //Categoría de combo seleccionado
                            product.putString("item_category2", "popup");                    //page: lista=combos, popup = combos sugeridos (upselling)
                            product.putLong("quantity", item.getSelectedQuantity());
                            product.putString("coupon", "none");
                            product.putLong("discount", 0);
                            itemsCart.add(product);
                        }
                    }
                }
            }
            beginCheckoutInfo.putString("currency", "CLP");
            beginCheckoutInfo.putDouble("value", Double.parseDouble(String.valueOf(totalValue)));
            beginCheckoutInfo.putParcelableArrayList("items", itemsCart);
            AnalyticsHelper.logEvent("add_to_cart", beginCheckoutInfo);
        }

        /**
         * Popups and clicks on concession screens. ConcessionsLandingFragment is the cinema-level
         * landing, ConcessionsCatalogFragment and CandyStoreFragment are the concession list, and
         * any other screen uses actionFb as its section. The selected concession and upsell items
         * are summarised from the arguments, not from stored state.
         */
        public static void trackConcessionPopup(String screenName, String nameFb, String actionFb, List<ExpandableConcessionTabs> concessionTabs, ConcessionUpsell upsell) {
            // On the landing screen actionFb carries the cinema name. It is stored before sede is
            // read below, so this event already reports it.
            if (screenName.contains("ConcessionsLandingFragment")) {
                PurchaseAnalytics.setCinemaName(actionFb);
            }

            Bundle ZoficioPopup = new Bundle();
            ZoficioPopup.putString("eventCategory", "compra");
            // Three popup labels count as views, and every other label is a click; the event name
            // at the end also treats "popup-espera" as a screen_view.
            ZoficioPopup.putString("eventAction",  (nameFb.contains("popup-mejora-tu-combo") || nameFb.contains("popup-recuerda") || nameFb.contains("popup-importante")) ? "view" : "click");
            ZoficioPopup.putString("eventLabel", PurchaseAnalytics.toSlug(nameFb));
            ZoficioPopup.putString("seccion_origen", (screenName.contains("ConcessionsLandingFragment") ? "cinema-dulceria" : (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment")) ? "dulceria" : actionFb));
            ZoficioPopup.putString("tipo_de_proceso", "compra");
            // Only the catalog and landing screens form the concession-only subprocess;
            // CandyStoreFragment and any other screen count as "entradas".
            ZoficioPopup.putString("tipo_de_subproceso", (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("ConcessionsLandingFragment")) ? "dulceria" : "entradas");
            ZoficioPopup.putString("paso", screenName.contains("ConcessionsLandingFragment") ? "compra-cinema-dulceria" : (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment")) ? "compra-dulceria" : "compra-" + actionFb);
            ZoficioPopup.putString("seccion_previa", AnalyticsHelper.getPreviousSection(screenName));
            ZoficioPopup.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            // Movie and ticket fields are skipped on the catalog and landing screens and sent from
            // every other screen.
            if (!screenName.contains("ConcessionsCatalogFragment") && !screenName.contains("ConcessionsLandingFragment")) {
                ZoficioPopup.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                ZoficioPopup.putString("genero", PurchaseAnalytics.getGenre());
                ZoficioPopup.putString("horario", PurchaseAnalytics.getShowtime());
                ZoficioPopup.putString("dia", PurchaseAnalytics.getShowDate());
                ZoficioPopup.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                ZoficioPopup.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                ZoficioPopup.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            // sede is sent only from the three concession screens; any other screen sends an empty
            // string.
            ZoficioPopup.putString("sede", screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment") || screenName.contains("ConcessionsLandingFragment") ? PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()) : "");

            int concessionsCounter = 0;
            int upsellCounter = 0;
            boolean upsellFlag = false;
            StringBuilder concessionStringName = new StringBuilder();
            StringBuilder upsellStringName = new StringBuilder();

            // Names are appended in tab order with a dash after each, and the count sums
            // quantities, e.g. 2 "Combo Duo" and 1 "Nachos" give "combo-duo-nachos-" and 3.
            if (concessionTabs != null) {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            concessionStringName.append(PurchaseAnalytics.slugify(item.getDescription()));
                            concessionStringName.append("-");
                            concessionsCounter += item.getSelectedQuantity();
                        }
                    }
                }
            }

            // A non-null upsell sets the flag even when none of its items is selected, so dato_2
            // can read "true-false".
            if (upsell != null) {
                for (Deals deal : upsell.getDeals()) {
                    for (ConcessionItemsUpsell item : deal.getDealConcessions()) {
                        if (item.getSelectedQuantity() > 0) {
                            upsellStringName.append(PurchaseAnalytics.slugify(item.getDescription()));
                            upsellStringName.append("-");
                            upsellCounter += item.getSelectedQuantity();
                        }
                    }
                }
                upsellFlag = true;
            }

            // These three popup labels also set the flag, whatever the upsell argument holds.
            if (nameFb.contains("popup-anadir") || nameFb.contains("popup-mejora-tu-combo") || nameFb.contains("popup-lo-quiero")) {
                upsellFlag = true;
            }

            ZoficioPopup.putString("num_dulceria", String.valueOf(concessionsCounter + upsellCounter));

            String dulceria = "false";

            // Same rule as the success events: upsell names are appended only after concession
            // names, each part trimmed of its trailing dash and stripped of accents.
            if (!concessionStringName.toString().isEmpty()) {
                dulceria = PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(concessionStringName.toString()));
                if (!upsellStringName.toString().isEmpty()) {
                    dulceria = dulceria.concat("|").concat(PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(upsellStringName.toString())));
                }
            }
            ZoficioPopup.putString("dulceria", dulceria);

            // dato_2 is "<upsellFlag>-<any upsell item selected>", e.g. "true-true"; unlike in
            // trackPurchaseConcessions, this value is not stored.
            ZoficioPopup.putString("dato_2", (upsellFlag) + "-" + (!upsellStringName.toString().isEmpty()));
            ZoficioPopup.putString("screen_class", ZoficioPopup.getString("tipo_de_proceso") + "-" + ZoficioPopup.getString("tipo_de_subproceso") + "-" + (ZoficioPopup.getString("seccion_origen")));
            ZoficioPopup.putString("screen_name", (ZoficioPopup.getString("seccion_origen")));
            ZoficioPopup.putString("tipo_pantalla", (PurchaseAnalytics.toSlug(nameFb).contains("popup")) ? "popup" : "screen ");
            ZoficioPopup.putString("categoria_pantalla", (PurchaseAnalytics.toSlug(nameFb).contains("popup")) ? "optional" : "happy-path");
            AnalyticsHelper.logEvent((nameFb.contains("popup-mejora-tu-combo") || nameFb.contains("popup-recuerda") || nameFb.contains("popup-importante") || nameFb.contains("popup-espera")) ? "screen_view" : "interaction", ZoficioPopup);
        }

        /**
         * Logs begin_checkout, or purchase when nameFb contains "purchase". It adds one item per
         * selected concession, selected upsell item, selected primary ticket and extra ticket. The
         * purchase variant adds the transaction id and coupon "none", and both variants send
         * priceTotal through FormatUtils.formatPrice as value. Null lists and a null upsell are
         * skipped.
         */
        public static void trackPurchaseBegin (String screenName, String nameFb, String actionFb, List<ExpandableConcessionTabs> concessionTabs, ConcessionUpsell upsell, String contractSystemString, String codeTransaction, int priceTotal, ArrayList<Ticket> primaryTickets, ArrayList<Ticket> extraTickets) {
            Bundle beginCheckoutInfo = new Bundle();
            ArrayList<Bundle> itemsCart = new ArrayList<>();
            StringBuilder items = new StringBuilder();
            StringBuilder quantity = new StringBuilder();
            StringBuilder names = new StringBuilder();

            boolean isPurchase = nameFb.contains("purchase");

            beginCheckoutInfo.putString("currency", "CLP");

            if (isPurchase) {
                beginCheckoutInfo.putString("transaction_id", codeTransaction);      //Número de orden generada en concesiones
                beginCheckoutInfo.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(priceTotal)));      //total de compra
                beginCheckoutInfo.putString("coupon", "none");
            } else {
                beginCheckoutInfo.putDouble("value", Double.parseDouble(FormatUtils.formatPrice(priceTotal)));
            }

            if (concessionTabs != null) {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            items.insert(0, item.getId() + ",");
                            quantity.insert(0, item.getSelectedQuantity() + ",");
                            names.insert(0, PurchaseAnalytics.toSlug(item.getDescription()) + ",");
                            Bundle product = new Bundle();
                            product.putString("item_name", PurchaseAnalytics.toSlug(item.getDescription()));     //Nombre de combo seleccionado
                            product.putString("item_id", item.getId());                     //ID de combo seleccionado
                            product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(item.getPriceInCents())));                      //Precio de combo seleccionado
                            product.putString("item_brand", "dulceria");
                            // List concessions are categorised by their slugged category name and
                            // tagged "lista"; the upsell items below use "upsell" and "popup".
                            product.putString("item_category", PurchaseAnalytics.toSlug(item.getCategoryName()));            //Categoría de combo seleccionado
                            product.putString("item_category2", "lista");                         //page: lista=combos, popup = combos sugeridos (upselling)
                            beginCheckoutInfo.putString("coupon", "none");
                            product.putLong("quantity", item.getSelectedQuantity());
                            itemsCart.add(product);
                        }
                    }
                }
            }
            if (upsell != null) {
                for (Deals deals : upsell.getDeals()) {
                    for (ConcessionItemsUpsell item : deals.getDealConcessions()) {
                        if (item.getSelectedQuantity() > 0) {
                            items.insert(0, item.getId() + ",");
                            quantity.insert(0, item.getSelectedQuantity() + ",");
                            names.insert(0, PurchaseAnalytics.toSlug(item.getDescription()) + ",");
                            Bundle product = new Bundle();
                            // Writes the raw upsell price to the error log under TAG.
                            Log.e(PurchaseAnalytics.getTag(), "purchase: " + String.valueOf(item.getPrice()));
                            product.putString("item_name", PurchaseAnalytics.toSlug(item.getDescription()));     //Nombre de combo seleccionado
                            product.putString("item_id", item.getId());                     //ID de combo seleccionado
                            // The upsell price is sent as getPrice returns it, without
                            // FormatUtils.formatPrice.
                            product.putDouble("price", Double.parseDouble(String.valueOf(item.getPrice())));                      //Precio de combo seleccionado
                            product.putString("item_brand", "dulceria");
                            product.putString("item_category", "upsell");
                            product.putString("item_category2", "popup");                         //page: lista=combos, popup = combos sugeridos (upselling)
                            beginCheckoutInfo.putString("coupon", "none");
                            product.putLong("quantity", item.getSelectedQuantity());
                            itemsCart.add(product);
                        }
                    }
                }
            }

            StringBuilder tickets = new StringBuilder();

            // Tickets follow the same rules as ticketSummary: a primary ticket needs a type code
            // and a positive quantity, and an extra ticket needs only a type code and counts as
            // quantity 1.
            if (primaryTickets != null) {
                for (Ticket t : primaryTickets) {
                    if (t != null && t.getTicketTypeCode() != null && !t.getTicketTypeCode().isEmpty()
                            && t.getSelectionQuantity() > 0) {
                        tickets.insert(0, PurchaseAnalytics.slugify(t.getDescription()) + "-");
                        items.insert(0, t.getTicketTypeCode()+ ",");
                        quantity.insert(0, t.getSelectionQuantity() + ",");
                        names.insert(0, PurchaseAnalytics.toSlug(t.getDescription()) + ",");
                        Bundle product = new Bundle();
                        product.putString("item_name", PurchaseAnalytics.toSlug(t.getDescription()));       //Nombre de boleto seleccionado
                        product.putString("item_id", t.getTicketTypeCode());           //ID de boleto seleccionado
                        product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(t.getPriceInCents())));        //Precio de boleto seleccionado
                        product.putString("item_brand", "entradas");
                        beginCheckoutInfo.putString("coupon", "none");
                        product.putString("item_category", (t.isAvailableForLoyaltyMembersOnly() ? "tus-beneficios" : "entradas-generales"));        //Categoría de boleto seleccionado
                        // item_category2 is the stored movie slug for both primary and extra
                        // tickets.
                        product.putString("item_category2", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));        //Película seleccionada
                        product.putLong("quantity", t.getSelectionQuantity());
                        itemsCart.add(product);
                    }
                }
            }

            if (extraTickets != null) {
                for (Ticket t : extraTickets) {
                    if (t != null && t.getTicketTypeCode() != null && !t.getTicketTypeCode().isEmpty()) {
                        tickets.insert(0, PurchaseAnalytics.slugify(t.getDescription()) + "-");
                        items.insert(0, t.getTicketTypeCode() + ",");
                        quantity.insert(0, "1,");
                        names.insert(0, PurchaseAnalytics.toSlug(t.getDescription()) + ",");
                        Bundle product = new Bundle();
                        product.putString("item_name", PurchaseAnalytics.toSlug(t.getDescription()));       //Nombre de boleto seleccionado
                        product.putString("item_id", t.getTicketTypeCode());           //ID de boleto seleccionado
                        product.putDouble("price", Double.parseDouble(FormatUtils.formatPrice(t.getPriceInCents())));        //Precio de boleto seleccionado
                        product.putString("item_brand", "entradas");
                        beginCheckoutInfo.putString("coupon", "none");
                        product.putString("item_category", (t.isAvailableForLoyaltyMembersOnly() ? "tus-beneficios" : "entradas-generales"));        //Categoría de boleto seleccionado
                        product.putString("item_category2", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));        //Película seleccionada
                        product.putLong("quantity", 1);
                        itemsCart.add(product);
                    }
                }
            }


            beginCheckoutInfo.putParcelableArrayList("items", itemsCart);
            // Uses the same "purchase" substring test as isPurchase, so the event name and the
            // transaction fields always agree.
            AnalyticsHelper.logEvent(nameFb.contains("purchase") ? "purchase" : "begin_checkout", beginCheckoutInfo);

        }

        /**
         * Click on the success screen. The stored seat names decide tickets versus concessions: an
         * empty getTicketType means no seats were chosen, giving "dulceria". Everything comes from
         * stored state except sede, which is slugged from the cinemaName argument. The stored
         * concession summary is cleared only after it has been copied into the bundle.
         */
        public static void trackPurchaseSuccess(String screenName, String nameFB, String cinemaName, String actionFb, boolean isCandyStore) {

            Bundle af = new Bundle();
            af.putString("eventCategory", "compra");
            af.putString("eventAction", "click");
            af.putString("eventLabel", nameFB);
            af.putString("seccion_origen", "exito");
            af.putString("tipo_de_proceso", "compra");
            // For example, seats stored as "A1-" give "A1" and subprocess "entradas", while
            // nothing stored gives "" and "dulceria".
            af.putString("tipo_de_subproceso", PurchaseAnalytics.getTicketType().isEmpty() ? "dulceria" : "entradas");
            af.putString("paso", "compra-exito");
            af.putString("seccion_previa", (PurchaseAnalytics.getTicketType().isEmpty() ? "dulceria" : "pelicula"));
            af.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            // The movie name is sent accent-stripped without toSlug.
            af.putString("pelicula", PurchaseAnalytics.getMovieName());
            af.putString("genero", PurchaseAnalytics.getGenre());
            af.putString("horario", PurchaseAnalytics.getShowtime());
            af.putString("sede", PurchaseAnalytics.toSlug(cinemaName));
            af.putString("dia", PurchaseAnalytics.getShowDate());
            af.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
            af.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
            af.putString("codigo", PurchaseAnalytics.getOrderCode());
            af.putString("metodo_de_pago", "transbank");
            af.putString("num_dulceria", String.valueOf(PurchaseAnalytics.getConcessionCount() + PurchaseAnalytics.getUpsellCount()));
            String dulceria = "false";
            if (!PurchaseAnalytics.getConcessionNames().isEmpty()) {
                dulceria = PurchaseAnalytics.getConcessionNames();
                if (!PurchaseAnalytics.getUpsellNames().isEmpty()) {
                    dulceria = dulceria.concat("|").concat(PurchaseAnalytics.getUpsellNames());
                }
            }
            af.putString("dulceria", dulceria);
            af.putString("dato_2", PurchaseAnalytics.getDatoFlags());

            // Reset after reading, so the next order starts with no concession names or counts;
            // moving this above the dulceria and num_dulceria fields would send empty values.
            PurchaseAnalytics.setConcessionSummary("", "", 0, 0);


            af.putString("screen_class", af.getString("tipo_de_proceso") + "-" + af.getString("tipo_de_subproceso") + "-" + (af.getString("seccion_origen")));
            af.putString("screen_name", (af.getString("seccion_origen")));
            af.putString("tipo_pantalla", "screen ");
            af.putString("categoria_pantalla", "happy-path");
            AnalyticsHelper.logEvent("interaction", af);
        }

        /**
         * Concession checkout screens and buttons: OrderConfirmationActivity gives the success
         * section, and any other screen the payment section. It counts and names the selected
         * concession and upsell items from the arguments. On a "continuar" click it saves them as
         * the order's concession summary. It always stores the dato_2 flags, which later success
         * events read back.
         */
        public static void trackPurchaseConcessions (String screenName, String nameFb, String actionFb, List<ExpandableConcessionTabs> concessionTabs, ConcessionUpsell upsell, String contractSystemString, boolean isCandyStore) {

            Bundle af = new Bundle();
            af.putString("eventCategory", nameFb.isEmpty() ? "" : "compra");
            af.putString("eventAction", nameFb.isEmpty() ? "" : "click");
            // An empty nameFb marks a plain screen view: category, action and label go out empty,
            // and the event is logged as screen_view.
            af.putString("eventLabel", nameFb.isEmpty() ? "" : PurchaseAnalytics.toSlug(nameFb));
            af.putString("seccion_origen", screenName.contains("OrderConfirmationActivity") ? "exito" : "pago");
            af.putString("tipo_de_proceso", "compra");
            af.putString("tipo_de_subproceso", isCandyStore ? "dulceria" : "entradas");
            af.putString("paso", screenName.contains("OrderConfirmationActivity") ? "compra-exito" : "compra-pago");
            af.putString("seccion_previa", (isCandyStore ? "dulceria" : "pelicula"));
            af.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            if (!isCandyStore) {
                af.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                af.putString("genero", PurchaseAnalytics.getGenre());
                af.putString("horario", PurchaseAnalytics.getShowtime());
                af.putString("dia", PurchaseAnalytics.getShowDate());
                af.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                af.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                af.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            af.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            af.putString("metodo_de_pago", "transbank");

            boolean hasUpsell = false;
            int concessionsCounter = 0;
            int upsellCounter = 0;
            StringBuilder concessionNames = new StringBuilder();
            StringBuilder upsellNames = new StringBuilder();

            if (concessionTabs != null) {
                for (ExpandableConcessionTabs tabs : concessionTabs) {
                    ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                    for (ConcessionItems item : group.getItems()) {
                        if (item.getSelectedQuantity() > 0) {
                            concessionNames.append(PurchaseAnalytics.slugify(item.getDescription()));
                            concessionNames.append("-");
                            concessionsCounter += item.getSelectedQuantity();
                        }
                    }
                }
            }

            if (upsell != null) {
                // hasUpsell records that an upsell object was passed, whether or not any of its
                // items was chosen.
                hasUpsell = true;
                for (Deals deals : upsell.getDeals()) {
                    for (ConcessionItemsUpsell item : deals.getDealConcessions()) {
                        if (item.getSelectedQuantity() > 0) {
                            upsellNames.append(PurchaseAnalytics.slugify(item.getDescription()));
                            upsellNames.append("-");
                            upsellCounter += item.getSelectedQuantity();
                        }
                    }
                }
            }

            // Only a "continuar" click, in any case, saves the summary, with the names still
            // ending in a dash; the success events trim them when reading.
            if (nameFb.equalsIgnoreCase("continuar")) {
                PurchaseAnalytics.setConcessionSummary(concessionNames.toString(), upsellNames.toString(),
                        concessionsCounter, upsellCounter);
            }

            af.putString("num_dulceria", String.valueOf(concessionsCounter + upsellCounter));
            String dulceria = "false";
            if (!concessionNames.toString().isEmpty()) {
                dulceria = PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(concessionNames.toString()));
                if (!upsellNames.toString().isEmpty()) {
                    dulceria = dulceria.concat("|").concat(PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(upsellNames.toString())));
                }
            }
            af.putString("dulceria", dulceria);

            // Stored first and then read back, so this event and later success views send the same
            // value, e.g. an upsell shown with nothing chosen gives "true-false".
            PurchaseAnalytics.setDatoFlags((hasUpsell) + "-" + (!upsellNames.toString().isEmpty()));
            af.putString("dato_2", PurchaseAnalytics.getDatoFlags());

            af.putString("screen_class", af.getString("tipo_de_proceso") + "-" + af.getString("tipo_de_subproceso") + "-" + (af.getString("seccion_origen")));
            af.putString("screen_name", (af.getString("seccion_origen")));
            af.putString("tipo_pantalla", "screen ");
            af.putString("categoria_pantalla", "happy-path");
            // Views of the confirmation screen and calls with an empty nameFb log screen_view;
            // other clicks log interaction.
            AnalyticsHelper.logEvent(screenName.contains("OrderConfirmationActivity") || nameFb.isEmpty() ? "screen_view" : "interaction", af);
        }

        /**
         * Purchase summary popup and its clicks. Opening it (nameFb containing
         * "ver-resumen-de-compra") snapshots the tabs, the upsell, actionFb as the previous
         * section and screenName as the current screen. Later clicks with other labels reuse that
         * snapshot for section, paso and subprocess. Concession counts and names are only computed
         * when actionFb is "pago".
         */
        public static void trackDetailView(String screenName, String nameFb, String actionFb, List<ExpandableConcessionTabs> concessionTabs_, ConcessionUpsell upsell_) {
            if (nameFb.contains("ver-resumen-de-compra")) {
                PurchaseAnalytics.setPurchase(concessionTabs_, upsell_, actionFb, screenName);
            }

            Bundle resumenCompra = new Bundle();
            resumenCompra.putString("eventCategory", "compra");
            resumenCompra.putString("eventAction", nameFb.contains("ver-resumen-de-compra") ? "view" : "click");
            resumenCompra.putString("eventLabel", PurchaseAnalytics.toSlug(nameFb));
            // The section comes from the stored snapshot, e.g. previous section "entradas" gives
            // "entradas-ver-detalle" and paso "compra-entradas-ver-detalle".
            resumenCompra.putString("seccion_origen", PurchaseAnalytics.getPreviousSection() + "-ver-detalle");
            resumenCompra.putString("tipo_de_proceso", "compra");
            // A snapshot taken on CandyStoreFragment reports "entradas", and any other stored
            // screen reports "dulceria".
            resumenCompra.putString("tipo_de_subproceso", PurchaseAnalytics.getCurrentScreen().contains("CandyStoreFragment") ? "entradas" : "dulceria");
            resumenCompra.putString("paso", "compra-" + PurchaseAnalytics.getPreviousSection() + "-ver-detalle");
            resumenCompra.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            resumenCompra.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
            resumenCompra.putString("seccion_previa", AnalyticsHelper.getPreviousSection(screenName));
            resumenCompra.putString("genero", PurchaseAnalytics.getGenre());
            resumenCompra.putString("horario", PurchaseAnalytics.getShowtime());
            resumenCompra.putString("dia", PurchaseAnalytics.getShowDate());
            // On the candy store reached from the ticket section, only the seat count is added;
            // from the concession or payment section, the ticket type and order code are added as
            // well.
            if (PurchaseAnalytics.getCurrentScreen().contains("CandyStoreFragment") && PurchaseAnalytics.getPreviousSection().equalsIgnoreCase("entradas")) {
                resumenCompra.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());                        // pantalla entradas
            }
            if (PurchaseAnalytics.getCurrentScreen().contains("CandyStoreFragment") && (actionFb.equalsIgnoreCase("dulcería") || actionFb.equalsIgnoreCase("pago"))) {                                                            //pantalla dulceria
                resumenCompra.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                resumenCompra.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                resumenCompra.putString("codigo", PurchaseAnalytics.getOrderCode());
            }
            resumenCompra.putString("sede", PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()));
            StringBuilder concessionNames = new StringBuilder();
            StringBuilder upsellNames = new StringBuilder();
            int concessionsCounter = 0;
            int upsellCounter = 0;
            boolean hasUpsell = false;
            // On the payment section the walk is gated on the stored snapshot being non-null, but
            // it iterates the tabs and upsell passed to this call, so both must be supplied
            // together.
            if (actionFb.equalsIgnoreCase("pago")) {                                                           //pantalla pago
                if (PurchaseAnalytics.getTabs() != null) {
                    for (ExpandableConcessionTabs tabs : concessionTabs_) {
                        ExpandableConcessionItem group = (ExpandableConcessionItem) tabs.getItems().get(0);

                        for (ConcessionItems item : group.getItems()) {
                            if (item.getSelectedQuantity() > 0) {
                                concessionNames.append(PurchaseAnalytics.slugify(item.getDescription()));
                                concessionNames.append("-");
                                concessionsCounter += item.getSelectedQuantity();
                            }
                        }
                    }
                }

                if (PurchaseAnalytics.getUpsell() != null) {
                    hasUpsell = true;
                    for (Deals deal : upsell_.getDeals()) {
                        for (ConcessionItemsUpsell item : deal.getDealConcessions()) {
                            if (item.getSelectedQuantity() > 0) {
                                upsellNames.append(PurchaseAnalytics.slugify(item.getDescription()));
                                upsellNames.append("-");
                                upsellCounter += item.getSelectedQuantity();
                            }
                        }
                    }
                }
                resumenCompra.putString("num_dulceria", String.valueOf(concessionsCounter + upsellCounter));
                String dulceria = "false";
                if (!concessionNames.toString().isEmpty()) {
                    dulceria = PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(concessionNames.toString()));
                    if (!upsellNames.toString().isEmpty()) {
                        dulceria = dulceria.concat("|").concat(PurchaseAnalytics.removeAccents(PurchaseAnalytics.trimLast(upsellNames.toString())));
                    }
                }
                resumenCompra.putString("dulceria", dulceria);
                // dato_2 here is computed from this call and not stored, in the same
                // "flag-selected" form as the other concession events.
                resumenCompra.putString("dato_2", (hasUpsell) + "-" + (!upsellNames.toString().isEmpty()));
            }

            resumenCompra.putString("screen_class", resumenCompra.getString("tipo_de_proceso") + "-" + resumenCompra.getString("tipo_de_subproceso") + "-" + (resumenCompra.getString("seccion_origen")));
            resumenCompra.putString("screen_name", (resumenCompra.getString("seccion_origen")));
            // The summary is always reported as an optional popup, whichever label triggered it.
            resumenCompra.putString("tipo_pantalla", "popup");
            resumenCompra.putString("categoria_pantalla", "optional");
            AnalyticsHelper.logEvent(nameFb.contains("ver-resumen-de-compra") ? "screen_view" : "interaction", resumenCompra);

        }

        /**
         * Screen view for concession screens. CandyStoreFragment is the concession step inside a
         * ticket purchase and keeps the stored concession summary and ticket context. For any
         * other screen the summary is cleared first.
         */
        public static void trackCandyView(String screenName, String nameFb) {
            if (!screenName.contains("CandyStoreFragment")) {
                PurchaseAnalytics.setConcessionSummary("", "", 0, 0);
            }
            Bundle ae = new Bundle();
            ae.putString("eventCategory", "");
            ae.putString("eventAction", "");
            ae.putString("eventLabel", "");
            // Catalog and candy store map to "dulceria", and any other screen name, such as the
            // landing screen, maps to "cinema-dulceria".
            ae.putString("seccion_origen", (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment")) ? "dulceria" :"cinema-dulceria");
            ae.putString("tipo_de_proceso", "compra");
            ae.putString("tipo_de_subproceso", (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("ConcessionsLandingFragment")) ? "dulceria" : "entradas");
            ae.putString("paso", (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment")) ? "compra-dulceria" : "compra-cinema-dulceria");
            ae.putString("seccion_previa", AnalyticsHelper.getPreviousSection(screenName));
            ae.putString("estado_usuario", (BaseApplication.getInstance().getCurrentUser() == null) ? "invitado" : "logueado");
            // sede is empty for any screen other than the catalog and the candy store.
            ae.putString("sede", (screenName.contains("ConcessionsCatalogFragment") || screenName.contains("CandyStoreFragment")) ? PurchaseAnalytics.toSlug(PurchaseAnalytics.getCinemaName()) : "");
            if (screenName.contains("CandyStoreFragment")) {
                ae.putString("pelicula", PurchaseAnalytics.toSlug(PurchaseAnalytics.getMovieName()));
                ae.putString("genero", PurchaseAnalytics.getGenre());
                ae.putString("horario", PurchaseAnalytics.getShowtime());
                ae.putString("num_butacas", PurchaseAnalytics.getSeatsLabel());
                ae.putString("tipo_entrada", PurchaseAnalytics.getTicketTypes());
                ae.putString("codigo", PurchaseAnalytics.getOrderCode());
                ae.putString("dia", PurchaseAnalytics.getShowDate());
            }

            ae.putString("screen_class", ae.getString("tipo_de_proceso") + "-" + ae.getString("tipo_de_subproceso") + "-" + (ae.getString("seccion_origen")));
            ae.putString("screen_name", (ae.getString("seccion_origen")));
            ae.putString("tipo_pantalla", "screen ");
            ae.putString("categoria_pantalla", "happy-path");
            AnalyticsHelper.logEvent("screen_view", ae);
        }

    }

    /**
     * Impression and click bundles for home-page promotion ads.
     */
    public static class PromotionTracking {
        /**
         * creative_name is set only when the ad has a call-to-action list. A single
         * terms-and-conditions link gives a name cut from its URL, and any other list gives "(not
         * available)".
         */
        public static void trackPromoImpression(HomePageAd ad, String idIn, String promoName, int position) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle ib = new Bundle();
            ib.putString("item_id", idIn);
            // The format joins "MKT - " and the name with a space, e.g. promo "Martes" gives "MKT
            // -  Martes".
            ib.putString("item_name", String.format("%s %s", "MKT - ", promoName));
            if (ad.getCallToActions() != null) {
                String creativeName;
                if (ad.getCallToActions().size() == 1 && ad.getCallToActions().get(0).getUrl().contains("terminos-y-condiciones")) {

                    // Drops the first 49 characters of the URL, then the last 14 of what remains,
                    // and prefixes the label; the URL needs at least 63 characters for both
                    // substring calls to succeed.
                    String cta = ad.getCallToActions().get(0).getUrl().substring(49);
                    cta = cta.substring(0, cta.length() - 14);
                    creativeName = "Términos y condiciones - ".concat(cta);
                } else {
                    creativeName = getNotAvailable();
                }
                ib.putString("creative_name", creativeName);
            }
            // Slots are 1-based: position 0 becomes "Promociones - 1".
            ib.putString("creative_slot", "Promociones - " + (position + 1));

            ib.putString("origin", "Promotion");
            ib.putString("screen_name", "Promociones");
            ib.putString("ambiente", getEnvironment());
        }

        /**
         * Click version of the promotion bundle with the same creative-name rule; here item_name
         * is a plain concatenation and content_type takes the place of origin.
         */
        public static void trackPromoClick(HomePageAd ad, String idIn, String promoName, String id, int position) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle ic = new Bundle();
            ic.putString("item_id", idIn);
            ic.putString("item_name", "MKT - " + promoName);
            ic.putString("creative_slot", "Promociones - "+(position+1));
            if (ad.getCallToActions() != null) {
                String creativeName;
                if (ad.getCallToActions().size() == 1 && ad.getCallToActions().get(0).getUrl().contains("terminos-y-condiciones")) {
                    String cta = ad.getCallToActions().get(0).getUrl().substring(49);
                    cta = cta.substring(0, cta.length() - 14);
                    creativeName = "Términos y condiciones - ".concat(cta);
                } else {
                    creativeName = getNotAvailable();
                }
                ic.putString("creative_name", creativeName);
            }
            ic.putString("content_type", "Promotion");
            ic.putString("screen_name", "Promociones");
            ic.putString("ambiente", getEnvironment());
        }
    }

    /**
     * Bundles for movie list impressions and clicks, with a 1-based index.
     */
    public static class MovieListTracking {
        /**
         * index is position + 1 as a string, e.g. 4 gives "5", and item_list is the list category
         * passed in.
         */
        public static void trackMovieImpression(String idIn, String movieName, String genre, String category, int position) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle sb = new Bundle();
            sb.putString("item_id", idIn);
            sb.putString("item_name", movieName);
            sb.putString("item_category", "Películas");
            sb.putString("item_variant", String.format("Género: %s", genre));
            sb.putString("index", String.valueOf(position + 1));
            sb.putString("screen_name", "Películas");
            sb.putString("ambiente", getEnvironment());
            sb.putString("item_list", category);
        }

        /**
         * The click bundle prefixes the name with "PROD - " and carries the list the click came
         * from in item_list.
         */
        public static void trackMovieClick(String idIn, String movieName, String genre, String origin, int position) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle sd = new Bundle();
            sd.putString("item_id", idIn);
            sd.putString("item_name", "PROD - " + movieName);
            sd.putString("item_category", "Películas");
            sd.putString("item_variant", "Género: " + genre);
            sd.putString("index", String.valueOf(position + 1));
            sd.putString("content_type", "Product");
            sd.putString("screen_name", "Películas");
            sd.putString("ambiente", getEnvironment());
            sd.putString("item_list", origin);
        }
    }

    /**
     * Bundles for the movie product page: view, tab switch, showtime choice and trailer play, each
     * titled "Ficha de producto - <movie>".
     */
    public static class ProductTracking {
        public static void trackProductView(String idPelicula, String movieName, String genre) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle sf = new Bundle();
            sf.putString("item_id", idPelicula);
            sf.putString("item_name", String.format("%s %s", "PROD - ", movieName));
            sf.putString("item_category", "Películas");
            sf.putString("item_variant", String.format("Género: %s", genre));
            sf.putString("origin", "Product");
            sf.putString("screen_name", String.format("Ficha de producto - %s", movieName));
            sf.putString("ambiente", getEnvironment());
        }

        public static void trackTabSelect(String filter, String movieName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle sg = new Bundle();
            sg.putString("category", "Ficha de producto");
            sg.putString("action", "Seleccionar Tab");
            sg.putString("label", filter);
            sg.putString("screen_name", String.format("Ficha de producto - %s", movieName));
            sg.putString("ambiente", getEnvironment());
        }

        /**
         * date and hour are joined with a space, parsed as "yyyy-MM-dd hh:mm:ss" and reformatted
         * with DateFormats.getFullDateTimeFormat(); action reads "location - cinema - formatted
         * date".
         */
        public static void trackShowtimeSelect(String movieName, String cinemaName, String location, String date, String hour) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            String showDateTime = date.concat(" ").concat(hour);
            Date myDate = null;
            try {
                myDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(showDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String onlyDate = DateFormats.getFullDateTimeFormat().format(myDate);
            Bundle sh = new Bundle();
            sh.putString("category", "Selección de funciones");
            sh.putString("action", String.format("%s - %s - %s", location, cinemaName, onlyDate));
            sh.putString("label", movieName);
            sh.putString("screen_name", String.format("Ficha de producto - %s", movieName));
            sh.putString("ambiente", getEnvironment());
        }

        public static void trackTrailerPlay(String movieName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle si = new Bundle();
            si.putString("category", "Tráilers");
            si.putString("action", "Iniciar tráiler");
            si.putString("label", movieName);
            si.putString("screen_name", String.format("Ficha de producto - %s", movieName));
            si.putString("ambiente", getEnvironment());
        }
    }

    /**
     * Click and impression bundles for the home slider banners.
     */
    public static class HighlightTracking {
        public static void trackHighlightClick(Highlight banner, int order) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle pf = new Bundle();
            pf.putString("item_id", banner.getHighlightID());
            pf.putString("item_name", String.format("%s %s", "MKT - ", banner.getTitle()));
            pf.putString("creative_name", bannerCreativeName(banner));
            pf.putString("creative_slot", "Home - Slider " + order);
            pf.putString("origin", "Promotion");
            pf.putString("screen_name", "Home");
            pf.putString("ambiente", getEnvironment());
        }

        /**
         * A null banner info is replaced with an empty string before formatting, so the name still
         * reads "MKT - " followed by the title.
         */
        public static void trackHighlightImpression(Highlight banner, int order) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle pe = new Bundle();
            pe.putString("item_id", banner.getHighlightID());
            String bannerInfo = banner.getBannerInfo() != null ? banner.getBannerInfo() : "";
            pe.putString("item_name", String.format("%s %s %s", "MKT - ", bannerInfo, banner.getTitle()));
            pe.putString("creative_name", bannerCreativeName(banner));
            pe.putString("creative_slot", "Home - Slider " + order);
            pe.putString("screen_name", "Home");
            pe.putString("ambiente", getEnvironment());
            pe.putString("content_type", "Promotion");
        }

        /**
         * Maps banner type to a creative name: 0 gives "Ficha de producto - <title>", 1
         * "Películas", 3 "Cines", 7 "Dulcería", 2, 4, 5 and 6 an empty string, and any other value
         * "(not available)".
         */
        private static String bannerCreativeName(Highlight banner) {
            switch (banner.getTypeBanner()) {
                case 0:
                    return String.format("Ficha de producto - %s", banner.getTitle());
                case 1:
                    return "Películas";
                case 2:
                    return "";
                case 3:
                    return "Cines";
                case 4:
                case 5:
                case 6:
                    return "";
                case 7:
                    return "Dulcería";
            }
            return getNotAvailable();
        }
    }

    public static class AffiliationTracking {
        /**
         * Bundle for a completed membership sign-up form, with fixed category, action and screen
         * name.
         */
        public static void trackAffiliationForm() {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle ac = new Bundle();
            ac.putString("category", "Afiliación");
            ac.putString("action", "Formulario completo");
            ac.putString("label", getNotAvailable());
            ac.putString("screen_name", "Únete - Formulario");
            ac.putString("ambiente", getEnvironment());
        }
    }

    public static class DashboardTracking {
        /**
         * eventAction is "view" when nameFb contains screenName, e.g. "perfil" inside "perfil",
         * and "click" otherwise; the bundle is logged as "dashboardEvent" through the local
         * logEvent wrapper.
         */
        public static void trackDashboard(String screenName, String nameFb) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle af = new Bundle();
            af.putString("eventCategory", "dashboard");
            af.putString("eventAction", (nameFb.contains(screenName) ? "view" : "click"));
            af.putString("eventLabel", screenName);
            af.putString("seccion_origen", nameFb);
            af.putString("tipo_de_proceso", "dashboard");
            logEvent(fa, "dashboardEvent", af);
        }
    }

    public static class SessionTracking {
        /**
         * Routes on whether a user is logged in, so the direct user dereferences in trackLoggedIn
         * are only reached with a current user.
         */
        public static void trackSession(String screenName) {
            if (BaseApplication.getInstance().getCurrentUser() == null) {
                SessionTracking.trackGuest(screenName);
            } else {
                SessionTracking.trackLoggedIn(screenName);
            }
        }

        /**
         * Sets the Firebase user properties for a member: userID from the member id tag, the
         * logged-in status and the lowercase loyalty category.
         */
        public static void trackLoggedIn(String screenName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            fa.setUserProperty("userID", PurchaseAnalytics.getMemberId());      // Logged ? Member ID
            fa.setUserProperty("loginStatus", "Sesión iniciada"); // Logged status
            fa.setUserProperty("userCategory", PurchaseAnalytics.getLoyaltyCategory2());
            Bundle ag = new Bundle();
            ag.putString("screen_name", screenName);
            ag.putString("ambiente", getEnvironment());
        }

        /**
         * Sets the same three user properties to guest values, with "(not available)" for category
         * and ID.
         */
        public static void trackGuest(String screenName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            fa.setUserProperty("loginStatus", "Sesión no iniciada");
            fa.setUserProperty("userCategory", getNotAvailable());         //Guest
            fa.setUserProperty("userID", getNotAvailable());               // Guest
            Bundle ah = new Bundle();
            ah.putString("screen_name", screenName);
            ah.putString("ambiente", getEnvironment());
        }
    }

    public static class LoginTracking {

        /**
         * Logs an interaction for a click on the login start screen, with fixed section and step
         * values and the clicked label in eventLabel.
         */
        public static void trackLoginStart(String screenName, String nameFb) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle cc = new Bundle();  //LOGIN
            cc.putString("screen_class", "login-inicio");
            cc.putString("screen_name", "inicio");
            cc.putString("tipo_pantalla", "screen ");
            cc.putString("categoria_pantalla", "happy-path");
            cc.putString("eventCategory", "login");
            cc.putString("eventAction", "click");
            cc.putString("eventLabel", nameFb);
            cc.putString("seccion_origen", "inicio");
            cc.putString("tipo_de_proceso", "login");
            cc.putString("paso", "login-inicio");
            cc.putString("seccion_previa", AnalyticsHelper.getPreviousSection(screenName));
            logEvent(fa, "interaction", cc);
        }

        /**
         * Logs the login success screen with an empty category, action and label. user_id and
         * tipo_de_usuario need a logged-in user, since both getters dereference the current user.
         */
        public static void trackLoginSuccess(String screenName) {
            FirebaseAnalytics fa = PurchaseAnalytics.getAnalytics();
            Bundle cb = new Bundle();  //LOGIN
            cb.putString("screen_class", "login-exito");
            cb.putString("screen_name", "exito");
            cb.putString("tipo_pantalla", "screen ");
            cb.putString("categoria_pantalla", "happy-path");
            cb.putString("eventCategory", "");
            cb.putString("eventAction", "");
            cb.putString("eventLabel", "");
            cb.putString("seccion_origen", "exito");
            cb.putString("tipo_de_proceso", "login");
            cb.putString("paso", "login-exito");
            cb.putString("seccion_previa", AnalyticsHelper.getPreviousSection(screenName));
            cb.putString("user_id", PurchaseAnalytics.getMemberId());
            cb.putString("tipo_de_usuario", PurchaseAnalytics.getLoyaltyCategory2());
            logEvent(fa, "interaction", cb);
        }
    }

}
