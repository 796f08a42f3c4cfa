/*
 * Configures a WebView for reading documents and loads either one fixed page directly or any other
 * URL through Google's embedded document viewer. The owning activity can plug in its own
 * WebViewClient.
 */
package com.torvelor.mvp.views.activities;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

public class PDFReaderView extends BaseActivityView {

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * mWebView is dereferenced right after super returns, so the base constructor must already
     * have bound it.
     */
    public PDFReaderView(BaseActivity baseActivity) {
        super(baseActivity);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom enables pinch zoom, while setDisplayZoomControls(false) hides the
        // on-screen zoom buttons.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    public void loadDocument(String url) {
        // A case-insensitive match on one fixed address loads that page as it is; every other URL
        // goes through the viewer.
        if(url.equalsIgnoreCase("https://www.movies.example/ventas-corporativas")) {
            mWebView.loadUrl(url);
        }else{
            // Uri.encode escapes everything except unreserved characters, ':' and '/'. A segment
            // "a b.pdf" becomes "a%20b.pdf", and a '?' or '&' becomes %3F or %26, so the target
            // stays inside the single url parameter.
            mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url, ":/"));
        }
    }

    public void setWebClient(WebViewClient webClient) {
        mWebView.setWebViewClient(webClient);
    }
}
