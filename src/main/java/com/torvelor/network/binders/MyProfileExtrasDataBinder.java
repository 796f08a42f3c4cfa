/*
 * Requests extra profile data as MemberAllData. After SessionManager.authenticate(false), args is
 * cast to RequestExtraData and passed to MyProfileExtrasAPI.getProfileDataExtras, and the call is
 * enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.myprofile.MemberAllData;
import com.torvelor.network.models.myprofile.RequestExtraData;
import com.torvelor.network.requests.MyProfileExtrasAPI;

public class MyProfileExtrasDataBinder extends BaseRequestBinder<MemberAllData> {

	@Override
	public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<MemberAllData> callback) {
		SessionManager.authenticate(false);
		// Only args is read and parcelable is ignored. A null args reaches getProfileDataExtras
		// unchanged, because a cast of null does not throw.
		ServiceProvider.getsInstance()
						.create(MyProfileExtrasAPI.class)
						.getProfileDataExtras((RequestExtraData) args)
						.enqueue(callback);
	}
}
