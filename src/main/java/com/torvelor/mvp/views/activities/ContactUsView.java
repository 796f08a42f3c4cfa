/*
 * Presents a contact form screen and exposes public methods that fill its spinners, show or hide
 * views by numeric section code, read field values back, and set field errors. User actions leave
 * the view as events on the event bus: spinner selections post an ErrorEvent carrying a
 * per-spinner code, the send button posts ErrorEvent(0), the premium radio buttons post
 * ErrorEvent(1), and the join button posts a JoinUsButtonClickEvent. The calendar field is shared
 * by the purchase-date picker and the date text, so the picker reopens on the last chosen day. The
 * containerViews map links section codes to containers and error labels for the visibility
 * setters.
 */
package com.torvelor.mvp.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.movies.ui.IdTypeAdapter;
import app.events.ErrorEvent;
import app.events.JoinUsButtonClickEvent;
import app.ui.base.BaseActivity;

/**
 * The lint suppression covers the R.id values used as switch cases in onAuxClick and as annotation
 * arguments.
 */
@SuppressLint("NonConstantResourceId")
public class ContactUsView extends BaseActivityView {
    @BindView(R.id.contact_spinner_reason)
    Spinner mSpinnerReason;
    @BindView(R.id.contact_us_cinema_initial_container)
    LinearLayout mContactCinemaInitial;
    @BindView(R.id.contact_spinner_cinema)
    Spinner mSpinnerCinema;
    @BindView(R.id.contact_spinner_cinema_initial)
    Spinner mSpinnerCinemaInitial;
    @BindView(R.id.contact_us_consult_member_container)
    LinearLayout mContactConsultMember;
    @BindView(R.id.contact_us_option_points_container)
    LinearLayout mContactPointsContainer;
    @BindView(R.id.contact_spinner_option_points)
    Spinner mSpinnerOptionPoints;
    @BindView(R.id.contact_spinner_consult_member)
    Spinner mSpinnerConsultMember;
    @BindView(R.id.contact_us_type_purchase_container)
    LinearLayout mContactTypePurchase;
    @BindView(R.id.contact_rb_premium_yes)
    RadioButton rbPremiumYes;
    @BindView(R.id.contact_rb_premium_not)
    RadioButton rbPremiumNot;
    @BindView(R.id.contact_spinner_type_purchase)
    Spinner mSpinnerTypePurchase;
    @BindView(R.id.contact_us_type_payment_container)
    LinearLayout mContactTypePayment;
    @BindView(R.id.contact_spinner_type_payment)
    Spinner mSpinnerTypePayment;
    @BindView(R.id.contact_us_corporate_sales_container)
    LinearLayout mCorporateSalesContainer;
    @BindView(R.id.contact_us_purchase_channel_container)
    LinearLayout mContactPurchaseChannel;
    @BindView(R.id.contact_spinner_purchase_channel)
    Spinner mSpinnerPurchaseChannel;
    @BindView(R.id.contact_txtdetail)
    TextView mDetailText;
    @BindView(R.id.contact_us_detail_container)
    LinearLayout mContactDetail;
    @BindView(R.id.contact_spinner_detail)
    Spinner mSpinnerDetail;
    @BindView(R.id.contact_us_purchase_data_container)
    LinearLayout mContactPurchaseData;
    @BindView(R.id.contact_us_amount_purchase_container)
    FrameLayout mContactAmountPurchaseContainer;
    @BindView(R.id.contact_us_join_us_container)
    LinearLayout mContactBtnJoinUs;
    @BindView(R.id.contact_us_choose_consultation_container)
    LinearLayout mContactChooseConsultationContainer;
    @BindView(R.id.contact_spinner_choose_consultation)
    Spinner mSpinnerChooseConsultation;
    @BindView(R.id.contact_us_attach_file_container)
    LinearLayout mContactAttachFile;
    @BindView(R.id.contact_us_select_file_text)
    TextView mSelectFileText;
    @BindView(R.id.contact_us_select_file_container)
    LinearLayout mContactSelectFile;
    @BindView(R.id.contact_us_category_socio_container)
    LinearLayout mContactCategorySocioContainer;
    @BindView(R.id.contact_spinner_category_socio)
    Spinner mSpinnerCategorySocio;
    @BindView(R.id.contact_us_email_use_inputLayout)
    TextInputLayout mEmailUseInputLayout;
    @BindView(R.id.contact_us_txtedit_email_use)
    EditText mEmailUseTxtEdit;
    @BindView(R.id.contact_us_txtedit_four_digits)
    EditText mFourDigitsTxtEdit;
    @BindView(R.id.contact_us_four_digits_inputLayout)
    TextInputLayout mFourDigitsInputLayout;
    @BindView(R.id.email_use_container)
    FrameLayout mEmailUseContainer;
    @BindView(R.id.contact_us_fullname_inputLayout)
    TextInputLayout mFullNameInputLayout;
    @BindView(R.id.contact_us_email_inputLayout)
    TextInputLayout mEmailInputLayout;
    @BindView(R.id.contact_us_cellphone_inputLayout)
    TextInputLayout mCellPhoneInputLayout;
    @BindView(R.id.contact_us_parther_inputLayout)
    TextInputLayout mPartherInputLayout;
    @BindView(R.id.contact_us_purchase_date_inputLayout)
    TextInputLayout mPurchaseDateInputLayout;
    @BindView(R.id.contact_us_message_inputLayout)
    TextInputLayout mMessageInputLayout;
    @BindView(R.id.contact_us_reason_container)
    LinearLayout mContactReasonContainer;
    @BindView(R.id.contact_us_terms_container)
    LinearLayout mContactTermsContainer;
    @BindView(R.id.tv_consult_member_error)
    TextView mConsultMemberError;
    @BindView(R.id.message_container)
    FrameLayout mMessageContainer;
    @BindView(R.id.tv_motive_error)
    TextView mMotiveErrorText;
    @BindView(R.id.tv_option_category_socio_error)
    TextView mOptionCategorySocioError;
    @BindView(R.id.tv_option_choose_consultation_error)
    TextView mOptionChooseConsultationError;
    @BindView(R.id.tv_option_points_error)
    TextView mOptionPointsError;
    @BindView(R.id.tv_purchase_channel_error)
    TextView mChannelPurchaseErrorText;
    @BindView(R.id.contact_us_txtedit_partner_number)
    EditText mPartherTxtEdit;
    @BindView(R.id.contact_us_parther_inputLayout_container)
    View mPartherInputLayoutContainer;
    @BindView(R.id.contact_us_txtedit_fullname)
    EditText mFullNameTxtEdit;
    @BindView(R.id.contact_us_txtedit_email)
    EditText mEmailTxtEdit;
    @BindView(R.id.contact_us_txtedit_cellphone)
    EditText mCellPhoneTxtEdit;
    @BindView(R.id.contact_us_txtedit_amount)
    EditText mAmountTxtEdit;
    @BindView(R.id.contact_us_txtedit_date_purchase)
    EditText mDatePurchaseTxtEdit;
    @BindView(R.id.contact_us_amount_inputLayout)
    TextInputLayout mAmountInputLayout;
    @BindView(R.id.contact_us_txtedit_message)
    EditText mMessageTxtEdit;
    @BindView(R.id.tv_terms_error)
    TextView mTvTermsError;
    @BindView(R.id.cb_terms)
    CheckBox mCbTerms;
    @BindView(R.id.contact_us_btn_send)
    TextView mContactBtnSend;
    @BindView(R.id.tv_select_file_error_empty)
    TextView mSelectFileErrorEmptyText;
    @BindView(R.id.tv_type_purchase_error)
    TextView mTryPurchaseErrorText;
    @BindView(R.id.tv_type_payment_error)
    TextView mTypePaymentErrorText;
    @BindView(R.id.tv_detail_error)
    TextView mDetailError;
    @BindView(R.id.tv_select_file_error)
    TextView mSelectFileErrorText;
    @BindView(R.id.tv_attach_file)
    TextView mAttachFileText;
    /**
     * Bound to the full-name delete button, which onAuxClick also handles by clearing the
     * full-name text.
     */
    @BindView(R.id.contact_us_delete_fullname_btn)
    View mFakeEmailButton;
    /**
     * Holds the chosen purchase date; it starts at the current moment, is updated by onDateSet and
     * seeds the picker in getCurrentDate.
     */
    private Calendar calendar;
    /**
     * Keys are section codes, not view ids; codes with no entry (20, for example) make the
     * visibility setters do nothing.
     */
    private SparseArray<View> containerViews;

