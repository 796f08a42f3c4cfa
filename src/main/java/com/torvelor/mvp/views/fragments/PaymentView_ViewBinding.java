/*
 * Connects a PaymentView to its inflated layout. The constructor looks up each required view by
 * id, stores it in the target's fields and sends clicks on the card and interbank buttons to the
 * target's handlers. unbind undoes this and throws if it is called a second time.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PaymentView_ViewBinding implements Unbinder {
  private PaymentView target;

  /**
   * Holds the card and interbank buttons apart from the target's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View view2131296357;

  private View view2131296368;

  public PaymentView_ViewBinding(final PaymentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btCard, "field 'mBtCard' and method 'onCardButtonClick'");
    target.mBtCard = view;
    view2131296357 = view;
    // Debounced: a repeat click that arrives before the main thread re-enables the listener is
    // dropped, so it never reaches onCardButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btInterbank, "field 'mBtInterbank' and method 'onInterbankButtonClick'");
    target.mBtInterbank = view;
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterbankButtonClick();
      }
    });
    target.mVsCard = Utils.findRequiredViewAsType(source, R.id.vsCard, "field 'mVsCard'", ViewStub.class);
    target.mVsInterbank = Utils.findRequiredViewAsType(source, R.id.vsInterbank, "field 'mVsInterbank'", ViewStub.class);
    target.mCardShadow = Utils.findRequiredView(source, R.id.cardShadow, "field 'mCardShadow'");
    target.mInterbankShadow = Utils.findRequiredView(source, R.id.interbankShadow, "field 'mInterbankShadow'");
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.mMethodSelector = Utils.findRequiredViewAsType(source, R.id.method_selector, "field 'mMethodSelector'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentView target = this.target;
    // Clearing this.target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCard = null;
    target.mBtInterbank = null;
    target.mVsCard = null;
    target.mVsInterbank = null;
    target.mCardShadow = null;
    target.mInterbankShadow = null;
    target.tvPaymentTitle = null;
    target.mMethodSelector = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // stop referencing it.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
