/*
 * Connects a LoginView to the views of its inflated layout. The constructor looks up each required
 * view by id and stores it in a field of the target. Each clickable view also gets a debouncing
 * listener that calls a no-argument handler on the target. Views that carry a listener are kept in
 * private fields, because unbind must reach them again to detach those listeners. unbind may run
 * once, and afterwards the target's view fields are null and no listener holds the target.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the target from construction until unbind; a null target means the bindings have already
 * been cleared.
 */
public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  /**
   * Kept only so unbind can remove this view's click listener; each private View field below
   * serves the same purpose for its own view.
   */
  private View tooltipUserButtonView;

  private View tooltipPasswordButtonView;

  private View forgotPasswordView;

  private View loginButtonView;

  private View joinUsExpView;

  private View joinUsButtonView;

  private View remainAsGuestView;

  private View floatingBubbleView;

  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when source
    // has no view with this id, and also fails when the found view is not of the given class, so a
    // layout change fails here instead of leaving a null field.
    target.mUserInputLayout = Utils.findRequiredViewAsType(source, R.id.user_inputLayout, "field 'mUserInputLayout'", TextInputLayout.class);
    target.mEdtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'mEdtUser'", EditText.class);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_inputLayout, "field 'mPasswordInputLayout'", TextInputLayout.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    // The target field is a plain View, so no cast is made; the description names both the field
    // and the handler, so an error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.fake_user_button, "field 'mTooltipUserButton' and method 'onUserButtonClick'");
    target.mTooltipUserButton = view;
    tooltipUserButtonView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must clear
    // it. The debouncing base drops a second click that arrives before the main thread re-enables
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fake_password_button, "field 'mTooltipPasswordButton' and method 'onPassTooltipClick'");
    target.mTooltipPasswordButton = view;
    tooltipPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassTooltipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'mTvForgotPassword' and method 'onForgotPassword'");
    // The view is found once and then cast, so the same instance backs both the TextView field and
    // the click listener.
    target.mTvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    // Bound without a listener, so no private field keeps this view; the progress bar and
    // mKaGContainer are bound the same way.
    target.mLoginButtonContainer = Utils.findRequiredView(source, R.id.login_button_container, "field 'mLoginButtonContainer'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onLoginButtonClick'");
    target.mBtLogin = view;
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_us_explanation, "field 'mTvJoinUsExp' and method 'onTorveLorPremium'");
    target.mTvJoinUsExp = Utils.castView(view, R.id.bt_join_us_explanation, "field 'mTvJoinUsExp'", TextView.class);
    joinUsExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTorveLorPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_us, "field 'mBtJoinUs' and method 'onJoinUsButtonClick'");
    target.mBtJoinUs = view;
    joinUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinUsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_remain_as_guest, "field 'mBtRemainAsGuest' and method 'onRemainAsGuestClick'");
    target.mBtRemainAsGuest = view;
    remainAsGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemainAsGuestClick();
      }
    });
    target.mKaGContainer = Utils.findRequiredView(source, R.id.keep_as_guest_container, "field 'mKaGContainer'");
    view = Utils.findRequiredView(source, R.id.pass_floating_bubble, "field 'mFloatingBubble' and method 'onFloatingTooltipClick'");
    target.mFloatingBubble = view;
    floatingBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingTooltipClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    // A second call to unbind fails here, because the field is set to null right after it is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the target is set to null, so the target keeps no
    // reference to these views.
    target.mUserInputLayout = null;
    target.mEdtUser = null;
    target.mPasswordInputLayout = null;
    target.mEdtPassword = null;
    target.mTooltipUserButton = null;
    target.mTooltipPasswordButton = null;
    target.mTvForgotPassword = null;
    target.mLoginButtonContainer = null;
    target.mProgressBar = null;
    target.mBtLogin = null;
    target.mTvJoinUsExp = null;
    target.mBtJoinUs = null;
    target.mBtRemainAsGuest = null;
    target.mKaGContainer = null;
    target.mFloatingBubble = null;

    // Each listener holds the target, so detaching the listeners before dropping the views removes
    // every path from these views back to the target.
    tooltipUserButtonView.setOnClickListener(null);
    tooltipUserButtonView = null;
    tooltipPasswordButtonView.setOnClickListener(null);
    tooltipPasswordButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    joinUsExpView.setOnClickListener(null);
    joinUsExpView = null;
    joinUsButtonView.setOnClickListener(null);
    joinUsButtonView = null;
    remainAsGuestView.setOnClickListener(null);
    remainAsGuestView = null;
    floatingBubbleView.setOnClickListener(null);
    floatingBubbleView = null;
  }
}
