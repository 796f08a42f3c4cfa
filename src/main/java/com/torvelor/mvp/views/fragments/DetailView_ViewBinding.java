/*
 * Binds the ten view fields of a DetailView from a layout root and clears them again. The
 * constructor resolves each id in source and stores the result straight into the target's fields,
 * with typed lookups checking the class. unbind nulls the same fields. No listeners are attached,
 * so release is only field clearing, and calling unbind twice throws.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.ActorsListView;

public class DetailView_ViewBinding implements Unbinder {
  private DetailView target;

  public DetailView_ViewBinding(DetailView detailView, View source) {
    this.target = detailView;

    // Panels are fetched as plain View since only their visibility changes, while the text and
    // list holders are fetched with their concrete types; a missing id fails with the field named
    // in the description.
    detailView.mSynopsisPanel = Utils.findRequiredView(source, R.id.sinopsis_panel, "field 'mSynopsisPanel'");
    detailView.mSynopsisText = Utils.findRequiredViewAsType(source, R.id.sinopsis_text, "field 'mSynopsisText'", TextView.class);
    detailView.mDirectorPanel = Utils.findRequiredView(source, R.id.director_panel, "field 'mDirectorPanel'");
    detailView.mDirectorText = Utils.findRequiredViewAsType(source, R.id.director_text, "field 'mDirectorText'", TextView.class);
    detailView.mLanguagePanel = Utils.findRequiredView(source, R.id.language_panel, "field 'mLanguagePanel'");
    detailView.mLanguagesList = Utils.findRequiredViewAsType(source, R.id.llLanguages, "field 'mLanguagesList'", LinearLayout.class);
    detailView.mFormatsPanel = Utils.findRequiredView(source, R.id.formats_panel, "field 'mFormatsPanel'");
    detailView.mFormatsList = Utils.findRequiredViewAsType(source, R.id.llFormats, "field 'mFormatsList'", LinearLayout.class);
    detailView.mActorsPanel = Utils.findRequiredView(source, R.id.actors_panel, "field 'mActorsPanel'");
    detailView.mActorsList = Utils.findRequiredViewAsType(source, R.id.actors_list, "field 'mActorsList'", ActorsListView.class);
  }

  @Override
  public void unbind() {
    DetailView target = this.target;
    // The target reference is the only state; clearing it first makes any later call throw here
    // instead of writing into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSynopsisPanel = null;
    target.mSynopsisText = null;
    target.mDirectorPanel = null;
    target.mDirectorText = null;
    target.mLanguagePanel = null;
    target.mLanguagesList = null;
    target.mFormatsPanel = null;
    target.mFormatsList = null;
    target.mActorsPanel = null;
    target.mActorsList = null;
  }
}
