package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's Lato faces by style index, from assets/fonts/lato/, as FontLoader loads Montserrat.
 */
public class LatoFontLoader {

    private static final String[] LATO = {"Regular", "Light", "Bold", "Italic", "Black"};

    public static Typeface getTypeface(Context context, int style) {
        return FontLoader.load(context, "lato/Lato-", LATO, style);
    }
}
