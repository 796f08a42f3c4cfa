/*
 * Finds each view ConcessionsCalneToView declares, casts it to the field's type and stores it. It
 * also attaches debounced listeners that call onSessionTotalClick and onNextButtonClick. unbind
 * must follow the constructor exactly once: it nulls the same fields, detaches both listeners and
 * then hands over to the base binding.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

/**
 * Binds ConcessionsCalneToView's fields to the source layout and wires the total and next
 * clicks. Every id is required.
 */
public class ConcessionsCalneToView_ViewBinding extends BaseActivityView_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it as its only-once check.
   */
  private ConcessionsCalneToView target;

  /**
   * The same view as vTotalButton, kept so unbind can detach its listener.
   */
  private View view7f09009b;

  /**
   * The same view as btNext, kept so unbind can detach its listener.
   */
  private View view7f090096;

  public ConcessionsCalneToView_ViewBinding(final ConcessionsCalneToView target,
      View source) {
    // The base binding binds its own fields from the same source first.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming the field when the id is absent, and
    // castView throws when the found view is not of the requested type.
    view = Utils.findRequiredView(source, R.id.tv_cinema_title, "field 'tvCinemaTitle'");
    target.tvCinemaTitle = Utils.castView(view, R.id.tv_cinema_title, "field 'tvCinemaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.session_clock, "field 'mSessionClock'");
    target.mSessionClock = Utils.castView(view, R.id.session_clock, "field 'mSessionClock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_session_total, "field 'vTotalButton' and method 'onSessionTotalClick'");
    target.vTotalButton = Utils.castView(view, R.id.button_session_total, "field 'vTotalButton'", RoundLayout.class);
    view7f09009b = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSessionTotalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.session_total, "field 'tvTotal'");
    target.tvTotal = Utils.castView(view, R.id.session_total, "field 'tvTotal'", TextView.class);
    // Container fields are plain View, so they need no cast.
    target.vCandyContainer = Utils.findRequiredView(source, R.id.stepper_candy_container, "field 'vCandyContainer'");
    view = Utils.findRequiredView(source, R.id.stepper_candy, "field 'tvCandyIcon'");
    target.tvCandyIcon = Utils.castView(view, R.id.stepper_candy, "field 'tvCandyIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_candy_count, "field 'tvCandyCount'");
    target.tvCandyCount = Utils.castView(view, R.id.tv_candy_count, "field 'tvCandyCount'", TextView.class);
    target.vPaymentContainer = Utils.findRequiredView(source, R.id.stepper_payment_container, "field 'vPaymentContainer'");
    view = Utils.findRequiredView(source, R.id.stepper_payment, "field 'vPaymentIcon'");
    target.vPaymentIcon = Utils.castView(view, R.id.stepper_payment, "field 'vPaymentIcon'", ImageView.class);
    target.btNextContainer = Utils.findRequiredView(source, R.id.button_next_container, "field 'btNextContainer'");
    view = Utils.findRequiredView(source, R.id.button_next, "field 'btNext' and method 'onNextButtonClick'");
    target.btNext = Utils.castView(view, R.id.button_next, "field 'btNext'", TextView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConcessionsCalneToView target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCinemaTitle = null;
    target.mSessionClock = null;
    target.vTotalButton = null;
    target.tvTotal = null;
    target.vCandyContainer = null;
    target.tvCandyIcon = null;
    target.tvCandyCount = null;
    target.vPaymentContainer = null;
    target.vPaymentIcon = null;
    target.btNextContainer = null;
    target.btNext = null;

    // Detaching the listeners releases their captured target before the views are forgotten.
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
