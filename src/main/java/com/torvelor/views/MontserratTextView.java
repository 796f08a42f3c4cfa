/*
 * Provides a text view that sets a FontLoader typeface chosen by a style number in its XML
 * attributes. Only the attribute constructor applies the typeface; the context-only constructor
 * keeps the default font.
 */
package com.torvelor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import fonts.FontLoader;

import app.styles.StyleableAttrs;

public class MontserratTextView extends TextView {

  /**
   * Skips applyTypeface, so views created in code keep the platform default typeface unless a
   * caller sets one.
   */
  public MontserratTextView(Context context) {
    super(context);
  }

  public MontserratTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface(context, attrs);
  }

  private int getFontStyle(AttributeSet attributeSet) {
    TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attributeSet, StyleableAttrs.montserratFontAttrs, 0, 0);
    try {
      // Index 0 is the single entry of montserratFontAttrs; a layout that omits the attribute gets
      // style 0.
      return a.getInt(0, 0);
    } finally {
      a.recycle();
    }
  }

  private void applyTypeface(Context context, AttributeSet attrs) {
    setTypeface(FontLoader.getTypeface(context, getFontStyle(attrs)));
    // Removes the font's extra top and bottom padding, so the line height follows the glyphs.
    setIncludeFontPadding(false);
  }
}
