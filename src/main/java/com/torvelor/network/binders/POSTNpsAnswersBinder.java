/*
 * Submits the Nps answers, wrapped in an EncInfoArgsSecure, through ServiceProvider's
 * POSTNpsAnswers interface and returns an EncResponseArgsSecure through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.requests.POSTNpsAnswers;

public class POSTNpsAnswersBinder extends BaseRequestBinder<EncResponseArgsSecure> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<EncResponseArgsSecure> callback) {
        // Passes false before the request is built.
        SessionManager.authenticate(false);
        // The cast requires an EncInfoArgsSecure. The request and response types match those of
        // POSTCompleteOrderBinder, and only the interface and method differ.
        ServiceProvider
                .getsInstance()
                .create(POSTNpsAnswers.class)
                .saveNpsAnswer((EncInfoArgsSecure) args)
                .enqueue(callback);
    }
}