    /**
     * The constructor uses the bound views right after super returns, so they must already be
     * bound by then; otherwise the first setText call would throw.
     */
    public ContactUsView(BaseActivity mActivity) {
        super(mActivity);
        calendar = Calendar.getInstance();

        initContainerMap();

        // The date field starts with today's date so a purchase date is filled in even if the
        // picker is never opened.
        mDatePurchaseTxtEdit.setText(getTodayFormatted());

        addClearButtonWatcher(mPartherInputLayout);
        addClearButtonWatcher(mFullNameInputLayout);
        addClearButtonWatcher(mEmailInputLayout);
        addClearButtonWatcher(mCellPhoneInputLayout);
        addClearButtonWatcher(mMessageInputLayout);
        addClearButtonWatcher(mAmountInputLayout);
        addClearButtonWatcher(mEmailUseInputLayout);
        addClearButtonWatcher(mFourDigitsInputLayout);

        // These codes are the event codes for bindSpinnerListener and are a separate numbering
        // from the setSpinnerItems codes and the section codes; the type-purchase spinner is 7
        // here but 2 in setSpinnerItems.
        bindSpinnerListener(mSpinnerReason, 4);
        bindSpinnerListener(mSpinnerTypePurchase, 7);
        bindSpinnerListener(mSpinnerConsultMember, 8);
        bindSpinnerListener(mSpinnerOptionPoints, 9);
        bindSpinnerListener(mSpinnerTypePayment, 5);
        bindSpinnerListener(mSpinnerPurchaseChannel, 6);
        bindSpinnerListener(mSpinnerDetail, 11);
        bindSpinnerListener(mSpinnerChooseConsultation, 12);
        bindSpinnerListener(mSpinnerCategorySocio, 13);

        // This view is bound to the full-name delete button, so enabling it keeps that clear
        // action clickable.
        mFakeEmailButton.setEnabled(true);
    }

