/*
 * Maps a style index to a face name, builds the asset path, and returns a cached Typeface. A face
 * is loaded from assets on first use, or replaced by a system face if loading fails.
 * LatoFontLoader reuses load with its own prefix and face list.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Montserrat faces by style index, loaded once from assets/fonts/montserrat/. A face
 * whose file is not shipped falls back to the system sans-serif of the nearest weight.
 */
public class FontLoader {

    private static final String[] MONTSERRAT = {
            "Regular", "Light", "Bold", "SemiBold", "Medium", "ExtraBold", "Black", "Thin", "ExtraLight"
    };

    /**
     * A plain HashMap shared by every caller, so load is synchronized to guard it. It is keyed by
     * the full asset path, so faces of different families never collide. Fallback faces are cached
     * too, so a missing asset is tried only once.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static Typeface getTypeface(Context context, int style) {
        return load(context, "montserrat/Montserrat-", MONTSERRAT, style);
    }

    /**
     * An unknown style index gives the family's first face.
     */
    static synchronized Typeface load(Context context, String prefix, String[] faces, int style) {
        // Example: style 9 with the nine Montserrat faces is out of range, which gives index 0,
        // Regular, and the path fonts/montserrat/Montserrat-Regular.ttf.
        String face = faces[style >= 0 && style < faces.length ? style : 0];
        String path = "fonts/" + prefix + face + ".ttf";
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException missingAsset) {
                typeface = systemFace(face);
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }

    private static Typeface systemFace(String face) {
        switch (face) {
            case "Bold":
                return Typeface.create("sans-serif", Typeface.BOLD);
            case "SemiBold":
            case "Medium":
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case "ExtraBold":
            case "Black":
                return Typeface.create("sans-serif-black", Typeface.NORMAL);
            case "Light":
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case "Thin":
            case "ExtraLight":
                return Typeface.create("sans-serif-thin", Typeface.NORMAL);
            // No Montserrat face is Italic; this case serves a face list such as Lato's.
            case "Italic":
                return Typeface.create("sans-serif", Typeface.ITALIC);
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
}
