/*
 * Binds the ContactUsView screen's widgets and click handlers to the views of an inflated layout,
 * and releases them again, using ButterKnife's binding helpers. The constructor runs the base
 * binding first, then looks up every required view by resource id and stores each one into a field
 * of the target. It attaches debounced click listeners that forward to the target's handler
 * methods. Calls must run in order: construct once after the layout exists, then call unbind
 * exactly once. unbind clears the target's fields and the listeners before handing off to the base
 * class.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends the base activity binding, so the fields and listeners that BaseActivityView declares
 * are bound and released by the superclass, while this class covers only the contact form's
 * widgets.
 */
public class ContactUsView_ViewBinding extends BaseActivityView_ViewBinding {
  /**
   * Holds the bound screen until unbind runs; null afterwards, and unbind uses that null to detect
   * a second call.
   */
  private ContactUsView target;

  /**
   * Each of these sixteen fields keeps a view that got a click listener in the constructor, so
   * unbind can detach that listener later. Seven of them (the delete buttons, join us, corporate
   * sales and terms) have no matching field on the target, so this class holds the only reference
   * to them.
   */
  private View rbPremiumYesView;
  private View rbPremiumNotView;
  private View fakeEmailButtonView;
  private View datePurchaseView;
  private View contactDetailView;
  private View btnSendView;
  private View deletePartherBtnView;
  private View deleteEmailBtnView;
  private View deleteCellphoneBtnView;
  private View deleteMessageBtnView;
  private View deleteAmountBtnView;
  private View deleteFourDigitsBtnView;
  private View deleteEmailUseBtnView;
  private View joinUsView;
  private View corporateSalesView;
  private View termsView;

