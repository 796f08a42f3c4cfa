/*
 * Shows a document in a web view behind a wait indicator, and skips all setup when there is no
 * network. The web client's callbacks and the two flags at the end of the class act as a small
 * state machine. The first finished page triggers a second load of the same text. Only a finish
 * that follows the start of that load dismisses the indicator.
 */
package app.calneto;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvelor.mvp.views.activities.PDFReaderView;

import app.base.ActivityPresenter;

import app.checkout.TextResult;

public class PdfReaderPresenter extends ActivityPresenter {

  private TextResult model;
  private PDFReaderView view;

  public PdfReaderPresenter(TextResult model, PDFReaderView view) {
    super(model, view);
    this.model = model;
    this.view = view;
    if (!isNetworkConnected()) {
      return;
    }

    setTitle("Torvelor");
    showWait();

    // The document is loaded once more after the first page finishes; later navigations end the loading state
    this.view.setWebClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (loaded) {
          pendingLoad = false;
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pendingLoad) {
          getView(PdfReaderPresenter.this).loadDocument(getModel(PdfReaderPresenter.this).getText());
          loaded = true;
        } else {
          hideWait();
        }
      }
    });

    this.view.loadDocument(this.model.getText());
  }

  static TextResult getModel(PdfReaderPresenter presenter) {
    return presenter.model;
  }

  static PDFReaderView getView(PdfReaderPresenter presenter) {
    return presenter.view;
  }

  /**
   * Field initialisers run right after the super call, so both flags hold their start values
   * before the client is installed.
   */
  boolean pendingLoad = true;
  boolean loaded = false;
}
