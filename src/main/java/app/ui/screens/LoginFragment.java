/*
 * Login screen configured through setters before use: newInstance stores the prefilled email and
 * the login source, and setRememberMe may add a flag. createViewComponent reads email and
 * rememberMe into a new LoginPresenter, while onResume reports loginSource to analytics and has
 * the presenter show its title.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.AccountLogin;
import app.presenter.LoginPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.LoginView;

public class LoginFragment extends BaseFragment {

  LoginPresenter presenter;
  String loginSource;
  private String email;
  boolean rememberMe;

  /**
   * Email and source are only stored here; nothing reads them until createViewComponent and
   * onResume run.
   */
  public static LoginFragment newInstance(String email, String source){
    LoginFragment fragment = new LoginFragment();
    fragment.setEmail(email);
    fragment.setLoginSource(source);
    return fragment;
  }


  @Override
  public void onResume() {
    super.onResume();
    AnalyticsHelper.trackLoginScreen(loginSource);
    presenter.showTitle();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_login, container, false);

  }

  @Override
  protected AppNavigator createViewComponent() {
    presenter = new LoginPresenter(new AccountLogin(email),new LoginView(this,rootView), getPresenter());
    // The flag is copied once; calling setRememberMe after this point changes only the field, not
    // this presenter.
    presenter.setRememberMe(rememberMe);
    return presenter;
  }

  public void setRememberMe(boolean rememberMe) {
    this.rememberMe = rememberMe;
  }

  public void setLoginSource(String loginSource) {
    this.loginSource = loginSource;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
