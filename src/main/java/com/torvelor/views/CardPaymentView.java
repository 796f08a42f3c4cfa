/*
 * Drives a card-payment form: ButterKnife binds the views, then the constructor wires the
 * watchers, focus trackers, terms checkbox, ID-type spinner and the two gateway radio buttons
 * before showing the root view. Typing clears each field's error. The card and CVV watchers also
 * swap trailing icons, and the card watcher re-runs brand detection to toggle the four brand
 * shadow views. The spinner's first selection starts a one-time prefill from the signed-in user,
 * and selecting any of the first four ID types resets the document field's input type, length and
 * character filters. Callers validate through the is* and get* methods and show errors with the
 * show* methods, while focus, terms, save-card and CVV-help actions are posted as events on the
 * shared bus.
 */
package com.torvelor.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AccountHelper;
import app.util.FeatureFlags;
import app.utils.BusProvider;
import app.util.CardBrandDetector;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.CurrentUser;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.movies.ui.IdTypeAdapter;
import adapters.EmailSuggestionAdapter;
import app.ui.base.BaseActivity;
import app.ui.screens.ExpirationDialogFragment;
import app.events.CloseDialogEvent;
import app.events.AlertDialogEvent;
import app.events.FieldFocusEvent;
import app.events.TermsAndConditionsEvent;
import app.events.SaveCardInfoClickEvent;

public class CardPaymentView {

    @BindView(R.id.amexShadow) View mAmexShadow;
    @BindView(R.id.card_images) View mCardImages;
    @BindView(R.id.card_info_panel) View mCardInfoPanel;
    @BindView(R.id.card_info_text) View mCardInfoText;
    @BindView(R.id.card_info_text_debit) View mCardInfoTextDebit;
    @BindView(R.id.card_inputLayout) TextInputLayout mCardInputLayout;
    @BindView(R.id.cv_method_mc) View mCardMethodMc;
    @BindView(R.id.cv_method_tbk) View mCardMethodTbk;
    @BindView(R.id.card_number_panel) View mCardNumberPanel;
    @BindView(R.id.cb_save_card) CheckBox mCbSaveCard;
    @BindView(R.id.cb_terms) CheckBox mCbTerms;
    @BindView(R.id.save_card_container) View mContainerSaveCard;
    @BindView(R.id.cvv_inputLayout) TextInputLayout mCvvInputLayout;
    @BindView(R.id.dinersShadow) View mDinersShadow;
    @BindView(R.id.document_inputLayout) TextInputLayout mDocumentInputLayout;
    @BindView(R.id.edt_card) LatoEditText mEdtCard;
    @BindView(R.id.edt_cvv) LatoEditText mEdtCvv;
    @BindView(R.id.edt_document) LatoEditText mEdtDocument;
    @BindView(R.id.edt_email) AutoCompleteTextView mEdtEmail;
    @BindView(R.id.edt_expiration) LatoEditText mEdtExpiration;
    @BindView(R.id.edt_owner) LatoEditText mEdtOwner;
    @BindView(R.id.email_inputLayout) TextInputLayout mEmailInputLayout;
    @BindView(R.id.expiration_inputLayout) TextInputLayout mExpirationInputLayout;
    @BindView(R.id.fake_card_button) View mFakeCardButton;
    @BindView(R.id.fake_cvv_button) View mFakeCvvButton;
    @BindView(R.id.fake_document_button) View mFakeDocumentButton;
    @BindView(R.id.fake_email_button) View mFakeEmailButton;
    @BindView(R.id.fake_expiration_button) View mFakeExpirationButton;
    @BindView(R.id.fake_owner_button) View mFakeOwnerButton;
    @BindView(R.id.id_spinner) Spinner mIdSpinner;
    @BindView(R.id.ivAmex) ImageView mIvAmex;
    @BindView(R.id.ivDiners) ImageView mIvDiners;
    @BindView(R.id.ivMasterCard) ImageView mIvMasterCard;
    @BindView(R.id.ivVisa) ImageView mIvVisa;
    @BindView(R.id.mastercardShadow) View mMastercardShadow;
    @BindView(R.id.owner_inputLayout) TextInputLayout mOwnerInputLayout;
    @BindView(R.id.ly_payment_methods) LinearLayout mPaymentMethods;
    @BindView(R.id.rb_mercado_pago) RadioButton mRbMercadoPago;
    @BindView(R.id.rb_transbank) RadioButton mRbTransbank;
    @BindView(R.id.tv_save_card) TextView mTvSaveCard;
    @BindView(R.id.tv_terms) TextView mTvTerms;
    @BindView(R.id.tv_terms_error) TextView mTvTermsError;
    @BindView(R.id.txt_error_choose_payment) TextView mTxtErrorChoosePayment;
    @BindView(R.id.visaShadow) View mVisaShadow;
    /**
     * Set to false by the first onItemSelected call, so fillFromUser runs once per instance and
     * not on every later type change.
     */
    private boolean autoFillPending = true;
    private Context context;
    /**
     * Rebuilt by the email watcher on each edit and written into the field when a suggestion is
     * clicked; package-private and starts empty.
     */
    String completedEmail = "";
    /**
     * Only stored and returned through setPendingToken and getPendingToken; nothing else in this
     * class reads it.
     */
    private String pendingToken = "";
    /**
     * Non-null only while fillFromUser has changed the ID type and the selection listener has not
     * yet restored the number; the listener nulls it once applied.
     */
    private String pendingDocument = null;
    /**
     * Filled only by fillFromUser; while empty, getPhone returns "0".
     */
    private String phoneNumber = "";
    private View rootView;

