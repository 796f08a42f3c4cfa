package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import fonts.CustomTypefaceSpan;
import fonts.FontLoader;

/**
 * The restricted-film "(R)" look of RestrictedTextView applied to text: every parenthesis in
 * font style 8 at 0.9 times the text size.
 */
public class SpanStyles {

    public static void styleAll(Spannable text, Context context) {
        String plain = text.toString();
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            if (c == '(' || c == ')') {
                text.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(context, 8)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.9f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
