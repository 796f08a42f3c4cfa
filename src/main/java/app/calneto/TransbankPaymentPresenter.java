/*
 * Runs a card payment in a web view under a countdown and returns the outcome to the calling
 * activity as a result code. The constructor shows the wait indicator, asks the model to start the
 * transaction and starts the timer. The init event then installs the web client and loads the HTML
 * for the returned code. When the page reaches one of two local return URLs, the model is asked
 * for the result. The result or failure event then sets a code and finishes the activity. The
 * timer, the back key and the cancel event can end the flow earlier through dialogs.
 */
package app.calneto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AnalyticsHelper;
import app.util.PurchaseAnalytics;

import com.torvelor.mvp.views.activities.TransbankPaymentView;

import java.io.Serializable;

import com.squareup.otto.Subscribe;

import app.base.ActivityPresenter;

import app.events.CancelCalneToEvent;
import app.events.TransbankFailureEvent;
import app.events.LanguageCode;
import app.events.OrderCompletionHolder;

import app.ui.screens.ConcessionsCatalogScreen;

import app.ui.base.BaseActivity;

import app.checkout.TransbankPayment;

public class TransbankPaymentPresenter extends ActivityPresenter {
  /**
   * Holds the last URL to finish loading. handleBack compares it with the model's dist URL to
   * choose between the cancel dialog and going back in the page.
   */
  private String currentUrl;
  private CountDownTimer countDownTimer;

  private TransbankPaymentView view;
  private TransbankPayment model;

  public TransbankPaymentPresenter(TransbankPayment model, TransbankPaymentView view) {
    super(model, view);
    this.view = view;
    this.model = model;
    setTitle("Transbank");
    showWait();
    this.model.requestTransbankInit();
    startTimer();
  }

  static TransbankPayment getModel(TransbankPaymentPresenter presenter) {
    return presenter.model;
  }

  static TransbankPaymentView getView(TransbankPaymentPresenter presenter) {
    return presenter.view;
  }

  @Subscribe
  public void onTransbankInitSuccess(LanguageCode languageCode) {
    view.setClient(new WebViewClient() {

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any http or https link opens in an external viewer through ACTION_VIEW. Returning false
        // lets other schemes load inside this view.
        if (url.startsWith("http:") || url.startsWith("https:")) {
          Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          getView(TransbankPaymentPresenter.this).getActivity().startActivity(i);
          return true;
        }
        return false;
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // These two local addresses mark the return from the payment page. Loading stops, and the
        // model is asked for the transaction result, which arrives as a result or failure event.
        if (url.equalsIgnoreCase("http://localhost:8080/url1")
            || url.equalsIgnoreCase("http://localhost:8080/url2")) {
          view.stopLoading();
          showWait();
          getModel(TransbankPaymentPresenter.this).requestTransactionResult();
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        currentUrl = url;
        // Every branch hides the wait, and so does the final call, so each finished page ends the
        // wait whatever its URL.
        if (url.equalsIgnoreCase(getModel(TransbankPaymentPresenter.this).getInitUrl())) {
          hideWait();
        } else if (url.equalsIgnoreCase(getModel(TransbankPaymentPresenter.this).getDistUrl())) {
          hideWait();
        } else if (url.equalsIgnoreCase(
            getModel(TransbankPaymentPresenter.this).getTransbankUrl())) {
          hideWait();
        }
        hideWait();
      }
    });

    view.loadHtml(languageCode.getCode());
  }

  @Subscribe
  public void onTransbankResultSuccess(OrderCompletionHolder orderCompletionHolder) {
    Activity activity = view.getActivity();
    if (activity == null) {
      return;
    }
    hideWait();
    // Result codes: 124 with the booking response code (5 when that code is null) when a booking
    // is available. RESULT_OK with the whole response when the complete-order result is 0. 122 in
    // every other case.
    if (orderCompletionHolder.getResponse() != null
        && orderCompletionHolder.getResponse().isAvaliableBooking()) {
      Intent intent = new Intent();
      intent.putExtra(
          "TB_BOOKING_ORDER_RESPONSE", orderCompletionHolder.getResponse().getCode() != null ?
              (Serializable) orderCompletionHolder.getResponse().getCode() :
              (Serializable) Integer.valueOf(5));
      activity.setResult(124, intent);
    } else if (orderCompletionHolder.getResponse() != null
        && orderCompletionHolder.getResponse().getCompleteOrderResponseInfo() != null
        && orderCompletionHolder.getResponse().getCompleteOrderResponseInfo().getResult() == 0) {
      Intent intent = new Intent();
      intent.putExtra("TB_COMPLETE_ORDER_RESPONSE", orderCompletionHolder.getResponse());
      activity.setResult(Activity.RESULT_OK, intent);

      // This branch finishes, tracks the success and returns, so the shared finish below is not
      // reached. The last tracking argument is true when the order has no sessions.
      activity.finish();
      PurchaseAnalytics.ConcessionTracking.trackSuccessView(
          ConcessionsCatalogScreen.NAME,
          "",
          "",
          null,
          null,
          "transbank",
          orderCompletionHolder.getResponse().getGetOrderResponseInfo().getOrder().getSessions()
              == null
      );
      return;
    } else {
      activity.setResult(122);
    }
    activity.finish();
  }

