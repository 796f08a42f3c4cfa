/*
 * Sends a ContactUs message through sendEmail on ServiceProvider's POSTContactUs interface, with a
 * BaseResponseObject returned through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.BaseResponseObject;
import com.torvelor.network.models.ContactUs;
import com.torvelor.network.requests.POSTContactUs;

public class POSTContactUsBinder extends BaseRequestBinder<BaseResponseObject> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<BaseResponseObject> callback) {
        // Passes false, as the member, profile, password-reset and version binders do, where the
        // order and payment binders pass true.
        SessionManager.authenticate(false);
        // args must be a ContactUs; otherwise ClassCastException is thrown before any call is
        // queued.
        ServiceProvider
                .getsInstance()
                .create(POSTContactUs.class)
                .sendEmail((ContactUs) args)
                .enqueue(callback);
    }
}
