/*
 * Binds a PromotionAdapter.ViewHolderPromotion to one promotion row and clears it again. The
 * constructor finds each required view by id and stores the image, texts, button, link and
 * container in the holder. It gives both the button and the link a debounced listener that calls
 * the holder's auxOnClick. unbind nulls those fields, removes both listeners, and throws if it is
 * called a second time.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class PromotionAdapter$ViewHolderPromotion_ViewBinding implements Unbinder {
  private PromotionAdapter.ViewHolderPromotion target;

  /**
   * The raw button and link views are kept so unbind can detach their listeners.
   */
  private View promotionsBtnView;

  private View promotionsLinkView;

  public PromotionAdapter$ViewHolderPromotion_ViewBinding(
      final PromotionAdapter.ViewHolderPromotion target, View source) {
    this.target = target;

    View view;
    target.promotionsImg = Utils.findRequiredViewAsType(source, R.id.promotions_img, "field 'promotionsImg'", ImageView.class);
    target.promotionsTitle = Utils.findRequiredViewAsType(source, R.id.promotions_txt_title, "field 'promotionsTitle'", TextView.class);
    target.promotionsDesc = Utils.findRequiredViewAsType(source, R.id.promotions_txt_desc, "field 'promotionsDesc'", TextView.class);
    // One lookup serves both as the field and as the click target; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.promotions_btn, "field 'promotionsBtn' and method 'auxOnClick'");
    target.promotionsBtn = Utils.castView(view, R.id.promotions_btn, "field 'promotionsBtn'", TextView.class);
    promotionsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotions_link, "field 'promotionsLink' and method 'auxOnClick'");
    target.promotionsLink = Utils.castView(view, R.id.promotions_link, "field 'promotionsLink'", TextView.class);
    promotionsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxOnClick(p0);
      }
    });
    // The container is stored as a plain View, with no cast and no listener.
    target.containerView = Utils.findRequiredView(source, R.id.promotions_btn_container, "field 'containerView'");
  }

  @Override
  public void unbind() {
    PromotionAdapter.ViewHolderPromotion target = this.target;
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.promotionsImg = null;
    target.promotionsTitle = null;
    target.promotionsDesc = null;
    target.promotionsBtn = null;
    target.promotionsLink = null;
    target.containerView = null;

    // onBindViewHolder may already have replaced these listeners; clearing them here removes
    // whichever one is set.
    promotionsBtnView.setOnClickListener(null);
    promotionsBtnView = null;
    promotionsLinkView.setOnClickListener(null);
    promotionsLinkView = null;
  }
}
