/*
 * Creates a member by sending an EncInfoArgsSecure through ServiceProvider's POSTCreateMember
 * interface, and the CreateMemberResponse arrives only through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.responses.CreateMemberResponse;
import com.torvelor.network.requests.POSTCreateMember;

public class POSTCreateMemberBinder extends BaseRequestBinder<CreateMemberResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<CreateMemberResponse> callback) {
        // Called with false before the request is built.
        SessionManager.authenticate(false);
        // The request interface is created anew from the singleton on every launch, and any args
        // that is not an EncInfoArgsSecure throws ClassCastException at the cast.
        ServiceProvider
                .getsInstance()
                .create(POSTCreateMember.class)
                .createMember((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
