/*
 * Makes a text view whose text is always the fixed "(R)" mark, built as a Spannable and set from
 * both constructors. Any text from XML is overwritten. The letter keeps the typeface from the
 * parent's attributes, while each parenthesis gets its own typeface and size spans. The built
 * Spannable is kept so callers can reuse it.
 */
package com.torvelor.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import fonts.CustomTypefaceSpan;
import fonts.FontLoader;

public class RestrictedTextView extends MontserratTextView {

  private Spannable text;

  public RestrictedTextView(Context context) {
    super(context);
    setupText();
  }

  public RestrictedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupText();
  }

  // Shows "(R)" with the parentheses in font style 8 and slightly smaller.
  private void setupText() {
    text = new SpannableString("(R)");
    // For "(R)" these are 0 and 2, so each span below covers exactly one character, with an
    // exclusive end of index plus one.
    int indexOpenParenthesis = text.toString().indexOf("(");
    int indexCloseParenthesis = text.toString().indexOf(")");

    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a parenthesis from taking on
    // its style.
    text.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 8)), indexOpenParenthesis, indexOpenParenthesis + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new CustomTypefaceSpan(FontLoader.getTypeface(getContext(), 8)), indexCloseParenthesis, indexCloseParenthesis + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Scales each parenthesis to 90% of the current size, for example 20sp text gives 18sp
    // parentheses.
    text.setSpan(new RelativeSizeSpan(0.9f), indexOpenParenthesis, indexOpenParenthesis + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new RelativeSizeSpan(0.9f), indexCloseParenthesis, indexCloseParenthesis + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    setText(text);
  }

  /**
   * Returns the Spannable built in setupText, not whatever text the view shows later.
   */
  public Spannable getSpannableText() {
    return text;
  }
}
