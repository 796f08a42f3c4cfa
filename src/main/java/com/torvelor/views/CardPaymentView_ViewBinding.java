/*
 * Binds views from an inflated layout into the fields of a CardPaymentView and wires eight of them
 * to click handlers on that target. The constructor looks up every view by id, stores it on the
 * target, and attaches a debounced listener that forwards the click to a target method. Each view
 * that gets a listener is also kept in a field of this class, so unbind can detach the listener
 * after the target's fields are gone. The object is meant for one bind and one unbind, and a
 * second unbind throws.
 */
package com.torvelor.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

public class CardPaymentView_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind runs; null here means the bindings were already cleared.
   */
  private CardPaymentView target;

  /**
   * This and the following view fields keep each view that got a click listener, so unbind can
   * remove that listener without going through the target.
   */
  private View viewFakeCardButton;

  private View viewEdtExpiration;

  private View viewFakeCvvButton;

  private View viewFakeOwnerButton;

  private View viewFakeEmailButton;

  private View viewFakeDocumentButton;

  private View viewTvTerms;

  private View viewTvSaveCard;

  public CardPaymentView_ViewBinding(final CardPaymentView target, View source) {
    this.target = target;

    View view;
    // Looks the id up in source and casts it to the given type; a missing view throws here, with
    // the quoted text naming the field in the error.
    target.mIvVisa = Utils.findRequiredViewAsType(source, R.id.ivVisa, "field 'mIvVisa'", ImageView.class);
    target.mIvAmex = Utils.findRequiredViewAsType(source, R.id.ivAmex, "field 'mIvAmex'", ImageView.class);
    target.mIvMasterCard = Utils.findRequiredViewAsType(source, R.id.ivMasterCard, "field 'mIvMasterCard'", ImageView.class);
    target.mIvDiners = Utils.findRequiredViewAsType(source, R.id.ivDiners, "field 'mIvDiners'", ImageView.class);
    target.mEdtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'mEdtCard'", LatoEditText.class);
    target.mCardInputLayout = Utils.findRequiredViewAsType(source, R.id.card_inputLayout, "field 'mCardInputLayout'", TextInputLayout.class);
    // Plain lookup with no cast because the target field is a bare View; the description names
    // both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.fake_card_button, "field 'mFakeCardButton' and method 'clearCardNumber'");
    target.mFakeCardButton = view;
    viewFakeCardButton = view;
    // The debouncing listener suppresses rapid repeated clicks; the anonymous class captures
    // target, which is why unbind later removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCardNumber();
      }
    });
    // Fetched untyped first because the same view is both cast into the target field and kept
    // untyped for detaching the listener.
    view = Utils.findRequiredView(source, R.id.edt_expiration, "field 'mEdtExpiration' and method 'showExpirationDialog'");
    target.mEdtExpiration = Utils.castView(view, R.id.edt_expiration, "field 'mEdtExpiration'", LatoEditText.class);
    viewEdtExpiration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExpirationDialog();
      }
    });
    target.mExpirationInputLayout = Utils.findRequiredViewAsType(source, R.id.expiration_inputLayout, "field 'mExpirationInputLayout'", TextInputLayout.class);
    // Bound without a listener; for expiration only the edit field itself opens the dialog.
    target.mFakeExpirationButton = Utils.findRequiredView(source, R.id.fake_expiration_button, "field 'mFakeExpirationButton'");
    target.mEdtCvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'mEdtCvv'", LatoEditText.class);
    target.mCvvInputLayout = Utils.findRequiredViewAsType(source, R.id.cvv_inputLayout, "field 'mCvvInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_cvv_button, "field 'mFakeCvvButton' and method 'onCvvButton'");
    target.mFakeCvvButton = view;
    viewFakeCvvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCvvButton();
      }
    });
    target.mEdtOwner = Utils.findRequiredViewAsType(source, R.id.edt_owner, "field 'mEdtOwner'", LatoEditText.class);
    target.mOwnerInputLayout = Utils.findRequiredViewAsType(source, R.id.owner_inputLayout, "field 'mOwnerInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_owner_button, "field 'mFakeOwnerButton' and method 'clearOwner'");
    target.mFakeOwnerButton = view;
    viewFakeOwnerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearOwner();
      }
    });
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", AutoCompleteTextView.class);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_email_button, "field 'mFakeEmailButton' and method 'clearEmail'");
    target.mFakeEmailButton = view;
    viewFakeEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEmail();
      }
    });
    target.mIdSpinner = Utils.findRequiredViewAsType(source, R.id.id_spinner, "field 'mIdSpinner'", Spinner.class);
    target.mEdtDocument = Utils.findRequiredViewAsType(source, R.id.edt_document, "field 'mEdtDocument'", LatoEditText.class);
    target.mDocumentInputLayout = Utils.findRequiredViewAsType(source, R.id.document_inputLayout, "field 'mDocumentInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_document_button, "field 'mFakeDocumentButton' and method 'clearDocument'");
    target.mFakeDocumentButton = view;
    viewFakeDocumentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDocument();
      }
    });
    target.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'termsTxt'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    viewTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsTxt();
      }
    });
    target.mTvTermsError = Utils.findRequiredViewAsType(source, R.id.tv_terms_error, "field 'mTvTermsError'", TextView.class);
    target.mCbSaveCard = Utils.findRequiredViewAsType(source, R.id.cb_save_card, "field 'mCbSaveCard'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_save_card, "field 'mTvSaveCard' and method 'saveCardClick'");
    target.mTvSaveCard = Utils.castView(view, R.id.tv_save_card, "field 'mTvSaveCard'", TextView.class);
    viewTvSaveCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCardClick();
      }
    });
    // The remaining views are bound without any click handling.
    target.mContainerSaveCard = Utils.findRequiredView(source, R.id.save_card_container, "field 'mContainerSaveCard'");
    target.mVisaShadow = Utils.findRequiredView(source, R.id.visaShadow, "field 'mVisaShadow'");
    target.mAmexShadow = Utils.findRequiredView(source, R.id.amexShadow, "field 'mAmexShadow'");
    target.mMastercardShadow = Utils.findRequiredView(source, R.id.mastercardShadow, "field 'mMastercardShadow'");
    target.mDinersShadow = Utils.findRequiredView(source, R.id.dinersShadow, "field 'mDinersShadow'");
    target.mCardImages = Utils.findRequiredView(source, R.id.card_images, "field 'mCardImages'");
    target.mCardNumberPanel = Utils.findRequiredView(source, R.id.card_number_panel, "field 'mCardNumberPanel'");
    target.mCardInfoPanel = Utils.findRequiredView(source, R.id.card_info_panel, "field 'mCardInfoPanel'");
    target.mCardInfoText = Utils.findRequiredView(source, R.id.card_info_text, "field 'mCardInfoText'");
    target.mCardInfoTextDebit = Utils.findRequiredView(source, R.id.card_info_text_debit, "field 'mCardInfoTextDebit'");
    target.mRbMercadoPago = Utils.findRequiredViewAsType(source, R.id.rb_mercado_pago, "field 'mRbMercadoPago'", RadioButton.class);
    target.mRbTransbank = Utils.findRequiredViewAsType(source, R.id.rb_transbank, "field 'mRbTransbank'", RadioButton.class);
    target.mPaymentMethods = Utils.findRequiredViewAsType(source, R.id.ly_payment_methods, "field 'mPaymentMethods'", LinearLayout.class);
    target.mTxtErrorChoosePayment = Utils.findRequiredViewAsType(source, R.id.txt_error_choose_payment, "field 'mTxtErrorChoosePayment'", TextView.class);
    target.mCardMethodMc = Utils.findRequiredView(source, R.id.cv_method_mc, "field 'mCardMethodMc'");
    target.mCardMethodTbk = Utils.findRequiredView(source, R.id.cv_method_tbk, "field 'mCardMethodTbk'");
  }

  @Override
  public void unbind() {
    // Reads the field once so the cleared-check and the nulling below work on the same reference.
    CardPaymentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every target field drops the target's references to the layout's views.
    target.mIvVisa = null;
    target.mIvAmex = null;
    target.mIvMasterCard = null;
    target.mIvDiners = null;
    target.mEdtCard = null;
    target.mCardInputLayout = null;
    target.mFakeCardButton = null;
    target.mEdtExpiration = null;
    target.mExpirationInputLayout = null;
    target.mFakeExpirationButton = null;
    target.mEdtCvv = null;
    target.mCvvInputLayout = null;
    target.mFakeCvvButton = null;
    target.mEdtOwner = null;
    target.mOwnerInputLayout = null;
    target.mFakeOwnerButton = null;
    target.mEdtEmail = null;
    target.mEmailInputLayout = null;
    target.mFakeEmailButton = null;
    target.mIdSpinner = null;
    target.mEdtDocument = null;
    target.mDocumentInputLayout = null;
    target.mFakeDocumentButton = null;
    target.mCbTerms = null;
    target.mTvTerms = null;
    target.mTvTermsError = null;
    target.mCbSaveCard = null;
    target.mTvSaveCard = null;
    target.mContainerSaveCard = null;
    target.mVisaShadow = null;
    target.mAmexShadow = null;
    target.mMastercardShadow = null;
    target.mDinersShadow = null;
    target.mCardImages = null;
    target.mCardNumberPanel = null;
    target.mCardInfoPanel = null;
    target.mCardInfoText = null;
    target.mCardInfoTextDebit = null;
    target.mRbMercadoPago = null;
    target.mRbTransbank = null;
    target.mPaymentMethods = null;
    target.mTxtErrorChoosePayment = null;
    target.mCardMethodMc = null;
    target.mCardMethodTbk = null;

    // Removing each listener drops the view's reference to the captured target; the field is
    // nulled afterwards, so this sequence runs only on the first unbind.
    viewFakeCardButton.setOnClickListener(null);
    viewFakeCardButton = null;
    viewEdtExpiration.setOnClickListener(null);
    viewEdtExpiration = null;
    viewFakeCvvButton.setOnClickListener(null);
    viewFakeCvvButton = null;
    viewFakeOwnerButton.setOnClickListener(null);
    viewFakeOwnerButton = null;
    viewFakeEmailButton.setOnClickListener(null);
    viewFakeEmailButton = null;
    viewFakeDocumentButton.setOnClickListener(null);
    viewFakeDocumentButton = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
    viewTvSaveCard.setOnClickListener(null);
    viewTvSaveCard = null;
  }
}
