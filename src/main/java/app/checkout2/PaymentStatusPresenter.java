/*
 * An empty BaseResponseAdapter subclass whose callbacks all keep the inherited behaviour.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;

public class PaymentStatusPresenter extends BaseResponseAdapter {

}
