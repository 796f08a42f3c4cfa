/*
 * Binds the three PaymentOneClickView fields and sends clicks on the add-card button to
 * addNewCardClick through a debouncing listener. The button view is kept in a field so unbind can
 * detach its listener. unbind nulls the fields first and throws if the bindings were already
 * cleared.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PaymentOneClickView_ViewBinding implements Unbinder {

  private PaymentOneClickView target;
  private View view2131296373;

  public PaymentOneClickView_ViewBinding(final PaymentOneClickView target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCards = Utils.findRequiredViewAsType(source, R.id.fragmentPaymentOneClick_recyclerViewCards, "field 'recyclerViewCards'", RecyclerView.class);
    target.noCardsView = Utils.findRequiredView(source, R.id.fragmentPaymentOneClick_emptyCardView, "field 'noCardsView'");
    // One lookup serves both the btAddNewCard field and the click listener.
    view = Utils.findRequiredView(source, R.id.bt_add_new_card, "field 'btAddNewCard' and method 'addNewCardClick'");
    target.btAddNewCard = view;
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because addNewCardClick takes no argument.
        target.addNewCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOneClickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCards = null;
    target.noCardsView = null;
    target.btAddNewCard = null;

    // The listener captures the constructor's target, so it must be detached here to stop calls
    // after unbind.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
