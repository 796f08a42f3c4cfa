/*
 * Formats dates, durations and prices for display. The methods that take a raw date string share
 * one parsing step: they take the millisecond count from a "/Date(...)/" string, load it into a
 * Calendar and format it with SimpleDateFormat. When parsing throws, they return an empty string,
 * or false for isWithinNextYear. Price formatting reads FeatureFlags.isExperimentEnabled(), the
 * same flag AnalyticsHelper uses to choose the country.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FormatUtils {
    public static String formatDateTime(String rawDate) {
        try {
            // Takes the digits between "(" and the first "-". For example,
            // "/Date(1500665000000-0500)/" gives 1500665000000. The offset is ignored and the
            // device time zone is used. Input with no "-", or with negative millis, fails to parse
            // and returns an empty string.
            Long millisOnly = Long.valueOf(rawDate.substring(rawDate.indexOf("(") + 1, rawDate.indexOf("-")));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millisOnly);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy | hh:mm a");
            return sdf.format(cal.getTime()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses like formatDateTime but keeps only day, month and year, in the device time zone.
     */
    public static String formatDate(String rawDate) {
        try {
            Long millisOnly = Long.valueOf(rawDate.substring(rawDate.indexOf("(") + 1, rawDate.indexOf("-")));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millisOnly);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(cal.getTime()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads up to ")" instead of "-", so it expects a string with no offset, such as
     * "/Date(1500665000000)/"; an input with "-0500" fails the number parse and yields "". Both
     * the Calendar and the formatter use UTC, so the day is not shifted by the device zone.
     */
    public static String formatUtcDate(String rawDate) {
        try {
            Long millisOnly = Long.valueOf(rawDate.substring(rawDate.indexOf("(") + 1, rawDate.indexOf(")")));
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(millisOnly);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.setTimeZone( TimeZone.getTimeZone("UTC"));
            return sdf.format(cal.getTime()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A countdown's remaining millis as "mm:ss" in UTC, so no zone offset shifts it; minutes wrap
     * every hour (90000 and 3690000 both give "01:30").
     */
    public static String formatCountdown(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(millis);
    }

    /**
     * Gives hours and zero-padded minutes, so 135 gives "2:15" and 5 gives "0:05".
     */
    public static String formatTime(int minutes) {
        return String.format("%d:%02d", minutes / 60, minutes % 60);
    }

    public static String formatDurationText(int minutes) {
        String result;
        if (minutes > 59) {
            // Holds the minutes left over after whole hours, not a count of hours. For example,
            // 120 gives "2 h", 135 gives "2 h 15 min", and 45 takes the else branch as "45 min".
            int hours = minutes % 60;
            if (hours == 0) {
                result = String.format("%d h", minutes / 60);
            } else {
                result = String.format("%d h %d min", minutes / 60, minutes % 60);
            }
        } else {
            result = String.format("%d min", minutes);
        }
        return result;
    }

    /**
     * Takes cents: 1250 gives "12.50", and 1200 gives "12.00", which becomes "12" when the flag is
     * off. Locale.US keeps the dot as decimal separator, and zero skips formatting and returns
     * "0".
     */
    public static String formatPrice(int price) {
        String priceText;
        if (price == 0) {
            priceText = String.valueOf(price);
        } else {
            priceText = String.format(Locale.US, "%.2f", ((float) price/100));
        }

        if (!FeatureFlags.isExperimentEnabled()) {
            priceText = priceText.replace(".00", "");
        }
        return priceText;
    }

    /**
     * Treats the value as whole units, not cents: 1250 formats as "1250.00" in the default locale,
     * any comma separator is turned into a dot, and with the flag off the result is "1250".
     */
    public static String formatPriceWithComma(int price) {
        String priceText;
        if (price == 0) {
            priceText = String.valueOf(price);
        } else {
            priceText = String.format("%.2f",  ((float) price));
        }
        priceText = priceText.replace(",", ".");
        if (!FeatureFlags.isExperimentEnabled()) {
            priceText = priceText.replace(".00", "");
        }
        return priceText;
    }

    /**
     * True for any parsed date earlier than one year from now, past dates included; a date one
     * year ahead or later, or unparseable input, gives false.
     */
    public static boolean isWithinNextYear(String rawDate) {
        boolean isWithinYear = false;
        try{
            Calendar dateInYear = Calendar.getInstance();
            dateInYear.add(Calendar.YEAR, 1);
            Date inOneYear = dateInYear.getTime();
            Long millisOnly = Long.valueOf(rawDate.substring(rawDate.indexOf("(") + 1, rawDate.indexOf("-")));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millisOnly);
            Date consideredDate = cal.getTime();
            if(inOneYear.compareTo(consideredDate) > 0) {
                isWithinYear = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return isWithinYear;
    }
}
