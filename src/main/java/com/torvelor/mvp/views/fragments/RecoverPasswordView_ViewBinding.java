/*
 * Binds the nine RecoverPasswordView fields by id and connects the identification clear button,
 * the email clear button and the send button to their handlers through debounced listeners. Each
 * view is checked as it is found, so a missing id or a wrong type throws during construction with
 * the field named in the message. unbind nulls all the fields, then detaches the three listeners,
 * and a second call throws IllegalStateException.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;
import com.torvelor.views.LatoEditText;
import com.torvelor.views.LatoTextView;
import com.google.android.material.textfield.TextInputLayout;

public class RecoverPasswordView_ViewBinding implements Unbinder {
  private RecoverPasswordView target;

  /**
   * These references to the three clickable views are kept apart from the target's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View view2131296655;

  private View view2131296651;

  private View view2131296382;

  public RecoverPasswordView_ViewBinding(final RecoverPasswordView target, View source) {
    this.target = target;

    View view;
    target.mEdtIdentification = Utils.findRequiredViewAsType(source, R.id.edt_identification, "field 'mEdtIdentification'", LatoEditText.class);
    target.mIdentificationInputLayout = Utils.findRequiredViewAsType(source, R.id.identification_inputLayout, "field 'mIdentificationInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_identification_button, "field 'mBtIdentification' and method 'onFakeIdentificationClick'");
    target.mBtIdentification = view;
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFakeIdentificationClick();
      }
    });
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", LatoEditText.class);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fake_email_button, "field 'mBtEmail' and method 'onFakeEmailButtonClick'");
    target.mBtEmail = view;
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFakeEmailButtonClick();
      }
    });
    target.mSendProgressbar = Utils.findRequiredViewAsType(source, R.id.send_progressbar, "field 'mSendProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onSendButtonClick'");
    // castView checks that the send view is a LatoTextView before storing it, and the uncast view
    // is kept for unbind.
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", LatoTextView.class);
    view2131296382 = view;
    // Debounced: repeat clicks that arrive before the main thread re-enables the listener are
    // dropped, so a fast double tap posts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    // This container is the view that hideSendButton animates and resetSendState restores.
    target.mSendButtonContainer = Utils.findRequiredViewAsType(source, R.id.send_button_container, "field 'mSendButtonContainer'", RoundLayout.class);
  }

  @Override
  public void unbind() {
    RecoverPasswordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call throw.
    this.target = null;

    target.mEdtIdentification = null;
    target.mIdentificationInputLayout = null;
    target.mBtIdentification = null;
    target.mEdtEmail = null;
    target.mEmailInputLayout = null;
    target.mBtEmail = null;
    target.mSendProgressbar = null;
    target.mBtSend = null;
    target.mSendButtonContainer = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
