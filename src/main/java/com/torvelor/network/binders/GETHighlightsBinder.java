/*
 * Requests the highlight list. SessionManager.authenticate(false) runs, then getHighlights on the
 * shared ServiceProvider's GETHighlights interface is enqueued, and the List<Highlight> arrives
 * through the callback.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.requests.GETHighlights;

import java.util.List;

public class GETHighlightsBinder extends BaseRequestBinder<List<Highlight>> {
  @Override
  public void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<List<Highlight>> callback) {
    SessionManager.authenticate(false);
    // Neither Parcelable argument is used, so every call sends the same request.
    ServiceProvider.getsInstance().create(GETHighlights.class).getHighlights()
            .enqueue(callback);
  }
}
