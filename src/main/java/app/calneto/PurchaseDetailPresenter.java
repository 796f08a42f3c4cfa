/*
 * Shows the model's member transactions once, during construction, and passes menu selections to
 * the view's home-item handler.
 */
package app.calneto;

import android.view.MenuItem;

import com.torvelor.mvp.views.activities.PurchaseDetailView;

import app.base.ActivityPresenter;

import app.checkout.MemberTransactionsResult;

public class PurchaseDetailPresenter extends ActivityPresenter {

  private MemberTransactionsResult model;
  private PurchaseDetailView view;

  public PurchaseDetailPresenter(MemberTransactionsResult model, PurchaseDetailView view) {
    super(model, view);
    this.model = model;
    this.view = view;

    view.showTransaction(model.getMemberTransactions());
  }

  public boolean handleMenuItem(MenuItem item) {
    return view.handleHomeItem(item);
  }
}
