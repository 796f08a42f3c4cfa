/*
 * Builds a SpannableString over the text and adds a bold Montserrat span at each case-insensitive
 * match of the trimmed keyword, then sets it on the view. applyRestrictedStyle restyles the view's
 * current text instead.
 */
package text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.Locale;

import app.util.SpanStyles;
import fonts.CustomTypefaceSpan;
import fonts.FontLoader;

/**
 * Search-result texts: the searched keyword in bold wherever it occurs, ignoring case.
 */
public class TextHighlighter {

    public static void highlight(TextView view, String text, String keyword) {
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        // A null, empty or blank keyword leaves the text unstyled.
        if (keyword != null && !keyword.trim().isEmpty()) {
            String haystack = text.toLowerCase(Locale.ROOT);
            String needle = keyword.trim().toLowerCase(Locale.ROOT);
            int start = haystack.indexOf(needle);
            while (start >= 0) {
                // Style 2 is Bold in FontLoader's face list. Each match gets its own span object,
                // because setting the same span again would move it rather than add a second one.
                spannable.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(view.getContext(), 2)),
                        start, start + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap: "aaa"
                // with keyword "aa" gets one span, covering 0 to 2.
                start = haystack.indexOf(needle, start + needle.length());
            }
        }
        view.setText(spannable);
    }

    /**
     * Gives the view's "(R)" text the look of RestrictedTextView.
     */
    public static void applyRestrictedStyle(TextView view, Context context) {
        SpannableString spannable = new SpannableString(view.getText());
        SpanStyles.styleAll(spannable, context);
        view.setText(spannable);
    }
}