    // Posts the spinner's code on selection; some spinners only report while a given reason/option is chosen.
    private void bindSpinnerListener(Spinner spinner, int spinner_id) {
        // Selections made in code, such as the setSelection calls in clearForm and
        // resetDependentFields, can also reach this listener when they change the position.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The consult-member, option-points and type-purchase spinners report only when
                // their parent choice is active. For example, with the reason spinner at position
                // 2, a change in the consult-member spinner (code 8) posts nothing; with the
                // reason at 3 it posts ErrorEvent(8).
                switch (spinner_id) {
                    case 8:
                        if (getReasonIndex() != 3)
                            return;
                        else
                            getEventBus().post(new ErrorEvent(spinner_id));
                        break;
                    case 9:
                        if (getConsultMemberIndex() != 3)
                            return;
                        else
                            getEventBus().post(new ErrorEvent(spinner_id));
                        break;
                    case 7:
                        if (getReasonIndex() != 1)
                            return;
                        else
                            getEventBus().post(new ErrorEvent(spinner_id));
                        break;
                    // Every other spinner reports each selection without any condition.
                    default:
                        getEventBus().post(new ErrorEvent(spinner_id));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs after every edit, including setText("") from clearForm or the delete buttons, so any
     * change to a field also removes its error.
     */
    private void addClearButtonWatcher(TextInputLayout textInputLayout) {

        textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error text is blanked and then the error area is disabled, so the layout no
                // longer keeps room for an error line under the field.
                textInputLayout.setError("");
                textInputLayout.setErrorEnabled(false);

                Activity activity = getActivity();
                if (activity == null)
                    return;

                // The close icon sits at the end of the field only while it holds text. Typing one
                // character shows it, and deleting back to empty removes it. The activity check
                // comes first because the drawable is loaded from the activity.
                textInputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null,
                        editable.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary),
                        null);
            }
        });
    }

    // Maps section codes to the containers and error labels toggled by the visibility setters.
    private void initContainerMap() {
        // Codes 0 to 10, 19, 21 to 24, 26, 30 and 31 map to containers and buttons; codes 11 to
        // 18, 25 and 27 to 29 map to error labels that the caller shows or hides the same way.
        containerViews = new SparseArray<>();

        containerViews.put(0, mContactReasonContainer);
        containerViews.put(1, mContactConsultMember);
        containerViews.put(2, mContactTypePurchase);
        containerViews.put(3, mContactDetail);
        containerViews.put(4, mContactCinemaInitial);
        containerViews.put(5, mContactPointsContainer);
        containerViews.put(6, mContactCategorySocioContainer);
        containerViews.put(7, mContactChooseConsultationContainer);
        containerViews.put(8, mContactPurchaseChannel);
        containerViews.put(9, mContactTypePayment);
        containerViews.put(10, mCorporateSalesContainer);
        containerViews.put(19, mContactTermsContainer);
        containerViews.put(21, mContactPurchaseData);
        containerViews.put(22, mMessageContainer);
        containerViews.put(23, mContactAttachFile);
        containerViews.put(24, mContactBtnJoinUs);
        containerViews.put(26, mEmailUseContainer);
        containerViews.put(30, mContactBtnSend);
        containerViews.put(31, mContactAmountPurchaseContainer);
        containerViews.put(11, mTvTermsError);
        containerViews.put(12, mTryPurchaseErrorText);
        containerViews.put(13, mChannelPurchaseErrorText);
        containerViews.put(14, mTypePaymentErrorText);
        containerViews.put(15, mDetailError);
        containerViews.put(16, mOptionCategorySocioError);
        containerViews.put(17, mOptionPointsError);
        containerViews.put(18, mConsultMemberError);
        containerViews.put(25, mSelectFileErrorEmptyText);
        containerViews.put(27, mOptionChooseConsultationError);
        containerViews.put(28, mMotiveErrorText);
        containerViews.put(29, mSelectFileErrorText);

    }

    /**
     * DatePicker months are zero-based, like Calendar.MONTH, so they are copied as they are. Month
     * index 2 is written as 03 in the dd-MM-yyyy text, the same pattern getTodayFormatted uses.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        mDatePurchaseTxtEdit.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Any toggle of the terms checkbox hides the terms error label (section 11), whether the box
     * is being checked or unchecked. This only runs after bindTermsListener has been called.
     */
    private void onTermsCheckedChanged(CompoundButton compoundButton, boolean b) {
        setSectionVisible(11, false);
    }

    /**
     * Only closes the dialog, so the form and its entries stay in place for another attempt.
     */
    private void onFailDialogOk(View view) {
        dismissDialog();
    }

    /**
     * Closing the success dialog also ends the activity, which leaves the contact screen.
     */
    private void onSuccessDialogOk(View view) {
        dismissDialog();
        getActivity().finish();
    }

    /**
     * Each call builds a new adapter from the given array and replaces the target spinner's
     * adapter, so that spinner's selection moves back to the start. Code 4, and any code not
     * listed, fills both cinema spinners with the same adapter instance.
     */
    public void setSpinnerItems(String items[], int code) {
        IdTypeAdapter adapter = new IdTypeAdapter(getActivity(), R.layout.spinner_item, items);
        switch (code) {
            case 0:
                mSpinnerReason.setAdapter(adapter);
                break;
            case 1:
                mSpinnerConsultMember.setAdapter(adapter);
                break;
            case 2:
                mSpinnerTypePurchase.setAdapter(adapter);
                break;
            case 3:
                mSpinnerDetail.setAdapter(adapter);
                break;
            case 5:
                mSpinnerOptionPoints.setAdapter(adapter);
                break;
            case 6:
                mSpinnerCategorySocio.setAdapter(adapter);
                break;
            case 7:
                mSpinnerChooseConsultation.setAdapter(adapter);
                break;
            case 8:
                mSpinnerPurchaseChannel.setAdapter(adapter);
                break;
            case 9:
                mSpinnerTypePayment.setAdapter(adapter);
                break;
            default:
                mSpinnerCinema.setAdapter(adapter);
                mSpinnerCinemaInitial.setAdapter(adapter);
        }
    }

    /**
     * Looks up the view for the code in containerViews and switches it between VISIBLE and GONE,
     * so a hidden view takes no space; an unmapped code is ignored.
     */
    public void setViewVisible(int sectionId, boolean isVisible) {
        View v = containerViews.get(sectionId);
        if (null != v) {
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works the same way as setViewVisible on the same containerViews map; the terms-checkbox
     * handler uses it to hide section 11.
     */
    public void setSectionVisible(int sectionId, boolean isVisible) {
        View v = containerViews.get(sectionId);
        if (null != v) {
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same lookup and VISIBLE/GONE switch as the other two visibility setters, with the same no-op
     * for unmapped codes.
     */
    public void setGroupVisible(int sectionId, boolean b) {
        View v = containerViews.get(sectionId);
        if (null != v) {
            v.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Setting the error here does not clear it later; it is removed when the user edits the field
     * and the clear-button watcher runs.
     */
    public void setCellPhoneError(String message) {
        mCellPhoneInputLayout.setError(message);
    }

    public void setEmailError(String message) {
        mEmailInputLayout.setError(message);
    }

    public void setEmailUseError(String message) {
        mEmailUseInputLayout.setError(message);
    }

    /**
     * If the activity is gone, nothing is shown. The dialog's OK action only dismisses it.
     */
    public void showFailDialog() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        showDialog(activity.getString(R.string.app_name),
                activity.getString(R.string.contact_us_fail_message),
                "",
                activity.getString(R.string.contact_us_dialog_btn),
                null,
                this::onFailDialogOk);
    }

    public void setFourDigitsError(String message) {
        mFourDigitsInputLayout.setError(message);
    }

    public void setFullNameError(String message) {
        mFullNameInputLayout.setError(message);
    }

    public void setMessageError(String message) {
        mMessageInputLayout.setError(message);
    }

    /**
     * Only the background drawable changes; the click listener set in setSelectFileClickListener
     * stays active either way.
     */
    public void setSelectFileEnabled(boolean enabled) {
        mContactSelectFile.setBackgroundResource(enabled ? R.drawable.blue_rounded_rectangle :
                R.drawable.disabled_round_button_drawable);
    }

    public void setPartnerError(String message) {
        mPartherInputLayout.setError(message);
    }

    /**
     * Resets the reason, detail and both cinema spinners, every text field except the purchase
     * date, and the premium choice to no. Other spinners, the terms checkbox and the selected file
     * label are left as they are. Each emptied field also loses its error and close icon through
     * its watcher.
     */
    public void clearForm() {
        mSpinnerReason.setSelection(0);
        mSpinnerDetail.setSelection(0);
        mSpinnerCinema.setSelection(0);
        mSpinnerCinemaInitial.setSelection(0);
        mPartherTxtEdit.setText("");
        mFullNameTxtEdit.setText("");
        mEmailTxtEdit.setText("");
        mCellPhoneTxtEdit.setText("");
        mMessageTxtEdit.setText("");
        mAmountTxtEdit.setText("");
        mEmailUseTxtEdit.setText("");
        mFourDigitsTxtEdit.setText("");
        rbPremiumNot.setChecked(true);
    }

    /**
     * Uses the same dialog layout as showFailDialog but with the success message; its OK action
     * also finishes the activity.
     */
    public void showSuccessDialog() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        showDialog(activity.getString(R.string.app_name),
                activity.getString(R.string.contact_us_success_message),
                "",
                activity.getString(R.string.contact_us_dialog_btn),
                null,
                this::onSuccessDialogOk);

    }

    @OnClick(R.id.contact_us_corporate_sales_container)
    public void OnCorporateSales() {
        openPdfReader("https://www.movies.example/ventas-corporativas");
    }

    /**
     * The view only reports the tap; the listener on the event bus decides what joining means.
     */
    @OnClick(R.id.contact_us_join_us_container)
    public void OnJoinUs() {
        getEventBus().post(new JoinUsButtonClickEvent());
    }

    /**
     * The terms document URL comes from the application's bootstrap data, looked up by key, and
     * opens in the same PDF reader as corporate sales.
     */
    @OnClick(R.id.tv_term_conditions)
    public void OnTermAndCon() {
        openPdfReader(BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("medio-de-pago"));
    }

    /**
     * Clears the free-text detail fields and resets each reason-specific spinner unless the
     * current reason uses it. Reason 1 keeps type purchase, 2 keeps detail, 3 keeps consult member
     * and 4 keeps choose consultation.
     */
    public void resetDependentFields() {
        mAmountTxtEdit.setText("");
        mEmailUseTxtEdit.setText("");
        mFourDigitsTxtEdit.setText("");
        mMessageTxtEdit.setText("");

        // Because getSelectedItemPosition reflects setSelection right away, resetting type
        // purchase here sets it to 0. The type-purchase check below then only matters when the
        // reason is 1.
        if (getReasonIndex() != 1)
            mSpinnerTypePurchase.setSelection(0);
        if (getReasonIndex() != 2)
            mSpinnerDetail.setSelection(0);
        if (getReasonIndex() != 3)
            mSpinnerConsultMember.setSelection(0);
        if (getReasonIndex() != 4)
            mSpinnerChooseConsultation.setSelection(0);
        // Positions 1 to 3 of type purchase are the ones whose payment and channel choices get
        // cleared. For example, reason 1 with type purchase 2 resets both spinners, while type
        // purchase 0 or 4 keeps them.
        if (getTypePurchaseIndex() == 1 || getTypePurchaseIndex() == 2 || getTypePurchaseIndex() == 3) {
            mSpinnerTypePayment.setSelection(0);
            mSpinnerPurchaseChannel.setSelection(0);
        }
        // This relies on the consult-member spinner as left by the step above, so it only applies
        // while the reason is 3. The choose-consultation spinner may then be reset a second time,
        // which has no further effect.
        if (getConsultMemberIndex() == 3 || getConsultMemberIndex() == 4 || getConsultMemberIndex() == 5) {
            mSpinnerChooseConsultation.setSelection(0);
            mSpinnerCategorySocio.setSelection(0);
            mSpinnerOptionPoints.setSelection(0);
        }
    }

    public int getCategorySocioIndex() {
        return mSpinnerCategorySocio.getSelectedItemPosition();
    }

    public String getCellPhone() {
        return mCellPhoneTxtEdit.getText().toString();
    }

    public int getConsultationIndex() {
        return mSpinnerChooseConsultation.getSelectedItemPosition();
    }

    public int getCinemaInitialIndex() {
        return mSpinnerCinemaInitial.getSelectedItemPosition();
    }

    public int getCinemaIndex() {
        return mSpinnerCinema.getSelectedItemPosition();
    }

    public int getConsultMemberIndex() {
        return mSpinnerConsultMember.getSelectedItemPosition();
    }

    /**
     * Returns the dd-MM-yyyy text shown in the field, either today's date from the constructor or
     * the last date picked.
     */
    public String getPurchaseDate() {
        return mDatePurchaseTxtEdit.getText().toString();
    }

    public int getDetailIndex() {
        return mSpinnerDetail.getSelectedItemPosition();
    }

    public String getEmail() {
        return mEmailTxtEdit.getText().toString();
    }

    public String getEmailUse() {
        return mEmailUseTxtEdit.getText().toString();
    }

    public String getFourDigits() {
        return mFourDigitsTxtEdit.getText().toString();
    }

    public String getFullName() {
        return mFullNameTxtEdit.getText().toString();
    }

    public String getMessage() {
        return mMessageTxtEdit.getText().toString();
    }

    public int getOptionPointsIndex() {
        return mSpinnerOptionPoints.getSelectedItemPosition();
    }

    public String getPartner() {
        return mPartherTxtEdit.getText().toString();
    }

    public int getPurchaseChannelIndex() {
        return mSpinnerPurchaseChannel.getSelectedItemPosition();
    }

    public int getReasonIndex() {
        return mSpinnerReason.getSelectedItemPosition();
    }

    /**
     * Runs when the date field is tapped and opens a picker instead of returning a value. The
     * picker starts on the date held in calendar.
     */
    @OnClick(R.id.contact_us_txtedit_date_purchase)
    public void getCurrentDate() {
        BaseActivity activity = getActivity();
        if (activity == null)
            return;

        DatePickerDialog.OnDateSetListener listener = this::onDateSet;
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity,
                R.style.DatePickerTheme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // The limit is computed when the dialog opens, so future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    public int getTypePaymentIndex() {
        return mSpinnerTypePayment.getSelectedItemPosition();
    }

    public int getTypePurchaseIndex() {
        return mSpinnerTypePurchase.getSelectedItemPosition();
    }

    public boolean isTermsChecked() {
        return mCbTerms.isChecked();
    }

    public boolean isPremiumYes() {
        return rbPremiumYes.isChecked();
    }

    // True while the select-file label still shows its default prompt.
    public boolean isNoFileSelected() {
        // Once setSelectFileText writes a file name that lacks the default prompt, this returns
        // false. Setting the prompt text again makes it true.
        return mSelectFileText.getText().toString().contains("Escoge un archivo");
    }

    @OnClick({R.id.contact_us_delete_fullname_btn, R.id.contact_us_delete_email_btn, R.id.contact_us_delete_cellphone_btn,
            R.id.contact_us_delete_amount_btn, R.id.contact_us_delete_email_use_btn, R.id.contact_us_delete_four_digits_btn,
            R.id.contact_us_delete_parther_btn, R.id.contact_us_delete_message_btn, R.id.contact_us_btn_send,
            R.id.contact_rb_premium_not, R.id.contact_rb_premium_yes, 2131296512})
    void onAuxClick(View view) {
        // The send button posts code 0 and both premium radios post code 1 so the listener can
        // validate or react. The delete buttons empty their own field, and that edit then clears
        // the field's error and close icon.
        switch (view.getId()) {
            case R.id.contact_us_btn_send:
                getEventBus().post(new ErrorEvent(0));
                break;
            case R.id.contact_us_delete_fullname_btn:
                mFullNameTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_email_btn:
                mEmailTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_cellphone_btn:
                mCellPhoneTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_amount_btn:
                mAmountTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_email_use_btn:
                mEmailUseTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_four_digits_btn:
                mFourDigitsTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_parther_btn:
                mPartherTxtEdit.setText("");
                break;
            case R.id.contact_us_delete_message_btn:
                mMessageTxtEdit.setText("");
                break;
            case R.id.contact_rb_premium_not:
            case R.id.contact_rb_premium_yes:
                getEventBus().post(new ErrorEvent(1));
                break;
        }
    }

    /**
     * Passes the URL to PDFReaderActivity under the PDF_READER_URL extra. It does nothing when the
     * activity is no longer available.
     */
    public void openPdfReader(String pdfUrl) {
        if (getActivity() != null) {
            Intent pdfReader = new Intent(getActivity(), PDFReaderActivity.class);
            pdfReader.putExtra("PDF_READER_URL", pdfUrl);
            getActivity().startActivity(pdfReader);
        }
    }

    /**
     * Only the toolbar home item is handled here, as a back press returning true. Other items
     * return false so other handlers can still process them.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        ComponentActivity activity = getActivity();
        if (activity == null)
            return false;

        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }

    public void setAttachFileName(String name) {
        mAttachFileText.setText(name);
    }

    public void setSelectFileClickListener(View.OnClickListener listener) {
        mContactSelectFile.setOnClickListener(listener);
    }

    /**
     * Uses the default locale, while onDateSet formats with the same pattern but no explicit
     * locale.
     */
    public String getTodayFormatted() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    public void setDetailText(String text) {
        mDetailText.setText(text);
    }

    /**
     * Changes only the hint; any text already typed and any error set on the message field stay.
     */
    public void setMessageHint(String text) {
        mMessageInputLayout.setHint(text);
    }

    public void setSelectFileText(String text) {
        mSelectFileText.setText(text);
    }

    /**
     * This must be called for the terms error to hide when the checkbox changes, because the
     * constructor does not attach this listener.
     */
    public void bindTermsListener() {
        mCbTerms.setOnCheckedChangeListener((compoundButton, b) -> onTermsCheckedChanged(compoundButton, b));
    }
}
