/*
 * Validates a card by passing the card-validation args in args through ServiceProvider's
 * card-validation interface, and the typed validation response is delivered through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.ValidateCencosudCardArgs;
import com.torvelor.network.models.responses.ValidateCencosudCardResponse;
import com.torvelor.network.requests.POSTValidateCencosudCard;

public class POSTValidateCencosudCardBinder extends BaseRequestBinder<ValidateCencosudCardResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ValidateCencosudCardResponse> callback) {
        // Called with true before the request is built, as POSTNewCardBinder does before saving a
        // card.
        SessionManager.authenticate(true);
        // Any args that is not the card-validation args type throws ClassCastException at the
        // cast, before a call exists to enqueue.
        ServiceProvider
                .getsInstance()
                .create(POSTValidateCencosudCard.class)
                .validateCencosudCard((ValidateCencosudCardArgs) args)
                .enqueue(callback);
    }
}