  @Subscribe
  public void onTransBankFailure(TransbankFailureEvent transbankFailureEvent) {
    Activity activity = view.getActivity();
    if (activity == null) {
      return;
    }
    // A failure returns code 122, the same code as an unsuccessful result.
    activity.setResult(122);
    activity.finish();
    hideWait();
  }

  public boolean handleCreateMenu(Menu menu) {
    return view.inflateTimerMenu(menu);
  }

  public boolean handleMenuItem(MenuItem item) {
    return view.handleHomeItem(item);
  }

  public boolean handlePrepareMenu(Menu menu) {
    return view.prepareTimerMenu(menu);
  }

  public void startTimer() {
    // The value from getTransactionId is the total countdown in milliseconds, ticking once a
    // second; 300000 counts down five minutes. Each tick passes the remaining milliseconds to the
    // view.
    countDownTimer = new CountDownTimer(model.getTransactionId(), 1000L) {
      @Override public void onTick(long l) {
        getView(TransbankPaymentPresenter.this).startTimer(l);
      }

      @Override public void onFinish() {
        // On expiry the view shows zero, setShown(true) is called, and a one-button dialog
        // finishes the activity with result code 123.
        getView(TransbankPaymentPresenter.this).startTimer(0);
        setShown(true);
        AnalyticsHelper.trackVirtualEvent("Proceso de Compra", "Venció Tiempo", "Pago TransBank",
            "Pago TransBank");
        showConfirmDialog("Parece que te fuiste :(",
            "No pudimos guardar tu reserva por más tiempo.\n"
                + "Para continuar con tu compra por favor empieza de nuevo.\n", "", "Aceptar", null,
            new View.OnClickListener() {
              @Override public void onClick(View v) {
                Activity activity = getView(TransbankPaymentPresenter.this).getActivity();
                if (activity == null) {
                  return;
                }
                activity.setResult(123);
                activity.finish();
              }
            }
        );
      }
    };

    countDownTimer.start();
  }

  /**
   * The screen is destroyed (BaseActivity.onDestroy): the countdown stops before the view lets go
   * of the activity, whose timeout dialog it would still show.
   */
  @Override public void onDestroy() {
    countDownTimer.cancel();
    super.onDestroy();
  }

  @Subscribe public void onCancelCalneToEvent(CancelCalneToEvent popupBackServerEvent) {
    showCancelDialog();
  }

  /**
   * Back is always consumed. It is ignored while the wait indicator shows, opens the cancel dialog
   * on the dist page, and otherwise goes back in the web view.
   */
  public boolean handleBack() {
    if (isWaitShowing()) {
      return true;
    }
    if (currentUrl != null && currentUrl.equalsIgnoreCase(model.getDistUrl())) {
      showCancelDialog();
      return true;
    } else {
      view.goBack();
      return true;
    }
  }

  private void showCancelDialog() {
    BaseActivity activity = view.getActivity();
    if (activity == null) {
      return;
    }
    hideWait();
    // The launching intent must carry a "funnel" string extra. "Films" selects movie tracking, and
    // any other value selects concession tracking.
    if (activity.getIntent().getExtras().getString("funnel").equalsIgnoreCase("Films"))
      PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cancel_pago", "popup-espera", "", "0");
    else {
      PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
          ConcessionsCatalogScreen.NAME,
          "popup-espera",
          "",
          null,
          null
      );
    }

    // The first listener logs the cancel, finishes the activity and tracks the cancelled purchase
    // for the funnel. The second logs continuing and calls onBackPressed.
    showConfirmDialog("Cancelar Pago", "¿Está seguro que desea regresar?", "Cancelar Pago",
        "Continuar Pago",

        new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (activity.getIntent().getExtras().getString("funnel").equalsIgnoreCase("Films"))
              PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cancel_pago",
                  "popup-cancelar-pago", "", "0");
            else {
              PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                  ConcessionsCatalogScreen.NAME,
                  "popup-cancelar-pago",
                  "",
                  null,
                  null
              );
            }
            activity.finish();

            if (activity.getIntent().getExtras().get("funnel") != null) {
              PurchaseAnalytics.MovieCheckoutTracking.trackCancelPurchase(activity.getIntent()
                  .getExtras()
                  .getString("funnel")
                  .equalsIgnoreCase("Films") ?
                  "Funnel de películas - Checkout" :
                  "Funnel de Dulcería - Checkout");
            }
          }
        },
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (activity.getIntent().getExtras().getString("funnel").equalsIgnoreCase("Films"))
              PurchaseAnalytics.MovieDetailTracking.trackPopup("popup_cancel_pago",
                  "popup-continuar-pago", "", "0");
            else {
              PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(
                  ConcessionsCatalogScreen.NAME,
                  "popup-continuar-pago",
                  "",
                  null,
                  null
              );
            }
            onBackPressed();
          }
        }
    );
  }
}
