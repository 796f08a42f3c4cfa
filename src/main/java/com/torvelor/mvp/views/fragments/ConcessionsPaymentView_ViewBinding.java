/*
 * Binds ConcessionsPaymentView's two method buttons, both ViewStubs, the two shadows, the title
 * and the method selector from a root view. Each button gets a debounced listener that calls its
 * handler: the card button calls onCardButtonClick and the interbank button calls
 * onInterbankButtonClick. Both buttons are also held in their own fields so unbind can remove
 * their listeners after nulling the target's fields; unbind works once and throws if repeated.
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

public class ConcessionsPaymentView_ViewBinding implements Unbinder {
  private ConcessionsPaymentView target;

  private View view2131296357;

  private View view2131296368;

  public ConcessionsPaymentView_ViewBinding(final ConcessionsPaymentView target, View source) {
    this.target = target;

    // Reused for each button so the same found view can be stored in the target, held locally and
    // given its listener.
    View view;
    // ButterKnife bindings
    view = Utils.findRequiredView(source, R.id.btCard, "field 'mBtCard' and method 'onCardButtonClick'");
    target.mBtCard = view;
    view2131296357 = view;
    // Debouncing drops a quick second tap, so one double tap runs onCardButtonClick once.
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
    // The stubs are bound only as references; ConcessionsPaymentView inflates the card stub when
    // the card is first selected.
    target.mVsCard = Utils.findRequiredViewAsType(source, R.id.vsCard, "field 'mVsCard'", ViewStub.class);
    target.mVsInterbank = Utils.findRequiredViewAsType(source, R.id.vsInterbank, "field 'mVsInterbank'", ViewStub.class);
    target.mCardShadow = Utils.findRequiredView(source, R.id.cardShadow, "field 'mCardShadow'");
    target.mInterbankShadow = Utils.findRequiredView(source, R.id.interbankShadow, "field 'mInterbankShadow'");
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.mMethodSelector = Utils.findRequiredViewAsType(source, R.id.method_selector, "field 'mMethodSelector'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConcessionsPaymentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ButterKnife unbindings
    target.mBtCard = null;
    target.mBtInterbank = null;
    target.mVsCard = null;
    target.mVsInterbank = null;
    target.mCardShadow = null;
    target.mInterbankShadow = null;
    target.tvPaymentTitle = null;
    target.mMethodSelector = null;

    // The local button references outlive the nulled target fields above, and this is what lets
    // the listeners still be removed here.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
