/*
 * Requests mail suggestions. SessionManager.authenticate(true) runs first, then getMailSuggestions
 * on the ServiceProvider-created GETMailSuggestions interface is enqueued.
 */
package com.torvelor.network.binders;

import android.os.Parcelable;

import app.util.SessionManager;

import com.torvelor.network.BaseRequestBinder;
import com.torvelor.network.BaseRestCallback;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.requests.GETMailSuggestions;

public class GETMailSuggestionsBinder extends BaseRequestBinder {
  /**
   * This class extends the raw BaseRequestBinder, so the compiler does not check the callback's
   * result type.
   */
  @Override public void launchRequest(Parcelable args, Parcelable parcelable, final BaseRestCallback callback) {
    SessionManager.authenticate(true);
    ServiceProvider.getsInstance().create(GETMailSuggestions.class)
        .getMailSuggestions()
        .enqueue(callback);
  }
}
