/*
 * Binds the landing view's image, spinner, continue button, text labels and round button layout
 * from a root view, and routes clicks on the continue button to onContinueClick. The button is
 * also held in its own field so unbind can detach its listener after nulling the target's fields.
 * unbind works once; a second call throws because the target is already cleared.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;

public class ConcessionsLandingView_ViewBinding implements Unbinder {
  private ConcessionsLandingView target;

  /**
   * Keeps the continue button apart from target.btContinue, because unbind nulls the target's
   * field before it removes the click listener.
   */
  private View view2131296375;

  public ConcessionsLandingView_ViewBinding(final ConcessionsLandingView target, View source) {
    this.target = target;

    // ButterKnife bindings
    target.ivHighlight = Utils.findRequiredViewAsType(source, R.id.iv_highlight, "field 'ivHighlight'", ImageView.class);
    target.spCinemas = Utils.findRequiredViewAsType(source, R.id.id_spinner_cinemas, "field 'spCinemas'", Spinner.class);
    // findRequiredView fails when the id is absent from source, and the description string names
    // both the field and the click method in that error.
    target.btContinue = Utils.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onContinueClick'");
    view2131296375 = target.btContinue;
    target.tvi_title_candy_store = Utils.findRequiredViewAsType(source, R.id.tvi_title_candy_store, "field 'tvi_title_candy_store'", TextView.class);
    target.tvi_descrip_candy_store = Utils.findRequiredViewAsType(source, R.id.tvi_descrip_candy_store, "field 'tvi_descrip_candy_store'", TextView.class);
    target.concessionsLandingLabel = Utils.findRequiredViewAsType(source, R.id.concession_landing_ads_label, "field 'concessionsLandingLabel'", TextView.class);
    target.mBtContinueRound = Utils.findRequiredViewAsType(source, R.id.bt_continue_round, "field 'mBtContinueRound'", RoundLayout.class);

    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap posts a single
    // ContinueClickEvent.
    view2131296375.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConcessionsLandingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ButterKnife unbindings
    target.ivHighlight = null;
    target.spCinemas = null;
    target.btContinue = null;
    target.tvi_title_candy_store = null;
    target.tvi_descrip_candy_store = null;
    target.concessionsLandingLabel = null;
    target.mBtContinueRound = null;

    // Removing the listener lets go of the anonymous listener, which captures the target.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
