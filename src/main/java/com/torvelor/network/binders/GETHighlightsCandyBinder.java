/*
 * Requests candy highlights as a HighlightsCandyResponse. After
 * SessionManager.authenticate(false), getCandyHighlights is enqueued with the callback on a
 * GETHighlightCandy interface from ServiceProvider.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.responses.HighlightsCandyResponse;
import com.torvelor.network.requests.GETHighlightCandy;

public class GETHighlightsCandyBinder extends BaseRequestBinder<HighlightsCandyResponse> {
	@Override
	public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<HighlightsCandyResponse> callback) {
		SessionManager.authenticate(false);
		// Nothing is taken from args or parcelable, so the interface method alone fixes the whole
		// request.
		ServiceProvider.getsInstance().create(GETHighlightCandy.class).getCandyHighlights()
						.enqueue(callback);
	}
}
