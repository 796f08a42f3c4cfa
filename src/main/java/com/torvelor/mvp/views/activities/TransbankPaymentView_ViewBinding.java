/*
 * Binds the payment screen's WebView to a TransbankPaymentView and clears it on unbind.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class TransbankPaymentView_ViewBinding extends BaseActivityView_ViewBinding {
  private TransbankPaymentView target;

  public TransbankPaymentView_ViewBinding(TransbankPaymentView target, View source) {
    super(target, source);

    this.target = target;

    // Fails immediately if the layout has no webView id or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TransbankPaymentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind() throw.
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
