/*
 * Saves a new card by sending the NewCard model through ServiceProvider's POSTNewCard interface,
 * and the ActionAddCardResponse is reported through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.NewCard;
import com.torvelor.network.models.responses.ActionAddCardResponse;
import com.torvelor.network.requests.POSTNewCard;

public class POSTNewCardBinder extends BaseRequestBinder<ActionAddCardResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ActionAddCardResponse> callback) {
        // Passes true before the request, whereas POSTDeleteCardBinder makes no such call.
        SessionManager.authenticate(true);
        // args must be a NewCard or the cast throws ClassCastException.
        ServiceProvider
                .getsInstance()
                .create(POSTNewCard.class)
                .saveNewCard((NewCard) args)
                .enqueue(callback);
    }
}
