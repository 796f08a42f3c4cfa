package app.parsing;

/**
 * Number parsing of backend texts that may be empty or malformed.
 */
public class ParseUtils {

    /**
     * The whole number in the text, ignoring outer spaces; 0 for null or non-numeric text.
     */
    public static int toInt(String text) {
        if (text == null) return 0;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
