/*
 * Runs a member login screen. A login click validates the fields, locks the form and calls
 * refreshSession; when a UserSessionEvent brings a session id, the member is validated with the
 * current user and password. A successful validation arrives as MemberValidationResult and a
 * failure as MemberValidationHolder, and member status decides between logging in, asking for
 * account activation or showing the validate-data fragment. The host presenter is cast to
 * MainPresenter in the constructor, so it must be one. The email field is only an analytics label
 * and a host check, not the user's address.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.MainPresenter;
import app.checkout2.AccountLogin;
import events.AccountCreationFailedEvent;
import app.events.FieldFocusEvent;
import events.LoginResultEvent;
import app.events.MemberValidationHolder;
import app.events.MemberValidationResult;
import app.events.PasswordHolder;
import events.PasswordInputClickEvent;
import app.events.AccumulatedPointsEvent;
import events.RemainAsGuestClickEvent;
import app.events.JoinUsButtonClickEvent;
import app.events.TimeoutErrorEvent;
import events.UserInputClickEvent;
import app.events.UserSessionEvent;
import app.prefs.AppPreferences;
import app.ui.screens.ConcessionsCatalogScreen;
import screens.ValidateDataFragment;
import app.util.AccountHelper;
import app.util.AnalyticsHelper;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.LoginView;
import com.torvelor.network.APICallResponseListener;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.binders.POSTUpdateFCMTokenBinder;
import com.torvelor.network.models.UpdateFCMTokenArgs;
import com.torvelor.network.models.responses.ExpiryPointsList;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginPresenter extends AppNavigator {
    AccountLogin interactor;
    LoginView view;
    /**
     * Overwritten in the constructor and used as the label for every login analytics call.
     */
    private String email = "";

    /**
     * Seeded from the host's isPending() and replaceable through setRememberMe.
     */
    private boolean rememberMe;

    public LoginPresenter(AccountLogin interactor, LoginView view,
                          ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.interactor = interactor;
        this.view = view;
        // Whether the keep-as-guest option shows follows the host's isLoggedIn().
        view.setKeepAsGuestVisible(((MainPresenter) this.activityPresenter).isLoggedIn());
        this.view.setupTextListeners();
        this.activityPresenter.setTitle("Inicia Sesión");
        rememberMe = ((MainPresenter) this.activityPresenter).isPending();
        // The email field holds the host's getTitle() value. It is sent as the analytics label and
        // compared with "CalneToActivity" in onRemainAsGuestClick.
        email = ((MainPresenter) this.activityPresenter).getTitle();
    }

    /**
     * Shared by the login-failure and login-success paths. Dismissal clears the password and
     * re-enables the form so the user can try again after activating.
     */
    private void showActivationMessage() {
        showAlertDialog("Activar Cuenta",
                "Hemos enviado un correo a la dirección registrada, " +
                        "para que puedas terminar de activar tu cuenta y disfrutar de los beneficios.\n",
                "",
                "Entendido",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDialog();

                        LoginPresenter.this.view.clearPassword();
                        LoginPresenter.this.view.resetLoginButton();
                        LoginPresenter.this.view.enableForm();
                    }
                });
    }

    @Subscribe
    public void finishLogin(LoginResultEvent loginResultEvent) {
        view.setResultAndFinish(loginResultEvent.getResult());
    }

    /**
     * Both checks run before the result so both field errors can show together; the return
     * re-reads the same two conditions.
     */
    public boolean validateCredentials() {
        if (view.isUserEmpty())
            view.showUserError(BaseApplication.getAppContext().getString(R.string.login_account_required));

        if (view.isPasswordEmpty())
            view.showPasswordError(BaseApplication.getAppContext().getString(R.string.password_required));

        return !view.isUserEmpty() && !view.isPasswordEmpty();
    }

    @Subscribe
    public void onAccountCreationFailed(final AccountCreationFailedEvent accountCreationFailedEvent) {
        // Dismissing the dialog leaves the login screen. The null check covers a view that is no
        // longer attached.
        showAlertDialog(
                "Error de Cuenta",
                "No se pudo crear la cuenta en los registros del dispositivo.\n" +
                        "Verifique las configuraciones en 'Cuentas' permitan agregar la cuenta de Mundofilm y vuelva a intentarlo\n",
                "",
                "Entendido",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final Activity activity = LoginPresenter.this.view.getActivity();
                        if (activity == null)
                            return;

                        activity.finish();
                    }
                });
    }

    @Subscribe
    public void onAnalyticsClick(FieldFocusEvent displayAnalyticsEvent) {
        // Each field-focus action is logged with the email label and the event's action name.
        PurchaseAnalytics.LoginTracking.trackLoginStart(email, displayAnalyticsEvent.getAction());
    }

    @Subscribe
    public void onLoginButtonClick(final PasswordHolder loginButtonClickEvent) {
        if (view.getActivity() == null)
            return;

        activityPresenter.hideKeyboard();

        // The form is locked before refreshSession because the user and password are read only
        // later, in onUserSessionIdForValidationReceivedEvent.
        if (validateCredentials()) {
            view.showLoginProgress();
            view.disableForm();

            interactor.refreshSession();
        }

        // Logged after validation whether it passed or not; only a detached view skips it.
        PurchaseAnalytics.LoginTracking.trackLoginStart(email, "ingresar");
    }

    @Subscribe
    public void onLoginFailed(final MemberValidationHolder loginFailedEvent) {
        // Results 17 and 18 both show the wrong-credentials dialog, which offers a retry or a jump
        // to registration.
        if (loginFailedEvent.getResponse().getResult() == 18 || loginFailedEvent.getResponse().getResult() == 17) {
            showAlertDialog(
                    "Datos Incorrectos",
                    "Los datos ingresados son incorrectos o no estás registrado en nuestro Programa.\n" +
                            "Por favor verifica que hayas ingresado una contraseña o usuario válido. Si no eres Socio, " +
                            "únete a nuestro Programa.",
                    "Intentar de nuevo",
                    "Únete",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideDialog();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button disables itself so repeated taps can't post several
                            // JoinUsButtonClickEvent within the 300 ms delay.
                            view.setClickable(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The join event is posted before the dialog is hidden, once
                                    // the 300 ms delay has passed.
                                    getEventBus().post(new JoinUsButtonClickEvent());
                                    hideDialog();
                                }
                            }, 300);
                        }
                    });

            // The form is restored 500 ms later whichever button the user picks, and even if they
            // pick none.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginPresenter.this.view.clearPassword();
                    LoginPresenter.this.view.resetLoginButton();
                    LoginPresenter.this.view.enableForm();
                }
            }, 500);
        } else {
            // Member status 1 sets validationResult to 1 and falls through into case 2, so both
            // statuses show the validate-data fragment. Status 2 keeps the default of 2.
            int validationResult = 2;
            switch (loginFailedEvent.getResponse().getMemberStatus()) {
                case 1:
                    validationResult = 1;
                case 2:
                    activityPresenter.showFragment(ValidateDataFragment.newInstance(validationResult,
                            interactor.getUserSessionId(), loginFailedEvent.getResponse().getLoyaltyMember()),
                            "FRAGMENT_VALIDATE_DATA_TAG");
                    break;
                default:
                    // For any other status, an inactive web account gets the activation dialog and
                    // returns. Otherwise the raw result code goes into the title; for example,
                    // result 5 gives "Error (5)".
                    if (!loginFailedEvent.getResponse().isWebAccountActivated()) {
                        showActivationMessage();
                        return;
                    }
                    showAlertDialog(
                            "Error (" +
                                    loginFailedEvent.getResponse().getResult() + ")",
                            "Ha ocurrido un error durante el proceso de ingreso.\n",
                            "",
                            "Entendido",
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    hideDialog();

                                    LoginPresenter.this.view.clearPassword();
                                    LoginPresenter.this.view.resetLoginButton();
                                    LoginPresenter.this.view.enableForm();
                                }
                            });
                    break;
            }
        }
    }

    @Subscribe
    public void onLoginSuccessful(final MemberValidationResult loginSuccessfulEvent) {
        final Activity activity = view.getActivity();
        if (activity == null)
            return;

        // Status 0 with an active membership logs in. With an inactive membership the local
        // account, current user, saved user data and token are all cleared before the activation
        // message.
        switch (loginSuccessfulEvent.getResponse().getMemberStatus()) {
            case 0:
                if (loginSuccessfulEvent.getResponse().getLoyaltyMember().isMembershipActivated()) {
                    BaseApplication.getInstance().updateUserFromValidation(loginSuccessfulEvent.getResponse());
                    AppPreferences.saveClientInitials(BaseApplication.getInstance().getCurrentUser().getInitials());

                    // When several entries have balance type 1, the last one wins. Example:
                    // entries (1, 50), (2, 30), (1, 20) post 20. A null list posts 0.
                    float points = 0;
                    if (loginSuccessfulEvent.getResponse().getLoyaltyMember().getExpiryPointsList() != null) {
                        for (ExpiryPointsList entry : loginSuccessfulEvent.getResponse().
                                getLoyaltyMember().getExpiryPointsList()) {
                            if (entry.getBalanceTypeId() == 1)
                                points = entry.getPointsExpiring();
                        }
                    }

                    getEventBus().post(new AccumulatedPointsEvent(points));

                    AnalyticsHelper.trackVirtualEvent("Login", "Iniciar sesión",
                            "", "Login | Inicia sesión");

                    PurchaseAnalytics.LoginTracking.trackLoginSuccess(email);

                    // Account login reads the user and password from the view at this moment, so
                    // the fields must still hold the validated values.
                    loginWithAccountType(activity.getResources().getString(R.string.ACCOUNT_TYPE));

                    registerFcmToken(loginSuccessfulEvent.getResponse().getLoyaltyMember().getMemberId());

                    break;
                } else {
                    AccountHelper.removeAccount(view.getActivity());
                    BaseApplication.getInstance().setCurrentUser(null);
                    AppPreferences.saveUserData(null);
                    ServiceProvider.getsInstance().invalidateUserToken();
                    showActivationMessage();
                    break;
                }
            // Any non-zero status lands here. Status 1 maps to 1 and everything else to 2, and
            // local user data is cleared before the fragment asks for validation.
            default:
                int validationResult = 2;
                if (loginSuccessfulEvent.getResponse().getMemberStatus() == 1)
                    validationResult = 1;
                AccountHelper.removeAccount(view.getActivity());
                BaseApplication.getInstance().setCurrentUser(null);
                AppPreferences.saveUserData(null);
                ServiceProvider.getsInstance().invalidateUserToken();
                activityPresenter.showFragment(ValidateDataFragment.newInstance(validationResult,
                        interactor.getUserSessionId(), loginSuccessfulEvent.getResponse().getLoyaltyMember()),
                        "FRAGMENT_VALIDATE_DATA_TAG");
        }

        // Every path that breaks out of the switch ends here, so the form is re-enabled after
        // success as well.
        view.clearPassword();
        view.enableForm();
    }

    @Subscribe
    public void onPasswordInputClick(final PasswordInputClickEvent passwordClickEvent) {
        // Tapping the password field toggles the help bubble while it is empty, and tracks
        // analytics only when the bubble opens. Once it has text, the tap clears it.
        if (view.isPasswordEmpty()) {
            if (view.isFloatingBubbleVisible()) {
                view.hideFloatingBubble();
            } else {
                view.showFloatingBubble();
                PurchaseAnalytics.LoginTracking.trackLoginStart(email, "tooltip-pregunta");
            }
        } else {
            view.clearPassword();
        }
    }

    @Subscribe
    public void onRemainAsGuestClick(final RemainAsGuestClickEvent remainAsGuestClickEvent) {
        final Activity activity = view.getActivity();
        if (activity == null)
            return;

        PurchaseAnalytics.LoginTracking.trackLoginStart(email, "seguir-como-invitado");

        // The fixed result code 163 is returned to the caller before the activity finishes.
        activity.setResult(163);
        activity.finish();

        // The candy view is tracked unless the host title equals "CalneToActivity", ignoring
        // case.
        if (!email.equalsIgnoreCase("CalneToActivity")) {
            PurchaseAnalytics.ConcessionTracking.trackCandyView(ConcessionsCatalogScreen.NAME, "");
        }
    }

    @Subscribe
    public void onTimeoutError(final TimeoutErrorEvent errorEvent) {
        if (errorEvent.getTag().equalsIgnoreCase(interactor.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }

            final FragmentActivity activity = view.getActivity();
            if (activity == null)
                return;

            showTimeoutDialog(activity);
        }
    }

    @Subscribe
    public void onUserInputClick(final UserInputClickEvent userClickEvent) {
        view.clearUser();
    }

    @Subscribe
    public void onUserSessionIdForValidationReceivedEvent(
            final UserSessionEvent sessionIdReceivedEvent) {
        // Uses whatever user and password the view holds when the session id arrives.
        interactor.validateMember(sessionIdReceivedEvent.getUserSessionId(),
                view.getUser(), view.getPassword());
    }

    public void showTitle() {
        setTitle(R.string.login_title);
    }

    public void loginWithAccountType(String accountType) {
        interactor.loginWithAccount(view.getUser(), view.getPassword(), accountType, view.getActivity());
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void registerFcmToken(final String memberId) {
        // The interactor is captured as the listener so the token update response is delivered to
        // it.
        APICallResponseListener listener = interactor;

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // Token retrieval is asynchronous. A failure is only logged, and login is not
                // affected.
                if (!task.isSuccessful()) {
                    Log.w("LoginPresenter", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();
                // The request pairs the stored device UUID and the member id with the new token
                // and the platform "Android".
                final UpdateFCMTokenArgs args = new UpdateFCMTokenArgs(AppPreferences.getUuid(),
                        memberId, token, "Android");

                Log.i("LoginPresenter", "FCM Token received");

                // The token is posted only when useLegacyApi is set; otherwise nothing is sent
                // from here.
                if (BaseApplication.getInstance().useLegacyApi) {
                    final RequestsLauncher launcher = RequestsLauncher.buildPOST(
                            POSTUpdateFCMTokenBinder.class,
                            args,
                            listener);

                    launcher.launch();
                }

            }
        });


    }
}
