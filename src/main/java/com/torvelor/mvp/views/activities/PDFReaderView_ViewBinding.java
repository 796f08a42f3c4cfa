/*
 * Binds the single WebView of PDFReaderView from the layout and clears it again on unbind; a
 * second unbind throws.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class PDFReaderView_ViewBinding extends BaseActivityView_ViewBinding {
    private PDFReaderView target;

    /**
     * This lookup is required and typed: a layout without R.id.webView, or with a non-WebView
     * under that ID, fails with IllegalStateException.
     */
    public PDFReaderView_ViewBinding(PDFReaderView pdfReaderView, View view) {
        super(pdfReaderView, view);
        this.target = pdfReaderView;
        pdfReaderView.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        PDFReaderView pdfReaderView = this.target;
        if (pdfReaderView != null) {
            // Nulling target first is what sends a repeated unbind to the exception below.
            this.target = null;
            pdfReaderView.mWebView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