    /**
     * Binding must come first because every later step touches bound fields. The save-card
     * container needs both the experiment flag and a current user, otherwise it is GONE, and
     * setCompactLayout keeps that state afterwards.
     */
    public CardPaymentView(View view, Context context) {
        rootView = view;
        this.context = context;
        ButterKnife.bind(this, view);
        setupTextWatchers();
        setTermsText();
        bindTermsCheckbox();
        setupIdSpinner();
        setRootVisible(true);
        bindMercadoPagoRadio();
        bindTransbankRadio();
        mCardInfoTextDebit.setVisibility(FeatureFlags.isFeatureEnabled() ? View.VISIBLE : View.GONE);
        mContainerSaveCard.setVisibility(FeatureFlags.isExperimentEnabled()
                && BaseApplication.getInstance().getCurrentUser() != null ? View.VISIBLE : View.GONE);
        updatePaymentMethods();
    }

    /**
     * Posts only when focus is gained; losing focus posts nothing. The three track methods differ
     * only in the field key they send.
     */
    private static void trackOwnerFocus(View view, boolean hasFocus) {
        if (hasFocus) BusProvider.getInstance().post(new FieldFocusEvent("nombre-completo"));
    }

    private static void trackEmailFocus(View view, boolean hasFocus) {
        if (hasFocus) BusProvider.getInstance().post(new FieldFocusEvent("correo"));
    }

    private static void trackDocumentFocus(View view, boolean hasFocus) {
        if (hasFocus) BusProvider.getInstance().post(new FieldFocusEvent("rut"));
    }

    /**
     * The two buttons are kept exclusive by hand here, so checking one unchecks the other.
     * Unchecking the other fires its listener with checked false, which does nothing, so there is
     * no loop; the gateway error is hidden once a choice exists.
     */
    private void onMercadoPagoChecked(CompoundButton button, boolean checked) {
        if (checked) {
            mRbMercadoPago.setChecked(true);
            mRbTransbank.setChecked(false);
            setGatewayErrorVisible(false);
        }
    }

    private void onTransbankChecked(CompoundButton button, boolean checked) {
        if (checked) {
            mRbTransbank.setChecked(true);
            mRbMercadoPago.setChecked(false);
            setGatewayErrorVisible(false);
        }
    }

