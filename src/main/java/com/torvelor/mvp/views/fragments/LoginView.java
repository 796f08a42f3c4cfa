/*
 * Holds the bound login screen views and turns clicks and focus changes into event objects posted
 * on getEventBus(). Other code drives it through the public methods: it reads the user and
 * password text, shows field errors, enables or disables the whole form, and runs the login
 * button's progress animation. The text and focus behavior exists only after setupTextListeners
 * has been called. release cancels any running button animation before the base release runs.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DisplayUtils;

import app.base.FragmentViewHolder;

import app.ui.base.AuthenticatorActivity;
import app.ui.base.BaseFragment;

import app.events.FieldFocusEvent;
import app.events.RecoverPasswordEvent;
import events.RemainAsGuestClickEvent;
import app.events.JoinUsButtonClickEvent;
import app.events.PasswordHolder;
import events.PasswordInputClickEvent;
import events.UserInputClickEvent;

import com.torvelor.activities.PlanetPremiumActivity;
import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the login screen views and turns user actions into events on the bus. getActivity() may
 * be null.
 */
public class LoginView extends FragmentViewHolder {
  @BindView(R.id.bt_join_us) View mBtJoinUs;
  @BindView(R.id.bt_remain_as_guest) View mBtRemainAsGuest;
  @BindView(R.id.bt_login) View mBtLogin;
  @BindView(R.id.password_inputLayout) TextInputLayout mPasswordInputLayout;
  @BindView(R.id.edt_password) EditText mEdtPassword;
  @BindView(R.id.login_button_container) View mLoginButtonContainer;
  @BindView(R.id.pass_floating_bubble) View mFloatingBubble;
  @BindView(R.id.login_progressbar) ProgressBar mProgressBar;
  @BindView(R.id.keep_as_guest_container) View mKaGContainer;
  @BindView(R.id.tv_forgot_password) TextView mTvForgotPassword;
  @BindView(R.id.fake_user_button) View mTooltipUserButton;
  @BindView(R.id.fake_password_button) View mTooltipPasswordButton;
  @BindView(R.id.user_inputLayout) TextInputLayout mUserInputLayout;
  @BindView(R.id.edt_user) EditText mEdtUser;
  @BindView(R.id.bt_join_us_explanation) TextView mTvJoinUsExp;

  public LoginView(BaseFragment fragment, View source) {
    super(fragment, source);
  }

  public void showUserError(String message) {
    mUserInputLayout.setError(message);
  }

  @OnClick(R.id.bt_login) public void onLoginButtonClick() {
    // The event carries the account type string from resources; getActivity() is used here without
    // a null check.
    getEventBus().post(new PasswordHolder(getActivity().getString(R.string.ACCOUNT_TYPE)));
  }

