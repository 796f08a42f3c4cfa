/*
 * Handles the password-recovery form. The constructor adds input watchers and sets the title. A
 * click event hides the keyboard, checks e-mail and identification, locks the form and asks the
 * interactor to reset the password. The result event shows a success dialog with the interactor's
 * e-mail or a no-user dialog, and timeouts tagged with the interactor's class name show a timeout
 * dialog.
 */
package app.presenter;

import androidx.fragment.app.FragmentActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.RecoverPasswordView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.PasswordRecoveryRequest;
import app.events.CloseDialogEvent;
import app.events.PasswordRecoverFailedEvent;
import app.events.RecoverPasswordHolder;
import app.events.RecoverPasswordRequest;
import app.events.TimeoutErrorEvent;

import com.squareup.otto.Subscribe;

public class RecoverPasswordPresenter extends AppNavigator {

    private PasswordRecoveryRequest recoverInteractor;
    private RecoverPasswordView     recoverView;
    private ActivityPresenter       extras;

    public RecoverPasswordPresenter(PasswordRecoveryRequest recoverInteractor, RecoverPasswordView recoverView, ActivityPresenter extras) {
        super(recoverInteractor, recoverView, extras);

        this.recoverInteractor = recoverInteractor;
        this.recoverView = recoverView;
        this.extras = extras;
        recoverView.addInputWatchers();
        setTitle(R.string.recover_password_title);
    }

    /**
     * Shows an error for each failing field, then checks the same conditions again for the result.
     * An empty e-mail gets only the empty message, not the invalid one.
     */
    public boolean validateForm() {

        if (recoverView.isEmailEmpty()) {
            recoverView.showEmailError("*Ingrese un correo electrónico");
        } else if (!recoverView.isEmailValid()) {
            recoverView.showEmailError("*Ingrese un correo electrónico válido");
        }

        if (recoverView.isIdentificationEmpty()) {
            recoverView.showIdentificationError("*Ingrese un número de identificación");
        }

        return !recoverView.isEmailEmpty() && !recoverView.isIdentificationEmpty() && recoverView.isEmailValid();
    }


    @Subscribe
    public void closeDialog(CloseDialogEvent event) {
        hideDialog();
    }


    @Subscribe
    public void onPasswordRecoverFailed(PasswordRecoverFailedEvent event) {
        recoverView.showNoUserDialog();
    }


    @Subscribe
    public void onRecoverPasswordClick(RecoverPasswordRequest event) {
        extras.hideKeyboard();
        // The form and send button are locked only when validation passes, so a failed attempt
        // leaves the form editable.
        if (validateForm()) {
            recoverView.disableForm();
            recoverView.hideSendButton();
            recoverInteractor.resetPassword(event.getDocumentNumber(), event.getEmail());
        }
    }


    @Subscribe
    public void onRecoveryFinished(RecoverPasswordHolder event) {
        // A reset code with a found member means success, and a missing member shows the no-user
        // dialog. A null reset code for a found member shows nothing.
        if (event.getResponse().getPasswordResetCode() != null && !event.getResponse().isMemberNotFound()) {
            recoverView.showSuccessDialog(recoverInteractor.getEmail());
        } else if (event.getResponse().isMemberNotFound()) {
            recoverView.showNoUserDialog();
        }
    }


    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        if (event.getTag().equalsIgnoreCase(recoverInteractor.getClass().getSimpleName())) {
            if (isWaitShowing()) {
                hideWait();
            }
            FragmentActivity activity = recoverView.getActivity();
            if (activity == null) return;
            showTimeoutDialog(activity);
        }
    }
}
