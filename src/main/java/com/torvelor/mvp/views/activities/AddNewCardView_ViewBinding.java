/*
 * Binds the add-card screen's views to the fields of an AddNewCardView and wires eight of them to
 * its click handlers, using ButterKnife's lookup helpers. The constructor looks up each view by id
 * in the source view and stores it on the target. It also keeps a private reference to each
 * clickable view. unbind reverses this by nulling the target's fields and detaching those
 * listeners. The base class binding runs first on construction and last on unbind, so the base
 * fields stay live for the whole life of these bindings, and unbind may be called only once per
 * instance.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.torvelor.views.LatoEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddNewCardView_ViewBinding extends BaseActivityView_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value marks the bindings as
   * already released, which makes a second unbind throw.
   */
  private AddNewCardView target;

  /**
   * Each of these private view fields keeps the one view whose listener this binding installed, so
   * unbind can detach it even after the target's own field is nulled. saveButtonView has no
   * matching target field at all.
   */
  private View fakeCardButtonView;

  private View edtExpirationView;

  private View fakeCvvButtonView;

  private View fakeOwnerButtonView;

  private View fakeDocumentButtonView;

  private View tvTermsView;

  private View tvSaveCardView;

  private View saveButtonView;

  /**
   * The source must contain every id listed below. findRequiredView and findRequiredViewAsType
   * fail with an exception naming the field from the description string when an id is missing or
   * has the wrong type, so a layout change that drops one of these ids breaks construction of the
   * screen.
   */
  public AddNewCardView_ViewBinding(final AddNewCardView addNewCardView, View source) {
    super(addNewCardView, source);

    this.target = addNewCardView;

    View view;
    addNewCardView.mIvVisa = Utils.findRequiredViewAsType(source, R.id.ivVisa, "field 'mIvVisa'", ImageView.class);
    addNewCardView.mIvAmex = Utils.findRequiredViewAsType(source, R.id.ivAmex, "field 'mIvAmex'", ImageView.class);
    addNewCardView.mIvMasterCard = Utils.findRequiredViewAsType(source, R.id.ivMasterCard, "field 'mIvMasterCard'", ImageView.class);
    addNewCardView.mIvDiners = Utils.findRequiredViewAsType(source, R.id.ivDiners, "field 'mIvDiners'", ImageView.class);
    addNewCardView.mEdtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'mEdtCard'", LatoEditText.class);
    addNewCardView.mCardInputLayout = Utils.findRequiredViewAsType(source, R.id.card_inputLayout, "field 'mCardInputLayout'", TextInputLayout.class);
    // A view that is both a field and a click target is looked up once. The same instance is
    // stored on the target, kept in the private field and given the listener.
    view = Utils.findRequiredView(source, R.id.fake_card_button, "field 'mFakeCardButton' and method 'clearCardNumber'");
    addNewCardView.mFakeCardButton = view;
    fakeCardButtonView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // handled the current one, so a double tap calls clearCardNumber only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.clearCardNumber();
      }
    });
    // Tapping the expiration field opens a dialog through showExpirationDialog. castView is used
    // because the view was already fetched to attach that listener.
    view = Utils.findRequiredView(source, R.id.edt_expiration, "field 'mEdtExpiration' and method 'showExpirationDialog'");
    addNewCardView.mEdtExpiration = Utils.castView(view, R.id.edt_expiration, "field 'mEdtExpiration'", LatoEditText.class);
    edtExpirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.showExpirationDialog();
      }
    });
    addNewCardView.mExpirationInputLayout = Utils.findRequiredViewAsType(source, R.id.expiration_inputLayout, "field 'mExpirationInputLayout'", TextInputLayout.class);
    // Unlike the other fake buttons, this one is only stored and gets no listener here, so any
    // click behaviour must come from AddNewCardView itself.
    addNewCardView.mFakeExpirationButton = Utils.findRequiredView(source, R.id.fake_expiration_button, "field 'mFakeExpirationButton'");
    addNewCardView.mEdtCvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'mEdtCvv'", LatoEditText.class);
    addNewCardView.mCvvInputLayout = Utils.findRequiredViewAsType(source, R.id.cvv_inputLayout, "field 'mCvvInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_cvv_button, "field 'mFakeCvvButton' and method 'onCvvButton'");
    addNewCardView.mFakeCvvButton = view;
    fakeCvvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.onCvvButton();
      }
    });
    addNewCardView.mEdtOwner = Utils.findRequiredViewAsType(source, R.id.edt_owner, "field 'mEdtOwner'", LatoEditText.class);
    addNewCardView.mOwnerInputLayout = Utils.findRequiredViewAsType(source, R.id.owner_inputLayout, "field 'mOwnerInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_owner_button, "field 'mFakeOwnerButton' and method 'clearOwner'");
    addNewCardView.mFakeOwnerButton = view;
    fakeOwnerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.clearOwner();
      }
    });
    addNewCardView.mIdSpinner = Utils.findRequiredViewAsType(source, R.id.id_spinner, "field 'mIdSpinner'", Spinner.class);
    addNewCardView.mEdtDocument = Utils.findRequiredViewAsType(source, R.id.edt_document, "field 'mEdtDocument'", LatoEditText.class);
    addNewCardView.mDocumentInputLayout = Utils.findRequiredViewAsType(source, R.id.document_inputLayout, "field 'mDocumentInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_document_button, "field 'mFakeDocumentButton' and method 'clearDocument'");
    addNewCardView.mFakeDocumentButton = view;
    fakeDocumentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.clearDocument();
      }
    });
    addNewCardView.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'termsTxt'");
    addNewCardView.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.termsTxt();
      }
    });
    addNewCardView.mTvTermsError = Utils.findRequiredViewAsType(source, R.id.tv_terms_error, "field 'mTvTermsError'", TextView.class);
    addNewCardView.mCbSaveCard = Utils.findRequiredViewAsType(source, R.id.cb_save_card, "field 'mCbSaveCard'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_save_card, "field 'mTvSaveCard' and method 'saveCardClick'");
    addNewCardView.mTvSaveCard = Utils.castView(view, R.id.tv_save_card, "field 'mTvSaveCard'", TextView.class);
    tvSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.saveCardClick();
      }
    });
    addNewCardView.mVisaShadow = Utils.findRequiredView(source, R.id.visaShadow, "field 'mVisaShadow'");
    addNewCardView.mAmexShadow = Utils.findRequiredView(source, R.id.amexShadow, "field 'mAmexShadow'");
    addNewCardView.mMastercardShadow = Utils.findRequiredView(source, R.id.mastercardShadow, "field 'mMastercardShadow'");
    addNewCardView.mDinersShadow = Utils.findRequiredView(source, R.id.dinersShadow, "field 'mDinersShadow'");
    addNewCardView.mCardImages = Utils.findRequiredView(source, R.id.card_images, "field 'mCardImages'");
    addNewCardView.mCardNumberPanel = Utils.findRequiredView(source, R.id.card_number_panel, "field 'mCardNumberPanel'");
    addNewCardView.mCardInfoPanel = Utils.findRequiredView(source, R.id.card_info_panel, "field 'mCardInfoPanel'");
    // The save button is never stored on the target. It is found only to attach onClickSaveCard,
    // which is why its description string names just the method.
    view = Utils.findRequiredView(source, R.id.addNewCard_saveButton, "method 'onClickSaveCard'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        addNewCardView.onClickSaveCard();
      }
    });
  }

  /**
   * Clears target before touching any field, so a repeat call fails fast with
   * IllegalStateException instead of working on already released views.
   */
  @Override
  public void unbind() {
    AddNewCardView addNewCardView = this.target;
    if (addNewCardView == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views of the released layout. Code in
    // AddNewCardView that reads them after unbind gets null.
    addNewCardView.mIvVisa = null;
    addNewCardView.mIvAmex = null;
    addNewCardView.mIvMasterCard = null;
    addNewCardView.mIvDiners = null;
    addNewCardView.mEdtCard = null;
    addNewCardView.mCardInputLayout = null;
    addNewCardView.mFakeCardButton = null;
    addNewCardView.mEdtExpiration = null;
    addNewCardView.mExpirationInputLayout = null;
    addNewCardView.mFakeExpirationButton = null;
    addNewCardView.mEdtCvv = null;
    addNewCardView.mCvvInputLayout = null;
    addNewCardView.mFakeCvvButton = null;
    addNewCardView.mEdtOwner = null;
    addNewCardView.mOwnerInputLayout = null;
    addNewCardView.mFakeOwnerButton = null;
    addNewCardView.mIdSpinner = null;
    addNewCardView.mEdtDocument = null;
    addNewCardView.mDocumentInputLayout = null;
    addNewCardView.mFakeDocumentButton = null;
    addNewCardView.mCbTerms = null;
    addNewCardView.mTvTerms = null;
    addNewCardView.mTvTermsError = null;
    addNewCardView.mCbSaveCard = null;
    addNewCardView.mTvSaveCard = null;
    addNewCardView.mVisaShadow = null;
    addNewCardView.mAmexShadow = null;
    addNewCardView.mMastercardShadow = null;
    addNewCardView.mDinersShadow = null;
    addNewCardView.mCardImages = null;
    addNewCardView.mCardNumberPanel = null;
    addNewCardView.mCardInfoPanel = null;

    // Listeners are removed because each anonymous listener captures the AddNewCardView. Leaving
    // them on the views would keep the target reachable through the view tree.
    fakeCardButtonView.setOnClickListener(null);
    fakeCardButtonView = null;
    edtExpirationView.setOnClickListener(null);
    edtExpirationView = null;
    fakeCvvButtonView.setOnClickListener(null);
    fakeCvvButtonView = null;
    fakeOwnerButtonView.setOnClickListener(null);
    fakeOwnerButtonView = null;
    fakeDocumentButtonView.setOnClickListener(null);
    fakeDocumentButtonView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    tvSaveCardView.setOnClickListener(null);
    tvSaveCardView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base binding is released last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
