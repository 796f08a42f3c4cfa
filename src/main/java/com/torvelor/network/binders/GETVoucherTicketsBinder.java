/*
 * Requests vouchers. SessionManager.authenticate(true) runs; then args, cast to EncInfoArgsSecure,
 * is passed to GETVoucherTickets.getVouchers, and the EncResponseArgsSecure result reaches the
 * callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.GETVoucherTickets;

public class GETVoucherTicketsBinder extends BaseRequestBinder<EncResponseArgsSecure> {
	@Override
	public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<EncResponseArgsSecure> callback) {
		SessionManager.authenticate(true);
		// Here the first parameter, args, carries the payload and parcelable is ignored, the
		// reverse of the GET binders that read ids from parcelable.
		ServiceProvider.getsInstance().create(GETVoucherTickets.class).getVouchers((EncInfoArgsSecure) args)
						.enqueue(callback);

	}
}
