/*
 * Deletes a stored card by sending the DeleteCard model through ServiceProvider's POSTDeleteCard
 * interface, reporting a BaseActionCardResponse through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.DeleteCard;
import com.torvelor.network.models.responses.BaseActionCardResponse;
import com.torvelor.network.requests.POSTDeleteCard;

public class POSTDeleteCardBinder extends BaseRequestBinder<BaseActionCardResponse> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<BaseActionCardResponse> callback) {
        // No SessionManager.authenticate call comes first here, unlike POSTNewCardBinder, which
        // passes true before saving a card.
        ServiceProvider
                .getsInstance()
                .create(POSTDeleteCard.class)
                .deleteCard((DeleteCard) args)
                .enqueue(callback);
    }
}
