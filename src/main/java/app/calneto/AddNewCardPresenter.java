/*
 * Validates the add-card form when a SaveCardRequest arrives on the bus and maps the card number's
 * brand to a payment method name. It then returns the card and the save option to the calling
 * activity as a RESULT_OK result before finishing. Other bus events fill in the expiration, show
 * or close the icon dialog, and open the terms PDFs through the bootstrap data's URLs. The
 * constructor sets up the toolbar, title and form, so the view must be ready when the presenter is
 * built.
 */
package app.calneto;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.AddNewCardView;
import com.torvelor.network.models.NewCard;

import app.base.ActivityPresenter;
import app.checkout.NoOpResult;
import app.events.AlertDialogEvent;
import app.events.CloseDialogEvent;
import app.events.ExpirationSelectedEvent;
import app.events.SaveCardInfoClickEvent;
import app.events.SaveCardRequest;
import app.events.TermsClickEvent;
import app.util.CardBrandDetector;

/**
 * Checks the card form and hands the card back to the payment step, which tokenises it.
 */
public class AddNewCardPresenter extends ActivityPresenter {

    private final AddNewCardView view;

    public AddNewCardPresenter(NoOpResult model, AddNewCardView view) {
        super(model, view);
        this.view = view;
        view.setupToolbar();
        setTitle(R.string.payment_card);
        view.setupForm();
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return view.onHomeSelected(item);
    }

    /**
     * Every check runs, so all the errors show together.
     */
    private boolean isFormValid(SaveCardRequest request) {
        boolean valid = true;
        // Number, CVV and document each show at most one error: the empty check wins, and the
        // format check runs only when the field has text.
        if (view.isCardNumberEmpty()) {
            view.showCardEmptyError();
            valid = false;
        } else if (!view.isCardNumberValid()) {
            view.showCardInvalidError();
            valid = false;
        }
        if (view.isExpirationEmpty()) {
            view.showExpirationEmptyError();
            valid = false;
        }
        if (view.isCvvEmpty()) {
            view.showCvvEmptyError();
            valid = false;
        } else if (!view.isCvvValid()) {
            view.showCvvInvalidError();
            valid = false;
        }
        // The owner name is read from the request, not the view, so it is checked as sent.
        if (TextUtils.isEmpty(request.getOwnerName())) {
            view.showOwnerEmptyError();
            valid = false;
        }
        if (view.isDocumentEmpty()) {
            view.showDocumentEmptyError();
            valid = false;
        } else if (!view.isDocumentValid()) {
            view.showDocumentInvalidError();
            valid = false;
        }
        if (!view.isTermsAccepted()) {
            view.setTermsErrorVisible(true);
            valid = false;
        }
        return valid;
    }

    @Subscribe
    public void onSaveCard(SaveCardRequest request) {
        Activity activity = view.getActivity();
        // With no activity the form isn't checked at all and no errors are shown, since && skips
        // isFormValid.
        if (activity == null || !isFormValid(request)) return;
        String paymentMethod;
        // Detector codes 0 to 3 name the four brands; any other code sends an empty payment method
        // rather than stopping the save.
        switch (CardBrandDetector.getCardBrand(request.getCardNumber())) {
            case 0:
                paymentMethod = "VISA";
                break;
            case 1:
                paymentMethod = "MASTERCARD";
                break;
            case 2:
                paymentMethod = "AMERICANEXPRESS";
                break;
            case 3:
                paymentMethod = "DINERS";
                break;
            default:
                paymentMethod = "";
        }
        NewCard card = new NewCard(request.getUid(), request.getOwnerName(), request.getIdNumber(), paymentMethod,
                request.getCardNumber(), request.getExpiration(), request.getCvv());
        Intent data = new Intent();
        data.putExtra("RESULT_SAVED_CARD", card);
        data.putExtra("RESULT_OPTION_SELECTED", request.getSaveCardOption());
        // The result must be set before finish() for the starting activity to receive it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Subscribe
    public void onExpirationSelected(ExpirationSelectedEvent event) {
        view.setExpirationDate(event.getMonth());
        view.displayExpiration(event.getYear());
    }

    @Subscribe
    public void onAlertDialog(AlertDialogEvent event) {
        // The event's positive text and listener take the left button, and its negative ones the
        // right.
        showDialogWithIcons(event.getTitle(), event.getMessage(), event.getPositiveText(), event.getNegativeText(),
                event.getLeftIcon(), event.getRightIcon(), event.getPositiveListener(), event.getNegativeListener());
    }

    @Subscribe
    public void onCloseDialog(CloseDialogEvent event) {
        hideDialog();
    }

    @Subscribe
    public void onSaveCardInfoClick(SaveCardInfoClickEvent event) {
        openTerms("one-click");
    }

    @Subscribe
    public void onTermsClick(TermsClickEvent event) {
        openTerms("medio-de-pago");
    }

    /**
     * Does nothing once the activity is gone. kind is the section whose terms URL the bootstrap
     * data gives: "one-click" for the save-card info and "medio-de-pago" for the payment terms.
     */
    private void openTerms(String kind) {
        Activity activity = view.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PDFReaderActivity.class);
        intent.putExtra("PDF_READER_URL", BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor(kind));
        activity.startActivity(intent);
    }
}
