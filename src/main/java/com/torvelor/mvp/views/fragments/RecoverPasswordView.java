/*
 * Runs the password recovery form: an identification field and an email field, each with a clear
 * icon and a button that empties it, plus a send button that shrinks into a progress bar. Sending
 * only posts a RecoverPasswordRequest; validation checks, error display, form locking and the
 * result dialogs are public methods for other code to call. Accepting the no-user dialog restores
 * the send button and re-enables the form, while accepting the success dialog goes back. The clear
 * buttons only work after addInputWatchers has been called, because the watchers set the icons
 * that those buttons check for.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DisplayUtils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;
import com.torvelor.views.LatoEditText;
import com.torvelor.views.LatoTextView;
import com.google.android.material.textfield.TextInputLayout;

import fonts.CustomTypefaceSpan;
import fonts.FontLoader;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.CloseDialogEvent;
import app.events.AlertDialogEvent;
import app.events.RecoverPasswordRequest;

public class RecoverPasswordView extends FragmentViewHolder {

  @BindView(R.id.edt_identification)
  LatoEditText mEdtIdentification;
  @BindView(R.id.identification_inputLayout)
  TextInputLayout mIdentificationInputLayout;
  /**
   * Clicking this clears the identification text, but only while that field shows a compound
   * drawable.
   */
  @BindView(R.id.fake_identification_button)
  View mBtIdentification;
  @BindView(R.id.edt_email)
  LatoEditText mEdtEmail;
  @BindView(R.id.email_inputLayout)
  TextInputLayout mEmailInputLayout;
  @BindView(R.id.fake_email_button)
  View mBtEmail;
  @BindView(R.id.send_progressbar)
  ProgressBar mSendProgressbar;
  @BindView(R.id.bt_send)
  LatoTextView mBtSend;
  @BindView(R.id.send_button_container)
  RoundLayout mSendButtonContainer;


  public RecoverPasswordView(BaseFragment fragment, View view) {
    super(fragment, view);
  }

  /**
   * The success dialog's listener uses this static entry point; it delegates to goBackDelayed on
   * the given instance.
   */
  static void navigateBack(RecoverPasswordView recoverPasswordView) {

    recoverPasswordView.goBackDelayed();
  }

  /**
   * Back navigation runs 500 ms later, on the view's handler, unless the screen is destroyed
   * first.
   */
  private void goBackDelayed() {
    getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        getActivity().onBackPressed();
      }
    }, 500);
  }

  /**
   * Disables both inputs, both clear buttons and send. enableForm reverses exactly this set, and
   * neither method touches the progress bar or the send container's animation.
   */
  public void disableForm() {
    mEdtEmail.setEnabled(false);
    mEdtIdentification.setEnabled(false);
    mBtEmail.setEnabled(false);
    mBtIdentification.setEnabled(false);
    mBtSend.setEnabled(false);
  }

  public void enableForm() {
    mEdtEmail.setEnabled(true);
    mEdtIdentification.setEnabled(true);
    mBtEmail.setEnabled(true);
    mBtIdentification.setEnabled(true);
    mBtSend.setEnabled(true);
  }

  /**
   * Shrinks the send container to 30% scale while fading it out over 400 ms, then hides it and
   * fades the progress bar in over 300 ms in its place. resetSendState removes this listener
   * before cancelling, so a reset during the shrink keeps the progress bar from appearing.
   */
  public void hideSendButton() {
    mSendButtonContainer.animate()
        .scaleX(0.3f)
        .scaleY(0.3f)
        .alpha(0)
        .setDuration(400)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mSendButtonContainer.setVisibility(View.INVISIBLE);
            mBtSend.setEnabled(false);

            // Alpha is set to 0 before the bar is made visible, so it fades in instead of popping
            // in at full opacity.
            mSendProgressbar.setAlpha(0);
            mSendProgressbar.setVisibility(View.VISIBLE);
            mSendProgressbar.animate()
                .alpha(1)
                .setDuration(300)
                .setListener(null)
                .start();
          }
        })
        .start();
  }


  /**
   * Whitespace counts as content, so a field holding only spaces is not empty.
   */
  public boolean isEmailEmpty() {
    return mEdtEmail.getText().toString().isEmpty();
  }

  public boolean isIdentificationEmpty() {
    return mEdtIdentification.getText().toString().isEmpty();

  }

  /**
   * matches() requires the whole text to fit Patterns.EMAIL_ADDRESS, so leading or trailing spaces
   * make an address invalid.
   */
  public boolean isEmailValid() {
    return Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText()).matches();
  }


  @OnClick(R.id.fake_email_button)
  public void onFakeEmailButtonClick() {
    final Drawable[] compoundDrawables = mEdtEmail.getCompoundDrawables();
    // getCompoundDrawables returns the left, top, right and bottom slots. The watcher sets only
    // the right one, and only while the field has text, so a drawable here means there is text to
    // clear.
    int drawableCount = DisplayUtils.countNonNull(compoundDrawables);

    if (drawableCount > 0) {
      mEdtEmail.setText("");
    }
  }

  @OnClick(R.id.fake_identification_button)
  public void onFakeIdentificationClick() {
    final Drawable[] compoundDrawables = mEdtIdentification.getCompoundDrawables();
    int drawableCount = DisplayUtils.countNonNull(compoundDrawables);

    if (drawableCount > 0) {
      mEdtIdentification.setText("");
    }
  }


  @OnClick(R.id.bt_send)
  public void onSendButtonClick() {
    TextView tvIdentification = mEdtIdentification;
    String identification = tvIdentification.getText().toString();
    String email = mEdtEmail.getText().toString();
    // The raw texts are sent as typed, with no trimming or validation here, and either one may be
    // empty.
    RecoverPasswordRequest recoverPasswordRequest = new RecoverPasswordRequest(identification, email);
    getEventBus().post(recoverPasswordRequest);
  }

  public void addInputWatchers() {
    mEdtIdentification.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        Activity activity = getActivity();
        // Returns early when no activity is available, because the drawable lookup below needs
        // one.
        if (activity == null) {
          return;
        }

        // Clears any error on this field as soon as its text changes.
        mIdentificationInputLayout.setError("");

        // Clear icon only while there is text
        Drawable right = null;
        if (s.length() != 0) {
          right = activity.getDrawable(R.drawable.ic_close_primary);
        }
        // A null right drawable removes the icon, and the clear button then ignores clicks.
        mEdtIdentification.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
      }
    });

    mEdtEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }

        mEmailInputLayout.setError("");

        // Clear icon only while there is text
        Drawable right = null;
        if (s.length() != 0) {
          right = activity.getDrawable(R.drawable.ic_close_primary);
        }
        mEdtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
      }
    });
  }

  /**
   * Does nothing when no activity is available; otherwise it shows the text as the email field's
   * error.
   */
  public void showEmailError(String errorText) {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    mEmailInputLayout.setError(errorText);
  }

  public void showNoUserDialog() {
    Activity activity = getActivity();
    Spannable message =
        new SpannableString(activity.getString(R.string.recover_password_msg_no_user));

    // Sets a fixed part of the message in the bold face
    CustomTypefaceSpan colorSpan =
        new CustomTypefaceSpan(FontLoader.getTypeface(activity, 2));
    // Styles characters 189 to 220 of the resource text. The string must be at least 220
    // characters long or setSpan throws, and any edit to it moves the styled part.
    message.setSpan(colorSpan, 189, 220, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Accepting closes the dialog, then restores the send button through resetSendState and
    // re-enables the inputs so the user can try again.
    AlertDialogEvent alertDialogEvent =
        new AlertDialogEvent(activity.getString(R.string.recover_password_title_no_user),
            message,
            "",
            activity.getString(R.string.recover_password_accept_error),
            null,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                getEventBus().post(new CloseDialogEvent());

                resetSendState();
                enableForm();
              }
            });
    getEventBus().post(alertDialogEvent);
  }

  public void showIdentificationError(String errorText) {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    mIdentificationInputLayout.setError(errorText);
  }

  /**
   * Each view is null-checked, so a call after the binding's unbind has nulled the fields does
   * nothing instead of throwing.
   */
  public void resetSendState() {
    if (mSendProgressbar != null) {
      mSendProgressbar.setVisibility(View.INVISIBLE);

    }
    if (mSendButtonContainer != null) {
      // The listener is removed before cancel; otherwise cancel would run hideSendButton's end
      // callback, which hides the container and shows the progress bar again.
      mSendButtonContainer.animate().setListener(null).cancel();
      // Scale and alpha are reset by hand because cancel leaves the values the animation had
      // reached, such as 0.6 scale partway through.
      mSendButtonContainer.setScaleX(1);
      mSendButtonContainer.setScaleY(1);

      mSendButtonContainer.setAlpha(1);
      mSendButtonContainer.setVisibility(View.VISIBLE);
    }
    if (mBtSend != null)
      mBtSend.setEnabled(true);
  }

  public void showSuccessDialog(final String email) {
    Activity activity = getActivity();
    // The success message is a format string that takes the email as its argument.
    AlertDialogEvent alertDialogEvent =
        new AlertDialogEvent(activity.getString(R.string.recover_password_title_success),
            activity.getString(R.string.recover_password_msg_success, email),
            "",
            activity.getString(R.string.recover_password_accept_sucess),
            null,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                getEventBus().post(new CloseDialogEvent());

                // Closes the dialog first, then starts the delayed back navigation.
                navigateBack(RecoverPasswordView.this);

              }
            });
    getEventBus().post(alertDialogEvent);
  }
}
