/*
 * Runs an add-card form: card number, expiration, CVV, an id-type spinner with its document field,
 * owner name, and terms and save-card checkboxes. setupForm must run after the views are bound; it
 * installs text watchers that clear errors and swap the end icons, plus the terms listener and the
 * spinner callback. Outside code calls the isXxxEmpty/isXxxValid queries and the matching
 * showXxxError methods. Clicks post events on a bus, and the save button packs the fields into a
 * SaveCardRequest. fillUserData and the spinner callback share pendingDocument and
 * autoFillPending, so the user's data is filled only on the first selection.
 */
package com.torvelor.mvp.views.activities;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AccountHelper;
import app.util.CardBrandDetector;
import app.utils.BusProvider;

import app.movies.ui.IdTypeAdapter;

import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.views.LatoEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.base.BaseActivity;

import app.events.CloseDialogEvent;
import app.events.AlertDialogEvent;
import app.events.TermsClickEvent;
import app.events.SaveCardInfoClickEvent;
import app.events.SaveCardRequest;

import app.ui.screens.ExpirationDialogFragment;

public class AddNewCardView extends BaseActivityView {

    @BindView(R.id.card_inputLayout)
    TextInputLayout mCardInputLayout;
    @BindView(R.id.edt_card)
    LatoEditText mEdtCard;
    @BindView(R.id.expiration_inputLayout)
    TextInputLayout mExpirationInputLayout;
    @BindView(R.id.edt_expiration)
    LatoEditText mEdtExpiration;
    @BindView(R.id.cvv_inputLayout)
    TextInputLayout mCvvInputLayout;
    @BindView(R.id.edt_cvv)
    LatoEditText mEdtCvv;
    @BindView(R.id.id_spinner)
    Spinner mIdSpinner;
    @BindView(R.id.document_inputLayout)
    TextInputLayout mDocumentInputLayout;
    @BindView(R.id.edt_document)
    LatoEditText mEdtDocument;
    @BindView(R.id.owner_inputLayout)
    TextInputLayout mOwnerInputLayout;
    @BindView(R.id.edt_owner)
    LatoEditText mEdtOwner;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;
    @BindView(R.id.tv_terms_error)
    TextView mTvTermsError;
    @BindView(R.id.cb_terms)
    CheckBox mCbTerms;
    @BindView(R.id.cb_save_card)
    CheckBox mCbSaveCard;
    @BindView(R.id.tv_save_card)
    TextView mTvSaveCard;
    @BindView(R.id.card_info_panel)
    View mCardInfoPanel;
    @BindView(R.id.card_number_panel)
    View mCardNumberPanel;
    @BindView(R.id.card_images)
    View mCardImages;
    @BindView(R.id.ivVisa)
    ImageView mIvVisa;
    @BindView(R.id.visaShadow)
    View mVisaShadow;
    @BindView(R.id.ivAmex)
    ImageView mIvAmex;
    @BindView(R.id.amexShadow)
    View mAmexShadow;
    @BindView(R.id.ivMasterCard)
    ImageView mIvMasterCard;
    @BindView(R.id.mastercardShadow)
    View mMastercardShadow;
    @BindView(R.id.ivDiners)
    ImageView mIvDiners;
    @BindView(R.id.dinersShadow)
    View mDinersShadow;


    @BindView(R.id.fake_expiration_button)
    View mFakeExpirationButton;
    @BindView(R.id.fake_card_button)
    View mFakeCardButton;
    @BindView(R.id.fake_owner_button)
    View mFakeOwnerButton;
    @BindView(R.id.fake_document_button)
    View mFakeDocumentButton;
    @BindView(R.id.fake_cvv_button)
    View mFakeCvvButton;

    /**
     * Starts true; the first spinner selection callback sets it to false and calls fillUserData,
     * and later selections skip the autofill.
     */
    private boolean autoFillPending = true;

    /**
     * Document to restore once the selection callback for an autofilled id type has run.
     */
    private String pendingDocument;

