/*
 * Fetches a concessions deal by posting ConcessionsDealArgs through ServiceProvider's
 * POSTConcessionsDeal interface, and the ConcessionUpsell answer arrives through callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.args.ConcessionsDealArgs;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.requests.POSTConcessionsDeal;

public class POSTConcessionsDealBinder extends BaseRequestBinder<ConcessionUpsell> {
    @Override
    public void launchRequest(Parcelable args, Parcelable data, BaseRestCallback<ConcessionUpsell> callback) {
        // Called with true, the same flag the order and payment binders pass.
        SessionManager.authenticate(true);
        // getConcessionsDeal only builds the call and enqueue starts it; the cast throws
        // ClassCastException when args has another type.
        ServiceProvider
                .getsInstance()
                .create(POSTConcessionsDeal.class)
                .getConcessionsDeal((ConcessionsDealArgs) args)
                .enqueue(callback);
    }

}
