/*
 * Binds the views of a data-entry form into a DataValidationView and later releases them. The
 * constructor looks up each view in source by resource id and stores it in the matching field of
 * the target. For five of them (email, password, repeat-password, terms text and send) it also
 * attaches a click listener that forwards to a target method. Those five views are kept in private
 * fields here as well, so unbind can first null every target field and still reach the views to
 * detach their listeners. The constructor runs once before unbind, and unbind may run only once.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

public class DataValidationView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are already
   * released, which is how a second unbind is detected.
   */
  private DataValidationView target;

  /**
   * Kept only so unbind can remove the listener after target.mBtnEmail has been nulled; the same
   * holds for the other four view fields below.
   */
  private View emailButton;

  private View passwordButton;

  private View repeatPassButton;

  private View termsView;

  private View sendButton;

  /**
   * Each lookup fails with its description string if the id is missing from source, so the layout
   * must contain every id below, including the department, province and district groups.
   */
  public DataValidationView_ViewBinding(final DataValidationView dataValidationView,
      View source) {
    this.target = dataValidationView;

    dataValidationView.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout,
        "field 'mEmailInputLayout'", TextInputLayout.class);
    dataValidationView.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    // Looked up as a plain View because only a click is needed; the description names both the
    // field and the handler, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.fake_email_button, "field 'mBtnEmail' and method 'onFakeEmailButtonClick'");
    dataValidationView.mBtnEmail = view;
    emailButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before an earlier one is
    // handled, so a quick double tap calls onFakeEmailButtonClick once; the same applies to each
    // listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dataValidationView.onFakeEmailButtonClick();
      }
    });
    dataValidationView.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_inputLayout,
        "field 'mPasswordInputLayout'", TextInputLayout.class);
    dataValidationView.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_password_button, "field 'mBtnPassword' and method 'onFakePasswordButtonClick'");
    dataValidationView.mBtnPassword = view;
    passwordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dataValidationView.onFakePasswordButtonClick();
      }
    });
    dataValidationView.mTvFakePasswordError = Utils.findRequiredViewAsType(source, R.id.password_fake_error, "field 'mTvFakePasswordError'", TextView.class);
    dataValidationView.mRepeatPassInputLayout = Utils.findRequiredViewAsType(source, R.id.repeat_password_inputLayout,
        "field 'mRepeatPassInputLayout'", TextInputLayout.class);
    dataValidationView.mEdtRepeatPass = Utils.findRequiredViewAsType(source, R.id.edt_repeat_password, "field 'mEdtRepeatPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fake_repeat_password_button, "field 'mBtnRepeatPass' and method 'onFakeRepeasPassButtonClick'");
    dataValidationView.mBtnRepeatPass = view;
    repeatPassButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dataValidationView.onFakeRepeasPassButtonClick();
      }
    });
    dataValidationView.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCbTerms'", CheckBox.class);
    // The terms view is both a TextView field and a click target: it is fetched untyped, castView
    // checks that it is a TextView before assigning the field, and the untyped reference gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onTermn'");
    dataValidationView.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dataValidationView.onTermn();
      }
    });
    dataValidationView.mTvTermsError = Utils.findRequiredViewAsType(source, R.id.tv_Terms_error, "field 'mTvTermsError'", TextView.class);
    dataValidationView.mSendProgressbar = Utils.findRequiredViewAsType(source, R.id.send_progressbar, "field 'mSendProgressbar'", ProgressBar.class);
    dataValidationView.mSendContainer = Utils.findRequiredView(source, R.id.send_button_container, "field 'mSendContainer'");
    // Only bt_send carries the click; mSendProgressbar and mSendContainer above are bound as
    // fields without listeners.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtnSend' and method 'onSendButtonClick'");
    dataValidationView.mBtnSend = view;
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dataValidationView.onSendButtonClick();
      }
    });
    dataValidationView.containerDepartamento = Utils.findRequiredView(source, R.id.departamento_container, "field 'containerDepartamento'");
    dataValidationView.spDepartamento = Utils.findRequiredViewAsType(source, R.id.id_spinner_departamento, "field 'spDepartamento'", Spinner.class);
    dataValidationView.pbDepartamento = Utils.findRequiredViewAsType(source, R.id.progressBar_departamento, "field 'pbDepartamento'", ProgressBar.class);
    dataValidationView.containerProvincia = Utils.findRequiredView(source, R.id.provincia_container, "field 'containerProvincia'");
    dataValidationView.spProvincia = Utils.findRequiredViewAsType(source, R.id.id_spinner_provincia, "field 'spProvincia'", Spinner.class);
    dataValidationView.pbProvincia = Utils.findRequiredViewAsType(source, R.id.progressBar_provincia, "field 'pbProvincia'", ProgressBar.class);
    dataValidationView.containerDistrito = Utils.findRequiredView(source, R.id.distrito_container, "field 'containerDistrito'");
    dataValidationView.spDistrito = Utils.findRequiredViewAsType(source, R.id.id_spinner_distrito, "field 'spDistrito'", Spinner.class);
    dataValidationView.pbDistrito = Utils.findRequiredViewAsType(source, R.id.progressBar_distrito, "field 'pbDistrito'", ProgressBar.class);
    dataValidationView.mFullDataContainer = Utils.findRequiredView(source, R.id.full_data_container, "field 'mFullDataContainer'");
    dataValidationView.mSpinnerId = Utils.findRequiredViewAsType(source, R.id.id_spinner, "field 'mSpinnerId'", Spinner.class);
    dataValidationView.mIdInputLayout = Utils.findRequiredViewAsType(source, R.id.id_inputLayout, "field 'mIdInputLayout'", TextInputLayout.class);
    dataValidationView.mEdtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'mEdtId'", EditText.class);
    // mFakeIdButton gets no listener, so unlike the other fake buttons it has no private copy here
    // and unbind only nulls the field.
    dataValidationView.mFakeIdButton = Utils.findRequiredView(source, R.id.fake_id_button, "field 'mFakeIdButton'");
  }

  @Override
  public void unbind() {
    DataValidationView target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the target no longer holds the layout's views
    // after release.
    target.mEmailInputLayout = null;
    target.mEdtEmail = null;
    target.mBtnEmail = null;
    target.mPasswordInputLayout = null;
    target.mEdtPassword = null;
    target.mBtnPassword = null;
    target.mTvFakePasswordError = null;
    target.mRepeatPassInputLayout = null;
    target.mEdtRepeatPass = null;
    target.mBtnRepeatPass = null;
    target.mCbTerms = null;
    target.mTvTerms = null;
    target.mTvTermsError = null;
    target.mSendProgressbar = null;
    target.mSendContainer = null;
    target.mBtnSend = null;
    target.containerDepartamento = null;
    target.spDepartamento = null;
    target.pbDepartamento = null;
    target.containerProvincia = null;
    target.spProvincia = null;
    target.pbProvincia = null;
    target.containerDistrito = null;
    target.spDistrito = null;
    target.pbDistrito = null;
    target.mFullDataContainer = null;
    target.mSpinnerId = null;
    target.mIdInputLayout = null;
    target.mEdtId = null;
    target.mFakeIdButton = null;

    // Listeners are removed through the saved references because the target fields are already
    // null at this point; each saved reference is then dropped too.
    emailButton.setOnClickListener(null);
    emailButton = null;
    passwordButton.setOnClickListener(null);
    passwordButton = null;
    repeatPassButton.setOnClickListener(null);
    repeatPassButton = null;
    termsView.setOnClickListener(null);
    termsView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
