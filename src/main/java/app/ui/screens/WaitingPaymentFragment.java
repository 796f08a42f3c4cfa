/*
 * Waiting screen for a pending payment: newInstance stores order id, session id and reference,
 * createViewComponent hands them to a CompleteOrderModel for the payment presenter, and
 * checkPayment lets callers ask that presenter to retry.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.CompleteOrderModel;
import app.presenter.MercadoPagoPaymentPresenter;
import app.ui.base.BaseFragment;
import app.views.WaitingPaymentView;

import com.torvelor.chile.R;

public class WaitingPaymentFragment extends BaseFragment {

  MercadoPagoPaymentPresenter presenter;

  String sessionId;
  String orderId;
  String reference;

  public static WaitingPaymentFragment newInstance(String orderId,String sessionId,String reference){
    WaitingPaymentFragment fragment = new WaitingPaymentFragment();
    fragment.setOrderId(orderId);
    fragment.setSessionId(sessionId);
    fragment.setReference(reference);
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_waiting_payment_mercado_pago, container, false);
  }

  @Override
  protected AppNavigator createViewComponent() {
    // The model takes orderId, sessionId, reference in the same order newInstance receives them;
    // since all three are Strings, a swapped pair would still compile.
    presenter = new MercadoPagoPaymentPresenter(new CompleteOrderModel(orderId,sessionId,reference), new WaitingPaymentView(this,rootView),getPresenter());
    return presenter;
  }

  /**
   * Delegates to retry, so it must not be called before createViewComponent has set presenter.
   */
  public void checkPayment() {
    presenter.retry();
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }
}
