package app.text;

import java.text.Normalizer;

/**
 * Plain text for the backend: accents and other diacritics removed, outer spaces trimmed, so
 * "Reclamación " becomes "Reclamacion".
 */
public class TextFormatter {

    public static String format(String text) {
        if (text == null) return null;
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .trim();
    }
}
