/*
 * Runs the Webpay payment screen with the extras the payment step gives it, against the server set
 * up by StubServerCase. payThroughWebpay waits until the WebView has loaded the form, delivers the
 * form's submission to the screen's WebViewClient as a page start, and waits for the screen to
 * finish. The server answers unpaid by default, which ends with result code 122. After
 * setPaymentsApproved(true) it ends with RESULT_OK and the completed order in the result intent.
 * Each run then destroys the screen and checks that its countdown does not fire afterwards.
 */
package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torvelor.chile.R;
import com.torvelor.network.StubServerCase;
import com.torvelor.network.models.responses.CompleteOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The Webpay payment of a ticket order, started as the payment step starts it; the stand-in's
 * form page answers unpaid until the test approves payments.
 */
@RunWith(RobolectricTestRunner.class)
public class TransbankPaymentActivityTest extends StubServerCase {

    @Test
    public void unpaidWebpayEndsTheScreenWithThePaymentError() throws Exception {
        Activity screen = payThroughWebpay(orderOneTicket());
        assertEquals(122, shadowOf(screen).getResultCode());
    }

    @Test
    public void paidWebpayReturnsTheCompletedOrder() throws Exception {
        String order = orderOneTicket();
        // Set before the screen opens, since the server gives its answer while payThroughWebpay
        // runs.
        server.setPaymentsApproved(true);
        Activity screen = payThroughWebpay(order);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CompleteOrderResponse completed = shadowOf(screen).getResultIntent().getParcelableExtra("TB_COMPLETE_ORDER_RESPONSE");
        // A result of 0 in the completed order's info is what this test takes as success.
        assertEquals(0, completed.getCompleteOrderResponseInfo().getResult());
    }

    /** Opens the screen, submits the gateway's form as the WebView would and follows its return. */
    private static Activity payThroughWebpay(String userSessionId) throws Exception {
        // TB_REMAINING_CLOCK_TIME is 8 × 60 × 1000 = 480,000 ms, so the 9 minutes idled below run
        // past it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransbankPaymentActivity.class)
                .putExtra("TB_USERSESSIONID", userSessionId)
                .putExtra("TB_USER_NAME", "Diego Muñoz")
                .putExtra("TB_USER_EMAIL", "diego.munoz@correo.example")
                .putExtra("TB_USER_ID", "11111111-1")
                .putExtra("TB_USER_PHONE", "912345678")
                .putExtra("TB_REMAINING_CLOCK_TIME", 8 * 60 * 1000L)
                .putExtra("funnel", "Films");
        ActivityController<TransbankPaymentActivity> controller = Robolectric.buildActivity(TransbankPaymentActivity.class, intent).setup();
        Activity screen = controller.get();
        WebView web = screen.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        // The form counts as loaded once the shadow WebView has recorded data given to loadData.
        waitUntil("the Webpay form", () -> shadowWeb.getLastLoadData() != null);

        // The shadow WebView does not navigate. The page start that submitting the form would
        // cause is passed to the screen's client directly, with the address that submitWebpayForm
        // returns.
        shadowWeb.getWebViewClient().onPageStarted(web, PurchaseDriver.submitWebpayForm(web), null);
        waitUntil("the payment result", screen::isFinishing);
        // The screen is destroyed before the clock moves on, so any countdown tick would land on a
        // closed screen.
        controller.destroy();
        // The closed screen's countdown is stopped: it never reaches its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(controller.get().presenter.isShown());
        return screen;
    }
}
