/*
 * Validates a member by sending an EncInfoArgsSecure through ServiceProvider's POSTValidateMember
 * interface, and the EncResponseArgsSecure answer comes back only through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTValidateMember;

public class POSTValidateMemberBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Passes false, the same flag as POSTCreateMemberBinder.
        SessionManager.authenticate(false);
        // The cast needs an EncInfoArgsSecure; any other type throws ClassCastException and
        // nothing is sent.
        ServiceProvider
                .getsInstance()
                .create(POSTValidateMember.class)
                .validateMember((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