    /**
     * Each edit clears the error, shows the end clear icon only while text exists, and re-detects
     * the brand. With a null context it returns before updateCardBrandShadows, so the shadows keep
     * their previous state.
     */
    private void bindCardNumberWatcher() {
        mCardInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mCardInputLayout.setError("");
                mCardInputLayout.setErrorEnabled(false);
                if (context == null) return;
                mCardInputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        s.length() == 0 ? null : context.getDrawable(R.drawable.ic_close_primary),
                        null);
                updateCardBrandShadows();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * The lock icon always sits at the start. The end icon is the help mark while the field is
     * empty and the clear mark once it has text, which matches onCvvButton showing help when empty
     * and clearing otherwise.
     */
    private void bindCvvWatcher() {
        mCvvInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mCvvInputLayout.setError("");
                mCvvInputLayout.setErrorEnabled(false);
                if (context == null) return;
                mCvvInputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.drawable.ic_candado_primary),
                        null,
                        context.getDrawable(s.length() == 0
                                ? R.drawable.ic_interrogation : R.drawable.ic_close_primary),
                        null);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Used for the expiration field, which gets error clearing but no end icon.
     */
    private void addClearErrorWatcher(TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                layout.setError("");
                layout.setErrorEnabled(false);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Shared by owner, email and document: clears the error and shows the end clear icon only for
     * non-empty text.
     */
    private void addClearErrorIconWatcher(TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                layout.setError("");
                layout.setErrorEnabled(false);
                if (context == null) return;
                layout.getEditText().setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        s.length() == 0 ? null : context.getDrawable(R.drawable.ic_close_primary),
                        null);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Requires a full match against the platform email pattern, so an empty field is invalid too.
     */
    public boolean isEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText()).matches();
    }

    /**
     * The placeholder "--/----", in any letter case, also counts as empty, so an untouched
     * expiration field is reported as missing.
     */
    public boolean isExpirationEmpty() {
        return TextUtils.isEmpty(mEdtExpiration.getText().toString())
                || mEdtExpiration.getText().toString().equalsIgnoreCase("--/----");
    }

    public boolean isOwnerEmpty() {
        return TextUtils.isEmpty(mEdtOwner.getText().toString());
    }

    public boolean isPhoneEmpty() {
        return TextUtils.isEmpty(phoneNumber);
    }

    /**
     * Does nothing without an account; otherwise expects a non-null current user. The phone falls
     * back to the home number only when the mobile number is an empty string.
     */
    public void fillFromUser() {
        if (!AccountHelper.hasAccount(context)) return;
        CurrentUser user = BaseApplication.getInstance().getCurrentUser();
        mEdtEmail.setText(user.getEmail());
        mEdtOwner.setText(user.getFullName());
        phoneNumber = user.getMobileNumber().isEmpty() ? user.getHomePhone() : user.getMobileNumber();
        int previousPosition = mIdSpinner.getSelectedItemPosition();
        // Maps the user's ID type code to a spinner position: CE to 2, DN to 1, PS to 3, anything
        // else to 0; for example DN selects position 1.
        switch (user.getIdType()) {
            case "CE": mIdSpinner.setSelection(2); break;
            case "DN": mIdSpinner.setSelection(1); break;
            case "PS": mIdSpinner.setSelection(3); break;
            default:   mIdSpinner.setSelection(0);
        }
        mEdtDocument.setText(user.getNationalId());
        // A changed position means the selection listener will run clearDocument, so the number is
        // parked in pendingDocument for the listener to set back after it applies the new filters.
        // If the position is unchanged, no reset happens and the text set above stays.
        if (mIdSpinner.getSelectedItemPosition() != previousPosition) {
            pendingDocument = user.getNationalId();
        }
    }

    public void setFocusListeners() {
        mEdtOwner.setOnFocusChangeListener((view, hasFocus) -> trackOwnerFocus(view, hasFocus));
        mEdtEmail.setOnFocusChangeListener((view, hasFocus) -> trackEmailFocus(view, hasFocus));
        mEdtDocument.setOnFocusChangeListener((view, hasFocus) -> trackDocumentFocus(view, hasFocus));
    }

    /**
     * Stores 2 when mRbMercadoPago is checked and 1 otherwise, so 1 also results when neither
     * button is checked.
     */
    public void selectPaymentGateway() {
        BaseApplication.getInstance().setSessionCount(mRbMercadoPago.isChecked() ? 2 : 1);
    }

    /**
     * Compact mode hides the card panels and the save-card container. Leaving compact mode shows
     * the panels again but keeps the container's current visibility, so a container hidden here or
     * by the constructor stays hidden. The owner hint is replaced only when entering compact mode
     * and is not restored.
     */
    public void setCompactLayout(boolean compact) {
        mCardImages.setVisibility(compact ? View.GONE : View.VISIBLE);
        mCardNumberPanel.setVisibility(compact ? View.GONE : View.VISIBLE);
        mCardInfoPanel.setVisibility(compact ? View.GONE : View.VISIBLE);
        mCardInfoText.setVisibility(compact ? View.GONE : View.VISIBLE);
        mContainerSaveCard.setVisibility(compact ? View.GONE : mContainerSaveCard.getVisibility());
        if (compact) mOwnerInputLayout.setHint("Nombre Completo");
    }

    /**
     * For brands 1 to 3, the matching shadow is hidden and the other three are shown. Brand 0
     * hides only mVisaShadow and returns early, because the shared last line would show it again.
     * Any other code, such as -1, shows all four shadows.
     */
    public void updateCardBrandShadows() {
        // Brand codes: 0 Visa, 1 Mastercard, 2 Amex, 3 Diners
        int brand = CardBrandDetector.detectBrand(mCardInputLayout.getEditText().getText().toString());
        if (brand == 2) {
            mAmexShadow.setVisibility(View.GONE);
            mMastercardShadow.setVisibility(View.VISIBLE);
            mDinersShadow.setVisibility(View.VISIBLE);
        } else if (brand == 1) {
            mAmexShadow.setVisibility(View.VISIBLE);
            mMastercardShadow.setVisibility(View.GONE);
            mDinersShadow.setVisibility(View.VISIBLE);
        } else if (brand == 0) {
            mAmexShadow.setVisibility(View.VISIBLE);
            mMastercardShadow.setVisibility(View.VISIBLE);
            mDinersShadow.setVisibility(View.VISIBLE);
            mVisaShadow.setVisibility(View.GONE);
            return;
        } else if (brand == 3) {
            mAmexShadow.setVisibility(View.VISIBLE);
            mMastercardShadow.setVisibility(View.VISIBLE);
            mDinersShadow.setVisibility(View.GONE);
        } else {
            mAmexShadow.setVisibility(View.VISIBLE);
            mMastercardShadow.setVisibility(View.VISIBLE);
            mDinersShadow.setVisibility(View.VISIBLE);
        }
        mVisaShadow.setVisibility(View.VISIBLE);
    }

    public void setPendingToken(String token) {
        pendingToken = token;
    }

    /**
     * Text set here passes through the expiration watcher, so any error on that field is cleared.
     */
    public void setExpiration(String expiration) {
        mEdtExpiration.setText(expiration);
    }

    /**
     * Underlines from index 11 up to, but not including, the last character. The string needs at
     * least 12 characters or setSpan throws; for a 30-character text, indices 11 to 28 are
     * underlined.
     */
    public void setTermsText() {
        if (context == null) return;
        SpannableString text = new SpannableString(context.getString(R.string.terms_and_conditions));
        text.setSpan(new UnderlineSpan(), 11, text.length() - 1, 0);
        mTvTerms.setText(text);
    }

    public void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any change to the box, checking or unchecking, hides the terms error.
     */
    public void bindTermsCheckbox() {
        mCbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                setTermsErrorVisible(false);
            }
        });
    }

    /**
     * A null array leaves the field without an adapter or watcher. Each domain becomes an
     * "@"-prefixed entry, and threshold 1 lets suggestions appear after one typed character.
     * Calling this again adds a second watcher and replaces the adapter.
     */
    public void setEmailSuggestions(String[] suggestions) {
        if (suggestions == null) return;
        ArrayList<String> domainSuggestions = new ArrayList<>();
        for (String domain : suggestions) {
            domainSuggestions.add("@".concat(domain));
        }
        EmailSuggestionAdapter adapter = new EmailSuggestionAdapter(context, android.R.layout.simple_list_item_1, domainSuggestions);
        mEdtEmail.setThreshold(1);
        mEdtEmail.setAdapter(adapter);
        mEdtEmail.addTextChangedListener(new TextWatcher() {
            // Holds the CharSequence passed to beforeTextChanged so afterTextChanged can read it.
            CharSequence previousText = "";

            public void afterTextChanged(Editable s) {
                if (context == null) return;
                if (previousText.length() > 0 && s.length() > 0) {
                    String prefix = previousText.toString();
                    if (prefix.contains("@")) {
                        prefix = prefix.split("@")[0] + "@";
                    }
                    completedEmail = prefix + s.toString().substring(1);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        // Picking a suggestion overwrites the field with the last completedEmail instead of the
        // raw suggestion entry.
        mEdtEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEdtEmail.setText(completedEmail);
            }
        });
    }

    public void bindMercadoPagoRadio() {
        mRbMercadoPago.setOnCheckedChangeListener((button, checked) ->
                onMercadoPagoChecked(button, checked));
    }

    public void bindTransbankRadio() {
        mRbTransbank.setOnCheckedChangeListener((button, checked) ->
                onTransbankChecked(button, checked));
    }

    /**
     * With a null context, it returns without a listener or adapter, so no prefill happens either.
     * The listener is attached before the adapter so the initial selection reaches it.
     */
    public void setupIdSpinner() {
        if (context == null) return;
        mIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection empties the document field first, so text entered under one type
                // is not kept under another.
                clearDocument();
                mDocumentInputLayout.setHint("N° de " + mIdSpinner.getSelectedItem());
                int idTypeIndex = mIdSpinner.getSelectedItemPosition();
                // Position 0 allows 9 letters or digits, 1 allows 8 characters with the number
                // keyboard, and 2 and 3 allow 12 letters or digits; other positions keep the
                // previous input type and filters.
                if (idTypeIndex != 0) {
                    if (idTypeIndex != 1) {
                        if (idTypeIndex == 2 || idTypeIndex == 3) {
                            mEdtDocument.setInputType(1);
                            InputFilter documentFilter = new InputFilter() {
                                // Returns an empty replacement, dropping the whole inserted chunk,
                                // if any character is not a letter or digit; null keeps the input.
                                // Pasting "12-34" therefore inserts nothing.
                                public CharSequence filter(CharSequence source, int start, int end,
                                                           Spanned dest, int dstart, int dend) {
                                    for (int i = start; i < end; i++) {
                                        if (!Character.isLetterOrDigit(source.charAt(i))) return "";
                                    }
                                    return null;
                                }
                            };
                            // The length filter runs first, so an insertion that would exceed 12
                            // characters is trimmed before the character check sees it.
                            mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), documentFilter});
                        }
                    } else {
                        mEdtDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                        mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    }
                } else {
                    mEdtDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter cleanterFilter = new InputFilter() {
                        public CharSequence filter(CharSequence source, int start, int end,
                                                   Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                if (!Character.isLetterOrDigit(source.charAt(i))) return "";
                            }
                            return null;
                        }
                    };
                    mEdtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), cleanterFilter});
                }
                // Restores the number parked by fillFromUser after the clear above, and only once.
                if (pendingDocument != null) {
                    mEdtDocument.setText(pendingDocument);
                    pendingDocument = null;
                }
                // Prefill the form from the signed-in user only on the first selection
                if (autoFillPending) {
                    // Cleared before the call so that fillFromUser, which may change the selection
                    // and re-enter this listener, cannot start a second prefill.
                    autoFillPending = false;
                    fillFromUser();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Setting the adapter produces the spinner's first selection event, which starts the
        // prefill chain.
        IdTypeAdapter adapter = new IdTypeAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.id_types));
        mIdSpinner.setAdapter(adapter);
    }

    /**
     * Also installs the focus trackers. It is called once from the constructor; a second call
     * would stack duplicate watchers.
     */
    public void setupTextWatchers() {
        bindCardNumberWatcher();
        bindCvvWatcher();
        setFocusListeners();
        addClearErrorIconWatcher(mOwnerInputLayout);
        addClearErrorIconWatcher(mEmailInputLayout);
        addClearErrorIconWatcher(mDocumentInputLayout);
        addClearErrorWatcher(mExpirationInputLayout);
    }

    /**
     * Like the other show*Error methods, this needs a non-null context, whereas the watchers check
     * for null.
     */
    public void showCardEmptyError() {
        mCardInputLayout.setError(context.getString(R.string.payment_card_empty_error));
    }

    /**
     * ButterKnife binds this to clicks on the matching button view. Clearing the text fires the
     * field's watcher, which also removes its clear icon.
     */
    @OnClick(R.id.fake_card_button)
    public void clearCardNumber() {
        mEdtCard.setText("");
    }

    @OnClick(R.id.fake_document_button)
    public void clearDocument() {
        mEdtDocument.setText("");
    }

    @OnClick(R.id.fake_email_button)
    public void clearEmail() {
        mEdtEmail.setText("");
    }

    @OnClick(R.id.fake_owner_button)
    public void clearOwner() {
        mEdtOwner.setText("");
    }

    public void showCvvEmptyError() {
        mCvvInputLayout.setError(context.getString(R.string.payment_cvv_empty_error));
    }

    /**
     * The message is formatted with the selected ID type, so the spinner item must be a String for
     * the cast to hold.
     */
    public void showDocumentEmptyError() {
        mDocumentInputLayout.setError(context.getString(R.string.payment_document_empty_error,
                (String) mIdSpinner.getSelectedItem()));
    }

    public void showEmailEmptyError() {
        mEmailInputLayout.setError(context.getString(R.string.payment_email_empty_error));
    }

    public void showExpirationEmptyError() {
        mExpirationInputLayout.setError(context.getString(R.string.payment_expiration_empty_error));
    }

    public void showOwnerEmptyError() {
        mOwnerInputLayout.setError(context.getString(R.string.payment_owner_empty_error));
    }

    public String getCvv() {
        return mEdtCvv.getText().toString();
    }

    public void setGatewayErrorVisible(boolean visible) {
        mTxtErrorChoosePayment.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getCardNumber() {
        return mEdtCard.getText().toString();
    }

    public void showCardInvalidError() {
        mCardInputLayout.setError(context.getString(R.string.payment_card_invalid_error));
    }

    public void showCvvInvalidError() {
        mCvvInputLayout.setError(context.getString(R.string.payment_cvv_invalid_error));
    }

    public String getDocument() {
        return mEdtDocument.getText().toString();
    }

    public void showDocumentInvalidError() {
        mDocumentInputLayout.setError(context.getString(R.string.payment_document_invalid_error,
                (String) mIdSpinner.getSelectedItem()));
    }

    public String getEmail() {
        return mEdtEmail.getText().toString();
    }

    public String getPendingToken() {
        return pendingToken;
    }

    public void showEmailInvalidError() {
        mEmailInputLayout.setError(context.getString(R.string.payment_email_invalid_error));
    }

    public String getOwner() {
        return mEdtOwner.getText().toString();
    }

    public void setTermsErrorVisible(boolean visible) {
        mTvTermsError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns "0" rather than an empty string when no phone was loaded.
     */
    public String getPhone() {
        return isPhoneEmpty() ? "0" : phoneNumber;
    }

    /**
     * Each gateway option view is shown only while its named parameter is active in the
     * application; being public, it can be re-run after parameters change.
     */
    public void updatePaymentMethods() {
        mCardMethodTbk.setVisibility(BaseApplication.getInstance().isParameterActive("transbank")
                ? View.VISIBLE : View.GONE);
        mCardMethodMc.setVisibility(BaseApplication.getInstance().isParameterActive("mercadoPago")
                ? View.VISIBLE : View.GONE);
    }

    /**
     * With an empty CVV, it posts a help dialog event whose accept button posts CloseDialogEvent;
     * with text, it clears the CVV. A null context skips only the dialog branch.
     */
    @OnClick(R.id.fake_cvv_button)
    public void onCvvButton() {
        if (isCvvEmpty()) {
            if (context == null) return;
            AlertDialogEvent event = new AlertDialogEvent(
                    context.getString(R.string.payment_cvv_hint_title),
                    context.getString(R.string.payment_cvv_hint_msg),
                    "",
                    context.getString(R.string.accept),
                    context.getDrawable(2131230934),
                    context.getDrawable(2131230970),
                    null,
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            BusProvider.getInstance().post(new CloseDialogEvent());
                        }
                    });
            BusProvider.getInstance().post(event);
        } else {
            mEdtCvv.setText("");
        }
    }

    public boolean isTermsChecked() {
        return mCbTerms.isChecked();
    }

    public void setPaymentMethodsHidden(boolean hidden) {
        mPaymentMethods.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public boolean isGatewaySelected() {
        return mRbMercadoPago.isChecked() || mRbTransbank.isChecked();
    }

    public boolean isSaveCardChecked() {
        return mCbSaveCard.isChecked();
    }

    /**
     * Runs detection again on the raw field text on every call; brand code 2 is the only match.
     */
    public boolean isAmexCard() {
        return CardBrandDetector.detectBrand(mEdtCard.getText().toString()) == 2;
    }

    @OnClick(R.id.tv_save_card)
    public void saveCardClick() {
        BusProvider.getInstance().post(new SaveCardInfoClickEvent());
    }

    /**
     * Requires the context to be a BaseActivity, whose fragment manager hosts the dialog; any
     * other context makes the cast throw ClassCastException.
     */
    @OnClick(2131296615)
    public void showExpirationDialog() {
        new ExpirationDialogFragment().show(((BaseActivity) context).getSupportFragmentManager(), "expiration_dialog");
    }

    public boolean isCardEmpty() {
        return TextUtils.isEmpty(mEdtCard.getText().toString());
    }

    @OnClick(R.id.tv_terms)
    public void termsTxt() {
        BusProvider.getInstance().post(new TermsAndConditionsEvent());
    }

    /**
     * Any detector result other than -1 counts as valid, so validity depends entirely on
     * CardBrandDetector.
     */
    public boolean isCardValid() {
        return CardBrandDetector.detectBrand(mEdtCard.getText().toString()) != -1;
    }

    public boolean isCvvEmpty() {
        return TextUtils.isEmpty(mEdtCvv.getText().toString());
    }

    /**
     * Length 4 passes only when the card is brand code 2, while length 3 passes for every card,
     * brand 2 included. Only the length is checked, not the characters.
     */
    public boolean isCvvValid() {
        String cvv = mEdtCvv.getText().toString();
        if (isAmexCard() && cvv.length() == 4) return true;
        return cvv.length() == 3;
    }

    public boolean isDocumentEmpty() {
        return TextUtils.isEmpty(mEdtDocument.getText().toString());
    }

    /**
     * Position 0 needs exactly 9 characters and position 1 exactly 8. Positions 2 and 3 accept any
     * length, even zero, and any other position returns false.
     */
    public boolean isDocumentValid() {
        String document = mEdtDocument.getText().toString();
        int idTypeIndex = mIdSpinner.getSelectedItemPosition();
        if (idTypeIndex != 0) return idTypeIndex == 1 ? document.length() == 8
                : idTypeIndex == 2 || idTypeIndex == 3;
        else return document.length() == 9;
    }

    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(mEdtEmail.getText().toString());
    }
}
