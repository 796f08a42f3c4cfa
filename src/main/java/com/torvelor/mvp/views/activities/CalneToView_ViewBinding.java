/*
 * Looks up every view CalneToView needs from the source view, stores each in its field, and
 * attaches debounced click listeners that call the target's onNextClick and onSessionTotalClick.
 * The constructor must run before unbind. unbind uses the stored target and the two clicked views
 * to null the same fields, detach both listeners and then let the base binding clean up its own
 * part.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

/**
 * Binds CalneToView's fields to views in the source layout and wires the next and session-total
 * clicks. unbind reverses this and may run only once.
 */
public class CalneToView_ViewBinding extends BaseActivityView_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CalneToView target;

  /**
   * Kept so unbind can detach the next-button listener; it is the same view stored in mButtonNext.
   */
  private View view7f090096;

  /**
   * Kept so unbind can detach the session-total listener; it is the same view as mBtSessionTotal.
   */
  private View view7f09009b;

  public CalneToView_ViewBinding(final CalneToView target, View source) {
    // The base binding fills its own fields from the same source before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the source, so a layout lacking any of these ids fails here rather than later.
    view = Utils.findRequiredView(source, R.id.selected_seat_container, "field 'mSelectedSeatContainer'");
    target.mSelectedSeatContainer = view;
    view = Utils.findRequiredView(source, R.id.main_flow_container, "field 'mMainFlowContainer'");
    target.mMainFlowContainer = view;
    view = Utils.findRequiredView(source, R.id.flow_buttons_container, "field 'mFlowButtonsContainer'");
    target.mFlowButtonsContainer = view;
    view = Utils.findRequiredView(source, R.id.session_info_container, "field 'mSessionInfoContainer'");
    target.mSessionInfoContainer = view;
    view = Utils.findRequiredView(source, R.id.flow_stepper_container, "field 'mFlowStepperContainer'");
    target.mFlowStepperContainer = view;
    target.mSelectedSeats = Utils.findRequiredViewAsType(source, R.id.tv_selected_seats, "field 'mSelectedSeats'", TextView.class);
    target.mSelectedSeatsClock = Utils.findRequiredViewAsType(source, R.id.selected_seats_clock, "field 'mSelectedSeatsClock'", TextView.class);
    target.mSessionMovieTitle = Utils.findRequiredViewAsType(source, R.id.session_movie_title, "field 'mSessionMovieTitle'", TextView.class);
    target.mSessionCinemaInfo = Utils.findRequiredViewAsType(source, R.id.session_cinema_info, "field 'mSessionCinemaInfo'", TextView.class);
    target.mSessionScheduleInfo = Utils.findRequiredViewAsType(source, R.id.session_schedule_info, "field 'mSessionScheduleInfo'", TextView.class);
    target.mSessionClock = Utils.findRequiredViewAsType(source, R.id.session_clock, "field 'mSessionClock'", TextView.class);
    target.mSessionTotal = Utils.findRequiredViewAsType(source, R.id.session_total, "field 'mSessionTotal'", TextView.class);
    target.mSeatsInfo = Utils.findRequiredView(source, R.id.seats_info, "field 'mSeatsInfo'");
    // The view is looked up once and reused: it is cast into mButtonNext, kept for unbind and
    // given a listener. castView throws when it is not a TextView.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onNextClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", TextView.class);
    view7f090096 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so one double tap does not run onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next_container, "field 'mButtonNextContainer'");
    target.mButtonNextContainer = view;
    view = Utils.findRequiredView(source, R.id.button_session_total, "field 'mBtSessionTotal' and method 'onSessionTotalClick'");
    // The view is cast to RoundLayout, and a different view type at this id throws.
    target.mBtSessionTotal = Utils.castView(view, R.id.button_session_total, "field 'mBtSessionTotal'", RoundLayout.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSessionTotalClick();
      }
    });
    target.mTvRestricted = Utils.findRequiredViewAsType(source, R.id.tvRestricted, "field 'mTvRestricted'", TextView.class);
  }

  @Override
  public void unbind() {
    CalneToView target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedSeatContainer = null;
    target.mMainFlowContainer = null;
    target.mFlowButtonsContainer = null;
    target.mSessionInfoContainer = null;
    target.mFlowStepperContainer = null;
    target.mSelectedSeats = null;
    target.mSelectedSeatsClock = null;
    target.mSessionMovieTitle = null;
    target.mSessionCinemaInfo = null;
    target.mSessionScheduleInfo = null;
    target.mSessionClock = null;
    target.mSessionTotal = null;
    target.mSeatsInfo = null;
    target.mButtonNext = null;
    target.mButtonNextContainer = null;
    target.mBtSessionTotal = null;
    target.mTvRestricted = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;

    // The base fields are released last, after this class's own.
    super.unbind();
  }
}