    /**
     * Kept apart from the text in mEdtExpiration, which only displayExpiration sets.
     * onClickSaveCard sends this value, and isExpirationEmpty treats an empty value or the
     * "----/--" placeholder as unset.
     */
    private String expirationDate = "";


    public AddNewCardView(BaseActivity activity) {
        super(activity);
    }

    /**
     * Returns 2 when the save-card box is checked and 3 otherwise; onClickSaveCard passes this
     * code into SaveCardRequest.
     */
    private int getSaveCardOption() {
        return mCbSaveCard.isChecked() ? 2 : 3;
    }

    /**
     * Owner and document get error clearing plus the clear icon. Expiration gets error clearing
     * only, with no icon change.
     */
    private void setupInputWatchers() {
        setupCardNumberWatcher();
        setupCvvWatcher();
        addClearErrorWithIconWatcher(mOwnerInputLayout);
        addClearErrorWithIconWatcher(mDocumentInputLayout);
        addClearErrorWatcher(mExpirationInputLayout);
    }

    private void setupCardNumberWatcher() {
        mCardInputLayout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Al terminar de escribir, actualiza el icono de borrado y la marca de la tarjeta
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the field, removes an error set by
                // showCardEmptyError or showCardInvalidError. This happens before the context
                // check, so it also happens while the view is detached.
                mCardInputLayout.setError("");
                mCardInputLayout.setErrorEnabled(false);

                if (getContext() == null) return;
                // An empty field shows no end icon and any text shows the close icon; the brand
                // logos are then refreshed on every change.
                mCardInputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, s.length() == 0 ? null : getContext().getDrawable(R.drawable.ic_close_primary), null);
                updateCardBrandShadows();
            }
        });
    }

    private void setupCvvWatcher() {
        mCvvInputLayout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCvvInputLayout.setError("");
                mCvvInputLayout.setErrorEnabled(false);

                if (getContext() == null) return;
                // The lock icon always stays at the start. The end icon is the question mark when
                // empty and the close icon otherwise, matching onCvvButton, which shows help when
                // empty and clears otherwise.
                mCvvInputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_candado_primary), null, getContext().getDrawable(s.length() == 0 ? R.drawable.ic_interrogation : R.drawable.ic_close_primary), null);
            }
        });
    }

    private void addClearErrorWatcher(final TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                layout.setError("");
                layout.setErrorEnabled(false);
            }
        });
    }

    private void addClearErrorWithIconWatcher(final TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                layout.setError("");
                layout.setErrorEnabled(false);
                if (getContext() == null) return;
                layout.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, s.length() == 0 ? null : getContext().getDrawable(R.drawable.ic_close_primary), null);
            }
        });
    }

    public boolean isTermsAccepted() {
        return mCbTerms.isChecked();
    }

    public boolean isAmexCard() {
        // Brand code 2 is the one whose logo shadow updateCardBrandShadows hides for Amex.
        return CardBrandDetector.getCardBrand(mEdtCard.getText().toString()) == 2;
    }

    public boolean isCardNumberEmpty() {
        return TextUtils.isEmpty(mEdtCard.getText().toString());
    }

    public boolean isCardNumberValid() {
        // Only brand detection decides validity: any code other than -1 passes.
        return CardBrandDetector.getCardBrand(mEdtCard.getText().toString()) != -1;
    }

    public boolean isCvvEmpty() {
        return TextUtils.isEmpty(mEdtCvv.getText().toString());
    }

    public boolean isCvvValid() {
        // Example: an Amex number with "1234" returns true, an Amex number with "123" also passes
        // through the length-3 check, and a non-Amex number with "1234" returns false.
        if (isCvvEmpty()) return false;

        String cvv = mEdtCvv.getText().toString();
        if (isAmexCard() && cvv.length() == 4) return true;

        return cvv.length() == 3;
    }

    public boolean isDocumentEmpty() {
        return TextUtils.isEmpty(mEdtDocument.getText().toString());
    }

    public boolean isDocumentValid() {
        if (isDocumentEmpty()) return false;
        String document = mEdtDocument.getText().toString();
        // Positions must match the order of R.array.id_types_dni_first and the switches in fillUserData and
        // setupIdSpinner. Position 0 needs exactly 8 characters and position 3 exactly 9.
        // Positions 1 and 2 accept any non-empty value, and any other position is invalid.
        switch (mIdSpinner.getSelectedItemPosition()) {
            case 0: // DN
                return document.length() == 8;
            case 1: // CE
            case 2: // PS
                return true;
            case 3: // RT
                return document.length() == 9;
            default:
                return false;
        }
    }

    public boolean isExpirationEmpty() {
        return TextUtils.isEmpty(expirationDate) || expirationDate.equalsIgnoreCase("----/--");
    }


    /**
     * Returns false when the activity is gone or the item isn't home, so the caller can handle the
     * item; otherwise it goes back and returns true.
     */
    public boolean onHomeSelected(MenuItem item) {
        ComponentActivity activity = getActivity();
        if (activity == null) return false;
        if (item.getItemId() != android.R.id.home) return false;
        activity.onBackPressed();
        return true;
    }

    public void fillUserData() {
        // Does nothing without an account.
        if (AccountHelper.hasAccount(getContext())) {
            CurrentUser user = BaseApplication.getInstance().getCurrentUser();
            mEdtOwner.setText(user.getFullName());
            // Captured before setSelection so the check below can tell whether the spinner will
            // fire a selection callback.
            int previousPosition = mIdSpinner.getSelectedItemPosition();
            // Each case must match the spinner positions that isDocumentValid and setupIdSpinner
            // use; an unknown type falls back to position 0.
            switch (user.getIdType()) {
                case "DN":
                    mIdSpinner.setSelection(0);
                    break;
                case "CE":
                    mIdSpinner.setSelection(1);
                    break;
                case "PS":
                    mIdSpinner.setSelection(2);
                    break;
                case "RT":
                    mIdSpinner.setSelection(3);
                    break;
                default:
                    mIdSpinner.setSelection(0);
            }
            // The document is set now, and again by the selection callback when the type changed,
            // because that callback clears the field.
            mEdtDocument.setText(user.getNationalId());
            // Example: the user has type "CE" and the spinner is at 0, so the position becomes 1
            // and pendingDocument holds the id until the callback has cleared the field and
            // restored it. For "DN" at position 0 no callback clears the field, so pendingDocument
            // stays null.
            if (mIdSpinner.getSelectedItemPosition() != previousPosition) {
                pendingDocument = user.getNationalId();
            }
        }
    }

    // Marcas: 0 Visa, 1 Mastercard, 2 Amex, 3 Diners
    public void updateCardBrandShadows() {
        // Hides the shadow over the detected brand's logo and shows the other three; an
        // unrecognised number (-1) leaves all four shadows visible.
        int brand = CardBrandDetector.getCardBrand(mCardInputLayout.getEditText().getText().toString());
        mAmexShadow.setVisibility(brand == 2 ? View.GONE : View.VISIBLE);
        mMastercardShadow.setVisibility(brand == 1 ? View.GONE : View.VISIBLE);
        mDinersShadow.setVisibility(brand == 3 ? View.GONE : View.VISIBLE);
        mVisaShadow.setVisibility(brand == 0 ? View.GONE : View.VISIBLE);
    }

    public void setExpirationDate(String newDate) {
        expirationDate = newDate;
    }

    public void displayExpiration(String expiration) {
        mEdtExpiration.setText(expiration);
    }

    public void showTermsText() {
        if (getContext() == null) return;
        SpannableString terms = new SpannableString(getContext().getString(R.string.terms_and_conditions));
        // Underlines from index 11 up to, but not including, the last character. Example: a
        // 40-character string gets indices 11 to 38 underlined. The string needs at least 12
        // characters, or setSpan gets an end before its start and throws.
        int length = terms.length() - 1;
        terms.setSpan(new UnderlineSpan(), 11, length, 0);
        mTvTerms.setText(terms);
    }

    public void setupTermsCheckListener() {
        mCbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Checking or unchecking the box hides the terms error.
                setTermsErrorVisible(false);
            }
        });
    }

    public void setupIdSpinner() {
        if (getContext() == null) return;
        // The listener is attached before setAdapter, so the spinner's initial selection reaches
        // it and starts the one-time autofill.
        mIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field is emptied on every type change, because the old document may not fit
                // the new type's filters and length.
                clearDocument();
                // The hint is built from the selected label, for example "N° de " followed by that
                // label.
                mDocumentInputLayout.setHint("N°" + " de " + mIdSpinner.getSelectedItem());
                switch (mIdSpinner.getSelectedItemPosition()) {
                    case 3: // RT
                        mEdtDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                        // If any inserted character is not a letter or digit, returning "" drops
                        // the whole insertion; null accepts it unchanged. Example: pasting "AB-12"
                        // inserts nothing.
                        InputFilter alphaNumericRT = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; ++i) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        };
                        // The 9-character limit matches the exact length of 9 that isDocumentValid
                        // requires for position 3.
                        mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), alphaNumericRT});
                        break;
                    case 1: // CE
                    case 2: // PS
                        mEdtDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                        InputFilter alphaNumeric = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; ++i) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        };
                        // The limit here is 12 characters, but isDocumentValid accepts any
                        // non-empty value for these two types.
                        mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), alphaNumeric});
                        break;
                    case 0: // DN
                        // Number input and an 8-character limit, with no character filter, match
                        // the exact length of 8 that isDocumentValid requires.
                        mEdtDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                        mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }

                // Restored after the new filters are set, so TextView.setText passes the value
                // through them. This runs on every selection, not only the first, so a pending
                // value from fillUserData is consumed here.
                if (pendingDocument != null) {
                    mEdtDocument.setText(pendingDocument);
                    pendingDocument = null;
                }

                // Para que solo autofill al cargar la vista
                if (isAutoFillPending()) {
                    setAutoFillPending(false);
                } else {
                    return;
                }

                // fillUserData may change the selection, which fires this callback again. That
                // second run finds autoFillPending false, restores pendingDocument and returns, so
                // fillUserData runs only once.
                fillUserData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The order of R.array.id_types_dni_first fixes the positions that isDocumentValid,
        // fillUserData and the switch above rely on.
        IdTypeAdapter adapter = new IdTypeAdapter(getContext(), R.layout.spinner_item, getContext().getResources().getStringArray(R.array.id_types_dni_first));
        mIdSpinner.setAdapter(adapter);
    }

    private boolean isAutoFillPending() {
        return autoFillPending;
    }

    private void setAutoFillPending(boolean isAutoFillPending) {
        autoFillPending = isAutoFillPending;
    }

    /**
     * Setting empty text fires the field's watcher, which also clears its error and removes the
     * close icon.
     */
    @OnClick(R.id.fake_card_button)
    public void clearCardNumber() {
        mEdtCard.setText("");
    }

    @OnClick(R.id.fake_document_button)
    public void clearDocument() {
        mEdtDocument.setText("");
    }

    @OnClick(R.id.fake_owner_button)
    public void clearOwner() {
        mEdtOwner.setText("");
    }

    public void setupForm() {
        setupInputWatchers();
        showTermsText();
        setupTermsCheckListener();
        setupIdSpinner();
    }

    /**
     * Each show method here does nothing without a context; the field's watcher removes the error
     * on the next edit.
     */
    public void showCardEmptyError() {
        if (getContext() == null) return;
        mCardInputLayout.setError(getContext().getString(R.string.payment_card_empty_error));
    }

    public void showCvvEmptyError() {
        if (getContext() == null) return;
        mCvvInputLayout.setError(getContext().getString(R.string.payment_cvv_empty_error));
    }

    public void showDocumentEmptyError() {
        if (getContext() == null) return;
        // The cast relies on the adapter items being the strings from R.array.id_types_dni_first. The
        // selected label is inserted into the message.
        mDocumentInputLayout.setError(getContext().getString(R.string.payment_document_empty_error, (String) mIdSpinner.getSelectedItem()));
    }

    public void showExpirationEmptyError() {
        if (getContext() == null) return;
        mExpirationInputLayout.setError(getContext().getString(R.string.payment_expiration_empty_error));
    }

    public void showOwnerEmptyError() {
        if (getContext() == null) return;
        mOwnerInputLayout.setError(getContext().getString(R.string.payment_owner_empty_error));
    }

    public void showCardInvalidError() {
        if (getContext() == null) return;
        mCardInputLayout.setError(getContext().getString(R.string.payment_card_invalid_error));
    }

    public void showCvvInvalidError() {
        if (getContext() == null) return;
        mCvvInputLayout.setError(getContext().getString(R.string.payment_cvv_invalid_error));
    }

    public void showDocumentInvalidError() {
        if (getContext() == null) return;
        // Uses the same selected-label cast as showDocumentEmptyError.
        mDocumentInputLayout.setError(getContext().getString(R.string.payment_document_invalid_error, (String) mIdSpinner.getSelectedItem()));
    }

    public void setTermsErrorVisible(boolean visible) {
        mTvTermsError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_save_card)
    void onClickSaveCard() {
        // uid comes from the current user's national id, while idNumber is whatever the document
        // field holds. None of the validation methods are called here; the request carries the
        // fields as they stand.
        String uid = BaseApplication.getInstance().getCurrentUser().getNationalId();
        String ownerName = mEdtOwner.getText().toString();
        String idNumber = mEdtDocument.getText().toString();
        String cardNumber = mEdtCard.getText().toString();
        // This is the value stored by setExpirationDate, not the text shown in mEdtExpiration.
        String expiration = expirationDate;
        String cvv = mEdtCvv.getText().toString();
        int saveCardOption = getSaveCardOption();

        SaveCardRequest ev = new SaveCardRequest(uid, ownerName, idNumber, cardNumber, expiration, cvv, saveCardOption);
        // Posted on getEventBus(), while the other click handlers post on
        // BusProvider.getInstance().
        getEventBus().post(ev);
    }

    @OnClick(R.id.fake_cvv_button)
    public void onCvvButton() {
        // The dialog's accept button posts CloseDialogEvent to dismiss it. A non-empty CVV is
        // cleared instead, which brings back the question-mark icon through the CVV watcher.
        if (isCvvEmpty()) {
            // Mostrar diálogo
            if (getContext() == null) return;
            AlertDialogEvent ev = new AlertDialogEvent(getContext().getString(R.string.payment_cvv_hint_title),
                    getContext().getString(R.string.payment_cvv_hint_msg),
                    "",
                    getContext().getString(R.string.accept),
                    getContext().getDrawable(R.drawable.ic_cvv),
                    getContext().getDrawable(R.drawable.ic_logocvv),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BusProvider.getInstance().post(new CloseDialogEvent());
                        }
                    });
            BusProvider.getInstance().post(ev);
        } else {
            // Borrar campo
            mEdtCvv.setText("");
        }
    }

    @OnClick(R.id.cb_save_card)
    public void saveCardClick() {
        // Only announces the click; the checkbox state is read later by getSaveCardOption when
        // saving.
        BusProvider.getInstance().post(new SaveCardInfoClickEvent());
    }

    @OnClick(R.id.fake_expiration_button)
    public void showExpirationDialog() {
        // Without an activity there is no fragment manager, so nothing is shown; the dialog is
        // added under the tag "expiration_dialog".
        if (getActivity() == null) return;

        ExpirationDialogFragment f = new ExpirationDialogFragment();
        f.show(getActivity().getSupportFragmentManager(), "expiration_dialog");
    }

    @OnClick(R.id.tv_terms)
    public void termsTxt() {
        // Tapping the terms text posts TermsClickEvent on BusProvider.getInstance().
        BusProvider.getInstance().post(new TermsClickEvent());
    }
}
