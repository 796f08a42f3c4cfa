/*
 * Binds the card list, empty-state view and add-card button of a ConcessionsPaymentOneClickView
 * from a root view, and sends debounced clicks on the add button to addNewCardClick. The button
 * reference is held apart from the target so unbind can detach its listener after nulling the
 * target's fields. unbind works once and throws on a repeat call.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class ConcessionsPaymentOneClickView_ViewBinding implements Unbinder {
  private ConcessionsPaymentOneClickView target;

  private View view2131296373;

  public ConcessionsPaymentOneClickView_ViewBinding(final ConcessionsPaymentOneClickView target,
      View source) {
    this.target = target;

    // ButterKnife bindings
    target.recyclerViewCards = Utils.findRequiredViewAsType(source, R.id.fragmentPaymentOneClick_recyclerViewCards, "field 'recyclerViewCards'", RecyclerView.class);
    // These two are found without a type check, because the target stores them as plain View.
    target.noCardsView = Utils.findRequiredView(source, R.id.fragmentPaymentOneClick_emptyCardView, "field 'noCardsView'");
    target.btAddNewCard = Utils.findRequiredView(source, R.id.bt_add_new_card, "field 'btAddNewCard' and method 'addNewCardClick'");
    view2131296373 = target.btAddNewCard;
    // Debouncing drops a quick second tap, so one double tap posts one new-card event.
    view2131296373.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConcessionsPaymentOneClickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ButterKnife unbindings
    target.recyclerViewCards = null;
    target.noCardsView = null;
    target.btAddNewCard = null;

    // The locally held reference still points at the button even though target.btAddNewCard was
    // nulled above, which is why it is kept.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
