/*
 * Starts a MercadoPago payment screen for a pending order and turns order-completion errors into
 * an alert dialog. The constructor keeps the model and view, then calls startMercadoPagoPayment
 * right away. That method passes the model's session id to LoadingMercadoPagoPaymentActivity as
 * the redirect URL and starts it for a result. Errors arrive from the Otto bus in
 * onCompleteOrderError, and retry resubmits the order through the model.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CompleteOrderModel;
import app.events.CompleteOrderErrorEvent;
import app.util.PurchaseAnalytics;
import app.views.WaitingPaymentView;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.LoadingMercadoPagoPaymentActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

public class MercadoPagoPaymentPresenter extends AppNavigator {

    /**
     * Typed references to the same model and view handed to the superclass constructor, so this
     * class can call getSessionId, getCinemaId and submitOrder on them.
     */
    WaitingPaymentView view;
    CompleteOrderModel model;

    public MercadoPagoPaymentPresenter(CompleteOrderModel model, WaitingPaymentView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;
        // Runs during construction, so the view must already return an attached activity here;
        // otherwise no payment screen is started.
        startMercadoPagoPayment();
    }

    public void retry() {
        model.submitOrder();
    }

    public void startMercadoPagoPayment(){
        Activity activity = view.getActivity();
        // Nothing is launched when the activity is gone or the session id is empty. A null session
        // id would throw here instead of returning.
        if (activity == null || model.getSessionId().isEmpty()) {
            return;
        }
        // The cinema id is set as the application's auth token before the payment activity opens.
        BaseApplication.getInstance().setAuthToken(model.getCinemaId()  );
        Intent newIntent = new Intent(activity, LoadingMercadoPagoPaymentActivity.class);
        newIntent.putExtra("REDIRECT_URL", model.getSessionId());

        // Request code 103 lets the calling activity recognise this result in its
        // onActivityResult.
        activity.startActivityForResult(newIntent, 103);
    }

    @Subscribe
    public void onCompleteOrderError(CompleteOrderErrorEvent event) {
        // The wait indicator is hidden before the activity check, so it is cleared even when the
        // activity has already gone.
        hideWait();

        PurchaseAnalytics.CandyCheckoutTracking.trackPaymentError();

        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }

        PurchaseAnalytics.MovieDetailTracking.trackError("screen_purchase_error", activity.getResources().getString(R.string.payment_error_title), activity.getResources().getString(R.string.payment_error_message_short), "transbank", true,  "ConcessionsPaymentPresenter");

        String title = "";
        String body = "";
        View.OnClickListener positiveBtnListener;
        // Code -2 with error code INVALID_CARD (any case) shows the invalid-card text, and its
        // button only closes the dialog. Any other error uses the string resources, and its button
        // also finishes the activity.
        if (event.getCode() == -2 && event.getErrorCode().equalsIgnoreCase("INVALID_CARD")) {
            title = "Tarjeta Invalida";
            body = "El número de tarjeta o los datos ingresados no son válidos, la transacción no se pudo completar.\n";
            positiveBtnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", true,  "ConcessionsPaymentPresenter");
                    hideDialog();
                }
            };

        } else {
            title = activity.getResources().getString(R.string.payment_error_title);
            body = activity.getResources().getString(R.string.payment_error_message);
            positiveBtnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchaseAnalytics.MovieDetailTracking.trackError("click_screen_purchase_error", "aceptar", activity.getResources().getString(R.string.payment_error_message_short), "transbank", true,  "ConcessionsPaymentPresenter");
                    hideDialog();
                    view.getActivity().finish();
                }
            };
        }

        // The negative text is empty and its listener null, so Cerrar is the only action that is
        // wired.
        showAlertDialog(title, body, "", "Cerrar", null, positiveBtnListener);
    }

}
