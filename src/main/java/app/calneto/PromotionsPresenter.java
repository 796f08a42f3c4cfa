/*
 * Shows promotions once bootstrap data arrives. The constructor shows a loading state and requests
 * the data, and each promotion event clears that state before acting on its type. Type 0 lists the
 * model's promo ads, and types 2 and 3 open the event's link. Any other type only ends the loading
 * state.
 */
package app.calneto;

import android.view.MenuItem;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PromotionsView;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;

import app.events.PromotionEvent;

import app.checkout.BootStrapLoader;

public class PromotionsPresenter extends ActivityPresenter {

  private BootStrapLoader model;
  private PromotionsView view;

  public PromotionsPresenter(BootStrapLoader model, PromotionsView view) {
    super(model, view);
    this.model = model;
    this.view = view;

    view.showLoading();
    this.model.requestBootStrap();

    setTitle(R.string.promotions_title);
  }

  public boolean handleMenuItem(MenuItem item) {
    return view.handleHomeItem(item);
  }

  @Subscribe
  public void onAuxEvet(PromotionEvent e) {
    view.hideLoading();
    switch (e.getType()) {
      case 0:
        view.showPromotions(model.getPromoAds());
        break;
      case 2:
      case 3:
        view.openLink(e.getLink());
        break;
    }
  }
}
