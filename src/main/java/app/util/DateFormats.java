package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's date and time patterns. Each call returns a new formatter, since SimpleDateFormat is
 * not thread-safe. Names of days and months are Spanish; times use the default locale, as the
 * other time texts of the app do.
 */
public class DateFormats {

    private static final Locale SPANISH = new Locale("es");

    /** 25/12/2024 */
    public static SimpleDateFormat getShortDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", SPANISH);
    }

    /** 07:30 PM */
    public static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat("hh:mm a");
    }

    /**
     * Same as getTimeFormat, in the zone given as "GMT-0500".
     */
    public static SimpleDateFormat getTimeFormatInZone(String zone) {
        SimpleDateFormat format = getTimeFormat();
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format;
    }

    /**
     * 25/12/2024 07:30 PM in the zone given as "GMT-0500".
     */
    public static SimpleDateFormat getDateTimeFormat(String zone) {
        SimpleDateFormat format = getFullDateTimeFormat();
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format;
    }

    /**
     * "Wed 25 Dec 2024" in the default locale, the form CalendarUtils.getDate returns and
     * PurchaseAnalytics parses back.
     */
    public static SimpleDateFormat getWeekdayDateFormat() {
        return new SimpleDateFormat("EEE dd MMM yyyy");
    }

    /** 25/12/2024 07:30 PM */
    public static SimpleDateFormat getFullDateTimeFormat() {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a");
    }

    /** mié 25 dic */
    public static SimpleDateFormat getDayMonthFormat() {
        return new SimpleDateFormat("EEE dd MMM", SPANISH);
    }

    /** miércoles 25 de diciembre */
    public static SimpleDateFormat getLongDateFormat() {
        return new SimpleDateFormat("EEEE d 'de' MMMM", SPANISH);
    }

    public static TimeZone getLimaTimeZone() {
        return TimeZone.getTimeZone("America/Lima");
    }
}
