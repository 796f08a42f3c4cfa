/*
 * Sends a payment request by passing the payment args in args through ServiceProvider's payment
 * interface, and the typed payment response is delivered to callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.MercadoPagoPaymentArgs;
import com.torvelor.network.models.responses.MercadoPagoPaymentResponse;
import com.torvelor.network.requests.POSTMercadoPagoPayment;

public class POSTMercadoPagoPaymentBinder extends BaseRequestBinder<MercadoPagoPaymentResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<MercadoPagoPaymentResponse> callback) {
        // Called with true before the payment request is created.
        SessionManager.authenticate(true);
        // paymentMercadoPago builds the call and enqueue starts it, so launchRequest returns
        // without a result. If args is not the payment args type, the cast throws
        // ClassCastException first.
        ServiceProvider
                .getsInstance()
                .create(POSTMercadoPagoPayment.class)
                .paymentMercadoPago((MercadoPagoPaymentArgs) args)
                .enqueue(callback);
    }
}
