/*
 * Requests profile data. SessionManager.authenticate(false) runs; then args, cast to
 * EncInfoArgsSecure, is passed to MyProfileAPI.getProfileData, and the call is enqueued with the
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
import com.torvelor.network.requests.MyProfileAPI;

public class MyProfileDataBinder extends BaseRequestBinder<EncResponseArgsSecure> {

	@Override
	public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<EncResponseArgsSecure> callback) {
		SessionManager.authenticate(false);
		// This binder uses the same argument and response types as GETVoucherTicketsBinder but
		// authenticates with false. An args of any other type throws ClassCastException.
		ServiceProvider.getsInstance()
						.create(MyProfileAPI.class)
						.getProfileData((EncInfoArgsSecure) args)
						.enqueue(callback);
	}
}
