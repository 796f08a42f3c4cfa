/*
 * Binds StepperViewManager's views: the constructor looks up each annotated view by ID under the
 * source view and stores it in the target's package-visible fields, and unbind clears them again.
 * The IDs and field names match the @BindView annotations on StepperViewManager.
 */
package com.torvelor.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class StepperViewManager_ViewBinding implements Unbinder {
  private StepperViewManager target;

  /**
   * Each findRequired lookup throws IllegalStateException, naming the field, when the ID is
   * missing or, for the typed calls, when the view has a different type.
   */
  public StepperViewManager_ViewBinding(StepperViewManager target, View source) {
    this.target = target;

    target.mStepperSeats = Utils.findRequiredViewAsType(source, R.id.stepper_seats, "field 'mStepperSeats'", ImageView.class);
    target.mStepperSelectedSeatsCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_seats_count, "field 'mStepperSelectedSeatsCount'", TextView.class);
    target.mStepperTickets = Utils.findRequiredViewAsType(source, R.id.stepper_tickets, "field 'mStepperTickets'", ImageView.class);
    target.mStepperTicketsCount = Utils.findRequiredViewAsType(source, R.id.tv_tickets_count, "field 'mStepperTicketsCount'", TextView.class);
    target.mStepperCandy = Utils.findRequiredViewAsType(source, R.id.stepper_candy, "field 'mStepperCandy'", ImageView.class);
    target.mStepperCandyCount = Utils.findRequiredViewAsType(source, R.id.tv_candy_count, "field 'mStepperCandyCount'", TextView.class);
    target.mStepperPayment = Utils.findRequiredViewAsType(source, R.id.stepper_payment, "field 'mStepperPayment'", ImageView.class);
    target.mSeatsButton = Utils.findRequiredView(source, R.id.stepper_seats_container, "field 'mSeatsButton'");
    target.mTicketButton = Utils.findRequiredView(source, R.id.stepper_tickets_container, "field 'mTicketButton'");
    target.mCandyButton = Utils.findRequiredView(source, R.id.stepper_candy_container, "field 'mCandyButton'");
  }

  @Override
  public void unbind() {
    StepperViewManager target = this.target;
    // A second unbind fails at once rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the manager's references to the views; calling setStep or the count setters
    // afterwards would hit null.
    target.mStepperSeats = null;
    target.mStepperSelectedSeatsCount = null;
    target.mStepperTickets = null;
    target.mStepperTicketsCount = null;
    target.mStepperCandy = null;
    target.mStepperCandyCount = null;
    target.mStepperPayment = null;
    target.mSeatsButton = null;
    target.mTicketButton = null;
    target.mCandyButton = null;
  }
}