  /**
   * The source view is the root the lookups search; for an activity binding it is normally the
   * decor view. Every lookup is required, so if the layout lacks any id or holds the wrong widget
   * type, construction stops with an exception at that point. Fields assigned before the failing
   * lookup stay set on the target.
   */
  public ContactUsView_ViewBinding(final ContactUsView target, View source) {
    // Runs first so the base class's bindings exist before this form's widgets are wired up.
    super(target, source);

    this.target = target;

    // Reused scratch variable: for each clickable widget it holds the found view long enough to
    // cast it, remember it for unbind and attach its listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one step. The
    // quoted description only appears in the exception message when the id is missing or the type
    // does not match.
    target.mSpinnerReason = Utils.findRequiredViewAsType(source, R.id.contact_spinner_reason, "field 'mSpinnerReason'", Spinner.class);
    target.mSpinnerDetail = Utils.findRequiredViewAsType(source, R.id.contact_spinner_detail, "field 'mSpinnerDetail'", Spinner.class);
    target.mSpinnerCinema = Utils.findRequiredViewAsType(source, R.id.contact_spinner_cinema, "field 'mSpinnerCinema'", Spinner.class);
    target.mSpinnerCinemaInitial = Utils.findRequiredViewAsType(source, R.id.contact_spinner_cinema_initial, "field 'mSpinnerCinemaInitial'", Spinner.class);
    target.mSpinnerTypePurchase = Utils.findRequiredViewAsType(source, R.id.contact_spinner_type_purchase, "field 'mSpinnerTypePurchase'", Spinner.class);
    target.mSpinnerTypePayment = Utils.findRequiredViewAsType(source, R.id.contact_spinner_type_payment, "field 'mSpinnerTypePayment'", Spinner.class);
    target.mSpinnerPurchaseChannel = Utils.findRequiredViewAsType(source, R.id.contact_spinner_purchase_channel, "field 'mSpinnerPurchaseChannel'", Spinner.class);
    target.mSpinnerConsultMember = Utils.findRequiredViewAsType(source, R.id.contact_spinner_consult_member, "field 'mSpinnerConsultMember'", Spinner.class);
    target.mSpinnerOptionPoints = Utils.findRequiredViewAsType(source, R.id.contact_spinner_option_points, "field 'mSpinnerOptionPoints'", Spinner.class);
    target.mSpinnerCategorySocio = Utils.findRequiredViewAsType(source, R.id.contact_spinner_category_socio, "field 'mSpinnerCategorySocio'", Spinner.class);
    target.mSpinnerChooseConsultation = Utils.findRequiredViewAsType(source, R.id.contact_spinner_choose_consultation, "field 'mSpinnerChooseConsultation'", Spinner.class);
    // Clickable widgets use two steps instead of findRequiredViewAsType: an untyped lookup first,
    // because the raw View is needed both for the listener and for the unbind bookkeeping, and
    // then a separate cast for the typed field.
    view = Utils.findRequiredView(source, R.id.contact_rb_premium_yes, "field 'rbPremiumYes' and method 'onAuxClick'");
    // castView throws with this description if the view at contact_rb_premium_yes is not a
    // RadioButton, so the XML type and the field type must change together.
    target.rbPremiumYes = Utils.castView(view, R.id.contact_rb_premium_yes, "field 'rbPremiumYes'", RadioButton.class);
    // Stored so unbind can remove the listener; without it the listener, and the target it
    // captures, would stay attached to the radio button.
    rbPremiumYesView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable on the main thread, and that gate is shared by all such listeners.
    // Two taps landing in the same frame, on this widget or any other bound here, therefore
    // produce one handler call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAuxClick receives the clicked view. Many widgets in this binding send their clicks
        // here, so ContactUsView has to tell the sources apart from that argument.
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rb_premium_not, "field 'rbPremiumNot' and method 'onAuxClick'");
    target.rbPremiumNot = Utils.castView(view, R.id.contact_rb_premium_not, "field 'rbPremiumNot'", RadioButton.class);
    rbPremiumNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    // Bound with plain findRequiredView and no cast, so the target field only needs to be a View;
    // any widget type at this id satisfies it.
    target.mPartherInputLayoutContainer = Utils.findRequiredView(source, R.id.contact_us_parther_inputLayout_container, "field 'mPartherInputLayoutContainer'");
    target.mPartherInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_parther_inputLayout, "field 'mPartherInputLayout'", TextInputLayout.class);
    target.mFullNameInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_fullname_inputLayout, "field 'mFullNameInputLayout'", TextInputLayout.class);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_email_inputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
    target.mCellPhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_cellphone_inputLayout, "field 'mCellPhoneInputLayout'", TextInputLayout.class);
    target.mMessageInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_message_inputLayout, "field 'mMessageInputLayout'", TextInputLayout.class);
    target.mPartherTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_partner_number, "field 'mPartherTxtEdit'", EditText.class);
    target.mFullNameTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_fullname, "field 'mFullNameTxtEdit'", EditText.class);
    target.mEmailTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_email, "field 'mEmailTxtEdit'", EditText.class);
    target.mCellPhoneTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_cellphone, "field 'mCellPhoneTxtEdit'", EditText.class);
    target.mMessageTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_message, "field 'mMessageTxtEdit'", EditText.class);
    // The field mFakeEmailButton is bound to the view with id contact_us_delete_fullname_btn, and
    // that view's clicks also go to onAuxClick.
    view = Utils.findRequiredView(source, R.id.contact_us_delete_fullname_btn, "field 'mFakeEmailButton' and method 'onAuxClick'");
    // Assigned without castView, so no type check happens here; the field receives the raw View.
    target.mFakeEmailButton = view;
    fakeEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    // The error TextViews bound in this run are separate widgets from the TextInputLayouts, so the
    // target can show or hide them on its own for fields that are not text inputs, such as the
    // file picker and motive selection.
    target.mSelectFileErrorText = Utils.findRequiredViewAsType(source, R.id.tv_select_file_error, "field 'mSelectFileErrorText'", TextView.class);
    target.mMotiveErrorText = Utils.findRequiredViewAsType(source, R.id.tv_motive_error, "field 'mMotiveErrorText'", TextView.class);
    target.mEmailUseContainer = Utils.findRequiredViewAsType(source, R.id.email_use_container, "field 'mEmailUseContainer'", FrameLayout.class);
    target.mSelectFileText = Utils.findRequiredViewAsType(source, R.id.contact_us_select_file_text, "field 'mSelectFileText'", TextView.class);
    target.mPurchaseDateInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_purchase_date_inputLayout, "field 'mPurchaseDateInputLayout'", TextInputLayout.class);
    target.mAmountInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_amount_inputLayout, "field 'mAmountInputLayout'", TextInputLayout.class);
    target.mEmailUseInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_email_use_inputLayout, "field 'mEmailUseInputLayout'", TextInputLayout.class);
    target.mFourDigitsInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_four_digits_inputLayout, "field 'mFourDigitsInputLayout'", TextInputLayout.class);
    target.mAmountTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_amount, "field 'mAmountTxtEdit'", EditText.class);
    target.mEmailUseTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_email_use, "field 'mEmailUseTxtEdit'", EditText.class);
    target.mFourDigitsTxtEdit = Utils.findRequiredViewAsType(source, R.id.contact_us_txtedit_four_digits, "field 'mFourDigitsTxtEdit'", EditText.class);
    target.mContactSelectFile = Utils.findRequiredViewAsType(source, R.id.contact_us_select_file_container, "field 'mContactSelectFile'", LinearLayout.class);
    // The purchase-date EditText is the one clickable widget here whose handler takes no
    // arguments: a click calls getCurrentDate instead of onAuxClick.
    view = Utils.findRequiredView(source, R.id.contact_us_txtedit_date_purchase, "field 'mDatePurchaseTxtEdit' and method 'getCurrentDate'");
    target.mDatePurchaseTxtEdit = Utils.castView(view, R.id.contact_us_txtedit_date_purchase, "field 'mDatePurchaseTxtEdit'", EditText.class);
    datePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because getCurrentDate takes no parameters; the
        // handler is tied to this single widget.
        target.getCurrentDate();
      }
    });
    // This container is bound as a LinearLayout and is also clickable, so a tap anywhere on the
    // detail row reaches onAuxClick with the container as its argument.
    view = Utils.findRequiredView(source, R.id.contact_us_detail_container, "field 'mContactDetail' and method 'onAuxClick'");
    target.mContactDetail = Utils.castView(view, R.id.contact_us_detail_container, "field 'mContactDetail'", LinearLayout.class);
    contactDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    // The containers bound from here on are only looked up and typed, with no listeners. The
    // target presumably shows or hides whole sections through them, so none need unbind
    // bookkeeping beyond nulling the field.
    target.mContactCinemaInitial = Utils.findRequiredViewAsType(source, R.id.contact_us_cinema_initial_container, "field 'mContactCinemaInitial'", LinearLayout.class);
    target.mContactPurchaseData = Utils.findRequiredViewAsType(source, R.id.contact_us_purchase_data_container, "field 'mContactPurchaseData'", LinearLayout.class);
    target.mContactReasonContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_reason_container, "field 'mContactReasonContainer'", LinearLayout.class);
    target.mMessageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'mMessageContainer'", FrameLayout.class);
    target.mContactAttachFile = Utils.findRequiredViewAsType(source, R.id.contact_us_attach_file_container, "field 'mContactAttachFile'", LinearLayout.class);
    target.mContactTypePurchase = Utils.findRequiredViewAsType(source, R.id.contact_us_type_purchase_container, "field 'mContactTypePurchase'", LinearLayout.class);
    target.mContactPurchaseChannel = Utils.findRequiredViewAsType(source, R.id.contact_us_purchase_channel_container, "field 'mContactPurchaseChannel'", LinearLayout.class);
    target.mContactTypePayment = Utils.findRequiredViewAsType(source, R.id.contact_us_type_payment_container, "field 'mContactTypePayment'", LinearLayout.class);
    target.mContactConsultMember = Utils.findRequiredViewAsType(source, R.id.contact_us_consult_member_container, "field 'mContactConsultMember'", LinearLayout.class);
    target.mContactBtnJoinUs = Utils.findRequiredViewAsType(source, R.id.contact_us_join_us_container, "field 'mContactBtnJoinUs'", LinearLayout.class);
    target.mContactPointsContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_option_points_container, "field 'mContactPointsContainer'", LinearLayout.class);
    target.mContactCategorySocioContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_category_socio_container, "field 'mContactCategorySocioContainer'", LinearLayout.class);
    target.mContactChooseConsultationContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_choose_consultation_container, "field 'mContactChooseConsultationContainer'", LinearLayout.class);
    target.mContactAmountPurchaseContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_amount_purchase_container, "field 'mContactAmountPurchaseContainer'", FrameLayout.class);
    target.mAttachFileText = Utils.findRequiredViewAsType(source, R.id.tv_attach_file, "field 'mAttachFileText'", TextView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.contact_txtdetail, "field 'mDetailText'", TextView.class);
    target.mTryPurchaseErrorText = Utils.findRequiredViewAsType(source, R.id.tv_type_purchase_error, "field 'mTryPurchaseErrorText'", TextView.class);
    target.mChannelPurchaseErrorText = Utils.findRequiredViewAsType(source, R.id.tv_purchase_channel_error, "field 'mChannelPurchaseErrorText'", TextView.class);
    target.mTypePaymentErrorText = Utils.findRequiredViewAsType(source, R.id.tv_type_payment_error, "field 'mTypePaymentErrorText'", TextView.class);
    target.mDetailError = Utils.findRequiredViewAsType(source, R.id.tv_detail_error, "field 'mDetailError'", TextView.class);
    target.mOptionPointsError = Utils.findRequiredViewAsType(source, R.id.tv_option_points_error, "field 'mOptionPointsError'", TextView.class);
    target.mOptionCategorySocioError = Utils.findRequiredViewAsType(source, R.id.tv_option_category_socio_error, "field 'mOptionCategorySocioError'", TextView.class);
    target.mOptionChooseConsultationError = Utils.findRequiredViewAsType(source, R.id.tv_option_choose_consultation_error, "field 'mOptionChooseConsultationError'", TextView.class);
    target.mConsultMemberError = Utils.findRequiredViewAsType(source, R.id.tv_consult_member_error, "field 'mConsultMemberError'", TextView.class);
    target.mSelectFileErrorEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_select_file_error_empty, "field 'mSelectFileErrorEmptyText'", TextView.class);
    target.mTvTermsError = Utils.findRequiredViewAsType(source, R.id.tv_terms_error, "field 'mTvTermsError'", TextView.class);
    // mCbTerms is bound as a CheckBox, but this binding adds no listener to it; the terms text
    // view further down carries the click handler.
    target.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
    target.mCorporateSalesContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_corporate_sales_container, "field 'mCorporateSalesContainer'", LinearLayout.class);
    target.mContactTermsContainer = Utils.findRequiredViewAsType(source, R.id.contact_us_terms_container, "field 'mContactTermsContainer'", LinearLayout.class);
    // The send button is bound as a TextView, not a Button, so castView accepts any TextView
    // subclass at this id, and its clicks go to onAuxClick like the delete buttons.
    view = Utils.findRequiredView(source, R.id.contact_us_btn_send, "field 'mContactBtnSend' and method 'onAuxClick'");
    target.mContactBtnSend = Utils.castView(view, R.id.contact_us_btn_send, "field 'mContactBtnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    // From here on the descriptions name only a method, because these views are not stored on the
    // target; the lookup exists just to attach the listener, and the local fields are the only
    // references kept.
    view = Utils.findRequiredView(source, R.id.contact_us_delete_parther_btn, "method 'onAuxClick'");
    deletePartherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_email_btn, "method 'onAuxClick'");
    deleteEmailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_cellphone_btn, "method 'onAuxClick'");
    deleteCellphoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_message_btn, "method 'onAuxClick'");
    deleteMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_amount_btn, "method 'onAuxClick'");
    deleteAmountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_four_digits_btn, "method 'onAuxClick'");
    deleteFourDigitsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_delete_email_use_btn, "method 'onAuxClick'");
    deleteEmailUseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxClick(p0);
      }
    });
    // The last three clickable views each call a dedicated no-argument method on the target
    // instead of the shared onAuxClick, so renaming those methods means changing these calls as
    // well.
    view = Utils.findRequiredView(source, R.id.bt_join_us, "method 'OnJoinUs'");
    joinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnJoinUs takes no argument, so the clicked view is discarded; the same holds for the
        // corporate sales and terms handlers below.
        target.OnJoinUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_corporate_sales, "method 'OnCorporateSales'");
    corporateSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCorporateSales();
      }
    });
    // Binds the terms text view, not the checkbox; tapping it calls OnTermAndCon, while the
    // checkbox state is read through mCbTerms.
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'OnTermAndCon'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTermAndCon();
      }
    });
  }

  /**
   * Must be called at most once, after the constructor finished. It disconnects the screen from
   * its views in three phases: target fields, then listeners, then the base class.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the target's fields are, while the
    // clearing below still has a reference to work with.
    ContactUsView target = this.target;
    // A second unbind call finds this.target already null and fails fast, instead of throwing a
    // NullPointerException on the listener fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the back-reference first is what arms the guard above, and it drops this binding's
    // hold on the screen even if a later step throws.
    this.target = null;

    // Nulls every widget field assigned in the constructor so the target stops referencing the
    // view tree. This list must cover every field bound there; a field added to the constructor
    // but not here keeps its view reachable through the target.
    target.mSpinnerReason = null;
    target.mSpinnerDetail = null;
    target.mSpinnerCinema = null;
    target.mSpinnerCinemaInitial = null;
    target.mSpinnerTypePurchase = null;
    target.mSpinnerTypePayment = null;
    target.mSpinnerPurchaseChannel = null;
    target.mSpinnerConsultMember = null;
    target.mSpinnerOptionPoints = null;
    target.mSpinnerCategorySocio = null;
    target.mSpinnerChooseConsultation = null;
    target.rbPremiumYes = null;
    target.rbPremiumNot = null;
    target.mPartherInputLayoutContainer = null;
    target.mPartherInputLayout = null;
    target.mFullNameInputLayout = null;
    target.mEmailInputLayout = null;
    target.mCellPhoneInputLayout = null;
    target.mMessageInputLayout = null;
    target.mPartherTxtEdit = null;
    target.mFullNameTxtEdit = null;
    target.mEmailTxtEdit = null;
    target.mCellPhoneTxtEdit = null;
    target.mMessageTxtEdit = null;
    target.mFakeEmailButton = null;
    target.mSelectFileErrorText = null;
    target.mMotiveErrorText = null;
    target.mEmailUseContainer = null;
    target.mSelectFileText = null;
    target.mPurchaseDateInputLayout = null;
    target.mAmountInputLayout = null;
    target.mEmailUseInputLayout = null;
    target.mFourDigitsInputLayout = null;
    target.mAmountTxtEdit = null;
    target.mEmailUseTxtEdit = null;
    target.mFourDigitsTxtEdit = null;
    target.mContactSelectFile = null;
    target.mDatePurchaseTxtEdit = null;
    target.mContactDetail = null;
    target.mContactCinemaInitial = null;
    target.mContactPurchaseData = null;
    target.mContactReasonContainer = null;
    target.mMessageContainer = null;
    target.mContactAttachFile = null;
    target.mContactTypePurchase = null;
    target.mContactPurchaseChannel = null;
    target.mContactTypePayment = null;
    target.mContactConsultMember = null;
    target.mContactBtnJoinUs = null;
    target.mContactPointsContainer = null;
    target.mContactCategorySocioContainer = null;
    target.mContactChooseConsultationContainer = null;
    target.mContactAmountPurchaseContainer = null;
    target.mAttachFileText = null;
    target.mDetailText = null;
    target.mTryPurchaseErrorText = null;
    target.mChannelPurchaseErrorText = null;
    target.mTypePaymentErrorText = null;
    target.mDetailError = null;
    target.mOptionPointsError = null;
    target.mOptionCategorySocioError = null;
    target.mOptionChooseConsultationError = null;
    target.mConsultMemberError = null;
    target.mSelectFileErrorEmptyText = null;
    target.mTvTermsError = null;
    target.mCbTerms = null;
    target.mCorporateSalesContainer = null;
    target.mContactTermsContainer = null;
    target.mContactBtnSend = null;

    // Each listener's anonymous class captures the final target parameter, so the views would keep
    // calling into and referencing the screen after unbind. Setting the listener to null and
    // dropping the stored view breaks both links; if any of these fields were left null after
    // construction, this would throw.
    rbPremiumYesView.setOnClickListener(null);
    rbPremiumYesView = null;
    rbPremiumNotView.setOnClickListener(null);
    rbPremiumNotView = null;
    fakeEmailButtonView.setOnClickListener(null);
    fakeEmailButtonView = null;
    datePurchaseView.setOnClickListener(null);
    datePurchaseView = null;
    contactDetailView.setOnClickListener(null);
    contactDetailView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    deletePartherBtnView.setOnClickListener(null);
    deletePartherBtnView = null;
    deleteEmailBtnView.setOnClickListener(null);
    deleteEmailBtnView = null;
    deleteCellphoneBtnView.setOnClickListener(null);
    deleteCellphoneBtnView = null;
    deleteMessageBtnView.setOnClickListener(null);
    deleteMessageBtnView = null;
    deleteAmountBtnView.setOnClickListener(null);
    deleteAmountBtnView = null;
    deleteFourDigitsBtnView.setOnClickListener(null);
    deleteFourDigitsBtnView = null;
    deleteEmailUseBtnView.setOnClickListener(null);
    deleteEmailUseBtnView = null;
    joinUsView.setOnClickListener(null);
    joinUsView = null;
    corporateSalesView.setOnClickListener(null);
    corporateSalesView = null;
    termsView.setOnClickListener(null);
    termsView = null;

    // Runs last, after this class has cleared its own state, so the base binding releases its
    // fields and listeners only once the subclass is fully detached, mirroring the constructor's
    // order.
    super.unbind();
  }
}
