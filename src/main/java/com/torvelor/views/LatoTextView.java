/*
 * Provides a text view that reads a font style number from its XML attributes and sets the
 * matching Lato typeface during construction. Font padding is also switched off.
 */
package com.torvelor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import fonts.LatoFontLoader;

import app.styles.StyleableAttrs;

public class LatoTextView extends TextView {
  public LatoTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface(context, attrs);
  }

  private int getFontStyle(AttributeSet attributeSet) {
    TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attributeSet, StyleableAttrs.latoFontAttrs, 0, 0);
    try {
      // Index 0 is the single entry of latoFontAttrs; a layout that omits the attribute gets style
      // 0.
      return a.getInt(0, 0);
    } finally {
      // Recycling in finally returns the TypedArray to its pool even if reading throws.
      a.recycle();
    }
  }

  private void applyTypeface(Context context, AttributeSet attrs) {
    setTypeface(LatoFontLoader.getTypeface(context, getFontStyle(attrs)));
    // Removes the font's extra top and bottom padding, so the line height follows the glyphs.
    setIncludeFontPadding(false);
  }
}
