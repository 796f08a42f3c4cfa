/*
 * Hosts the payment web page together with a countdown shown in the options menu. The constructor
 * sets up the toolbar, accepts first- and third-party cookies for the WebView and enables
 * JavaScript. startTimer() stores the remaining time and rebuilds the menu. The rebuild lets
 * prepareTimerMenu() push the formatted countdown into the menu item's clock text. The up button
 * posts a cancel event on the bus instead of finishing the activity.
 */
package com.torvelor.mvp.views.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;


import app.util.FormatUtils;
import app.ui.base.BaseActivity;

import app.events.CancelCalneToEvent;

public class TransbankPaymentView extends BaseActivityView {

    @BindView(R.id.webView)
    WebView mWebView;

    long timerMillis = 0;

    public TransbankPaymentView(BaseActivity activity) {
        super(activity);
        setupToolbar();

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, so mWebView must already be bound at
        // this point.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * The string is passed to loadData, so it is rendered as inline HTML content and not fetched
     * as an address.
     */
    public void loadHtml(String url) {
        mWebView.loadData(url, "text/html", "UTF-8");
    }

    public boolean inflateTimerMenu(Menu menu) {
        AppCompatActivity activity = getActivity();

        if(activity == null) return false;

        activity.getMenuInflater().inflate(R.menu.transbank_timer_menu, menu);

        return true;
    }

    public boolean handleHomeItem(MenuItem item) {
        AppCompatActivity activity = getActivity();

        if(activity == null) return false;
        if(item.getItemId() != android.R.id.home) return false;

        // Posts a cancel event and returns true without finishing, which leaves closing the screen
        // to whichever component handles the event.
        getEventBus().post(new CancelCalneToEvent());

        return true;
    }

    public boolean prepareTimerMenu(Menu menu) {
        AppCompatActivity activity = getActivity();
        if(activity == null) return false;

        MenuItem menuItem = menu.findItem(R.id.menu_timer);
        updateTimerText(menuItem);
        return true;
    }

    /**
     * Expects the item's action view to be a LinearLayout containing a menu_clock TextView. Any
     * other layout throws a ClassCastException or a NullPointerException here.
     */
    public void updateTimerText(MenuItem menuItem) {
        LinearLayout l = (LinearLayout) menuItem.getActionView();
        TextView lText = (TextView) l.findViewById(R.id.menu_clock);

        lText.setText(FormatUtils.formatCountdown(timerMillis));

    }

    public void setClient(WebViewClient newClient) {
        mWebView.setWebViewClient(newClient);
    }

    public void startTimer(long timerMillis) {
        AppCompatActivity activity = getActivity();

        if(activity == null) return;

        // The stored value is only read when the menu is prepared again, so it stays off screen
        // until the invalidation below.
        this.timerMillis = timerMillis;
        // Rebuilds the options menu so the timer text is refreshed
        activity.supportInvalidateOptionsMenu();
    }

    public void goBack() {
        mWebView.goBack();
    }

}
