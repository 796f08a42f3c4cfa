package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * YouTube video id of a trailer link: "https://www.youtube.com/watch?v=ID", "https://youtu.be/ID"
 * and the embed and shorts forms. Text that is none of these is taken to be the id already.
 */
public class TrailerIdParser {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:[?&]v=|youtu\\.be/|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{6,})");

    public static String parse(String trailerUrl) {
        if (trailerUrl == null) return null;
        Matcher matcher = VIDEO_ID.matcher(trailerUrl);
        return matcher.find() ? matcher.group(1) : trailerUrl.trim();
    }
}