  @OnClick(R.id.bt_remain_as_guest) public void onRemainAsGuestClick() {
    // The Handler is built on the looper of the thread handling the click, and the event is posted
    // 300 ms later rather than at once.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        getEventBus().post(new RemainAsGuestClickEvent());
      }
    }, 300);
  }

  @OnClick(R.id.tv_forgot_password) public void onForgotPassword() {
    getEventBus().post(new RecoverPasswordEvent());
  }

  @OnClick(R.id.bt_join_us_explanation) public void onTorveLorPremium() {
    openTorveLorPremium();
  }

  public void openTorveLorPremium() {
    Activity activity = getActivity();
    if (activity == null)
      return;
    Intent intent = new Intent(activity, PlanetPremiumActivity.class);
    // Adds the MORE_CINEMAS_KEY extra with a null list, so the started activity finds the key
    // present but with no list in it.
    intent.putParcelableArrayListExtra("MORE_CINEMAS_KEY", null);
    activity.startActivity(intent);
  }

  @OnClick(R.id.bt_join_us) public void onJoinUsButtonClick() {
    // Same 300 ms delay as remain-as-guest; both events are posted from one delayed runnable.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        // The focus event is posted before JoinUsButtonClickEvent, so subscribers see "unete" first.
        getEventBus().post(new FieldFocusEvent("unete"));
        getEventBus().post(new JoinUsButtonClickEvent());
      }
    }, 300);
  }

  @OnClick(R.id.pass_floating_bubble) public void onFloatingTooltipClick() {
    hideFloatingBubble();
  }

  public void hideFloatingBubble() {
    mFloatingBubble.setVisibility(View.GONE);
  }

  @OnClick(R.id.fake_user_button) public void onUserButtonClick() {
    getEventBus().post(new UserInputClickEvent());
  }

  @OnClick(R.id.fake_password_button) public void onPassTooltipClick() {
    getEventBus().post(new PasswordInputClickEvent());
  }

  public void showFloatingBubble() {
    mFloatingBubble.setVisibility(View.VISIBLE);
  }

  public String getPassword() {
    return mEdtPassword.getText().toString();
  }

  public boolean isUserEmpty() {
    return mEdtUser.getText().toString().isEmpty();
  }

  public boolean isPasswordEmpty() {
    return mEdtPassword.getText().toString().isEmpty();
  }

  public boolean isFloatingBubbleVisible() {
    return mFloatingBubble.getVisibility() == View.VISIBLE;
  }

  public String getUser() {
    return mEdtUser.getText().toString();
  }

  public void clearPassword() {
    // Clears the text only when DisplayUtils.countNonNull reports a compound drawable on the
    // field; the user field gets one from the text watcher below only while it has text.
    if (DisplayUtils.countNonNull(mEdtPassword.getCompoundDrawables()) > 0)
      mEdtPassword.setText("");
  }

  public void clearUser() {
    if (DisplayUtils.countNonNull(mEdtUser.getCompoundDrawables()) > 0)
      mEdtUser.setText("");
  }

  /**
   * Does nothing unless the host activity is an AuthenticatorActivity. The bundle is handed over
   * before setResult and finish, so it is already in place when the activity ends.
   */
  public void setResultAndFinish(Bundle bundle) {
    Activity activity = getActivity();
    if (activity == null)
      return;
    if (activity instanceof AuthenticatorActivity) {
      AuthenticatorActivity authActivity = (AuthenticatorActivity) activity;
      authActivity.setResultBundle(bundle);
      authActivity.setResult(Activity.RESULT_OK);
      authActivity.finish();
    }
  }

  public void setKeepAsGuestVisible(boolean shouldShow) {
    mKaGContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  /**
   * Enables the same nine views that disableForm turns off; resetLoginButton re-enables only the
   * login button.
   */
  public void enableForm() {
    mEdtUser.setEnabled(true);
    mEdtPassword.setEnabled(true);
    mTooltipUserButton.setEnabled(true);
    mTooltipPasswordButton.setEnabled(true);
    mBtJoinUs.setEnabled(true);
    mBtRemainAsGuest.setEnabled(true);
    mTvForgotPassword.setEnabled(true);
    mTvJoinUsExp.setEnabled(true);
    mBtLogin.setEnabled(true);
  }

  public void disableForm() {
    mEdtUser.setEnabled(false);
    mEdtPassword.setEnabled(false);
    mTooltipUserButton.setEnabled(false);
    mTooltipPasswordButton.setEnabled(false);
    mBtJoinUs.setEnabled(false);
    mBtLogin.setEnabled(false);
    mBtRemainAsGuest.setEnabled(false);
    mTvForgotPassword.setEnabled(false);
    mTvJoinUsExp.setEnabled(false);
  }

  /**
   * Adds two text watchers and two focus listeners; calling it twice adds a second copy of each
   * watcher.
   */
  public void setupTextListeners() {
    mEdtUser.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        mUserInputLayout.setError("");
        Activity activity = getActivity();
        if (activity == null)
          return;

        // The close icon sits at the end of the field only while it has text: typing "a" shows it,
        // and deleting back to length 0 removes it.
        mEdtUser.setCompoundDrawablesWithIntrinsicBounds(null, null,
            s.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary),
            null);
      }
    });
    mEdtPassword.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        mPasswordInputLayout.setError("");
        Activity activity = getActivity();
        if (activity == null)
          return;

        // The password field always gets an end icon: the question mark when empty, the close icon
        // otherwise. Any edit also hides the floating bubble.
        mEdtPassword.setCompoundDrawablesWithIntrinsicBounds(null, null,
            s.length() == 0 ? activity.getDrawable(R.drawable.ic_interrogation)
                : activity.getDrawable(R.drawable.ic_close_primary),
            null);
        hideFloatingBubble();
      }
    });
    mEdtUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {
        // Leaving the user field while it is empty shows the required-account error. Entering it
        // moves the password hint from its layout onto the edit text and posts the "nsocio" focus
        // event.
        if (!hasFocus) {
          if (mEdtUser.getText().toString().isEmpty())
            showUserError(getActivity().getString(R.string.login_account_required));
        } else {
          mPasswordInputLayout.setHint("");
          mEdtPassword.setHint(getActivity().getString(R.string.password));
          getEventBus().post(new FieldFocusEvent("nsocio"));
        }
      }
    });
    mEdtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean hasFocus) {
        // The password listener mirrors the user one: an empty field shows the required error on
        // blur, and focus posts "contrasena" and resets the user hint.
        if (!hasFocus) {
          if (mEdtPassword.getText().toString().isEmpty())
            showPasswordError(getActivity().getString(R.string.password_required));
        } else {
          mUserInputLayout.setHint("");
          mEdtUser.setHint(getActivity().getString(R.string.login_account_hint));
          getEventBus().post(new FieldFocusEvent("contrasena"));
        }
      }
    });
  }

  /**
   * A login animation still running ends now, while the views its end touches are bound.
   */
  @Override public void release() {
    mLoginButtonContainer.animate().cancel();
    super.release();
  }

  public void showLoginProgress() {
    // Shrinks the button container to 30 percent and fades it out over 400 ms. Only when that ends
    // is the container hidden and the progress bar faded in from alpha 0 over 300 ms.
    mLoginButtonContainer.animate()
        .scaleX(0.3f)
        .scaleY(0.3f)
        .alpha(0.0f)
        .setDuration(400)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mLoginButtonContainer.setVisibility(View.INVISIBLE);
            mProgressBar.setAlpha(0.0f);
            mProgressBar.setVisibility(View.VISIBLE);
            // setListener(null) is needed because a view's animator keeps its last listener;
            // otherwise an earlier listener could fire for the progress bar's fade.
            mProgressBar.animate().alpha(1.0f).setDuration(300).setListener(null).start();
          }
        })
        .start();
  }

  public void resetLoginButton() {
    // The three null checks let this run even when these fields are unset.
    if (mProgressBar != null)
      mProgressBar.setVisibility(View.INVISIBLE);
    if (mLoginButtonContainer != null) {
      // Removing the listener before cancel matters because cancel also ends the animation. The
      // end callback would otherwise hide the container and show the progress bar again, undoing
      // this reset.
      mLoginButtonContainer.animate().setListener(null).cancel();
      mLoginButtonContainer.setScaleX(1.0f);
      mLoginButtonContainer.setScaleY(1.0f);
      // Scale and alpha go back to 1 because the canceled animation may have stopped partway, for
      // example at scale 0.6 and alpha 0.4.
      mLoginButtonContainer.setAlpha(1.0f);
      mLoginButtonContainer.setVisibility(View.VISIBLE);
    }
    if (mBtLogin != null)
      mBtLogin.setEnabled(true);
  }

  public void showPasswordError(String message) {
    mPasswordInputLayout.setError(message);
  }
}
