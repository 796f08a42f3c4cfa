/*
 * Runs an account-activation form. The constructor prepares the view, starts the department load
 * and shows or hides the ID fields by model type, and Otto @Subscribe handlers react to events
 * posted on the bus. Location choices cascade: a department selection stores the state and loads
 * its provinces, a province selection stores the city and loads districts for that state and city,
 * and a district selection stores the suburb, while result events fill the matching lists. Sending
 * validates the form, locks it and submits the chosen location with the typed ID, email and
 * password, and success or failure events then end in a dialog.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.fragments.DataValidationView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.LocationValidationModel;
import app.events.Amount;
import app.events.LocationResults;
import app.events.LocationSearch;
import app.events.LocationSelection;
import app.events.PageNumber;
import app.events.ProfileUpdateFailed;
import app.events.ProfileUpdated;
import app.events.ProvinceSelectedEvent;
import app.events.TermsClickEvent;
import app.events.TimeoutErrorEvent;
import app.events.ValidationSendEvent;
import app.util.AnalyticsHelper;
import com.squareup.otto.Subscribe;

public class DataValidationPresenter extends AppNavigator {
    DataValidationView view;
    LocationValidationModel model;
    private boolean sent = false;

    public DataValidationPresenter(LocationValidationModel model, DataValidationView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;

        view.setupIdType();
        view.setupTextWatchers();
        view.setTermsCheckListener();
        model.loadDepartments();
        view.setupUbigeoListeners();

        // Type 2 asks for the full data, including the ID document
        if (model.getType() == 2) {
            view.showFullData();
        } else {
            view.hideFullData();
        }

        setTitle("Validación de Datos");

        // The email field is prefilled from the model's member.
        view.setEmail(model.getMember().getEmail());
    }

    @Subscribe
    public void onDepartamentosReceived(LocationResults event) {
        view.showDepartamentos(event.getLocations(), event.getQuery());
    }

    @Subscribe
    public void onProvinciasReceived(LocationSelection event) {
        view.showProvincias(event.getLocations(), event.getQuery());
    }

    @Subscribe
    public void onDistritosReceived(LocationSearch event) {
        view.showDistritos(event.getLocations(), event.getQuery());
    }

    /**
     * The Amount event carries the selected department, and the provinces load right after
     * selectState reads back the state it just stored.
     */
    @Subscribe
    public void onDepartamentoSelected(Amount event) {
        model.selectState(event.getAmount());
        model.loadProvinces(model.getState());
    }

    @Subscribe
    public void onDistritoSelected(PageNumber event) {
        model.selectSuburb(event.getPage());
    }

    /**
     * Districts are queried with the stored state and the new city, so the department chosen
     * earlier scopes them.
     */
    @Subscribe
    public void onProvinciaSelected(ProvinceSelectedEvent event) {
        model.selectCity(event.getProvinceId());
        model.loadDistricts(model.getState(), model.getCity());
    }

    @Subscribe
    public void onSendValidationClick(ValidationSendEvent event) {
        Activity activity = view.getActivity();

        // Nothing is validated or sent while the view has no activity.
        if (activity == null) return;

        activityPresenter.hideKeyboard();

        // The fields stay locked until a ProfileUpdateFailed event re-enables them.
        if (validateInput()) {
            view.disableFields();
            view.animateSendButton();
            model.submitValidation(model.getState(), model.getCity(), model.getSuburb(),
                    view.getIdType(), view.getId(),  view.getEmail(),
                    view.getPassword());
        }
    }

    /**
     * Timeout events name the class that timed out, and only those matching this model's simple
     * class name, ignoring case, are handled: any wait indicator is closed before the timeout
     * dialog.
     */
    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {

            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();

            if (activity == null) return;

            showTimeoutDialog(activity);
        }
    }

    @Subscribe
    public void onTerm(TermsClickEvent event) {
        Activity activity = view.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PDFReaderActivity.class);
            // The PDF reader gets the terms URL that bootstrap data holds for the "validar-datos"
            // key.
            intent.putExtra("PDF_READER_URL", BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor("validar-datos"));
            activity.startActivity(intent);
        }
    }

    @Subscribe
    public void onValidationUpdateSuccess(ProfileUpdated event) {
        final Activity activity = view.getActivity();

        if (activity == null) return;

        // RESULT_CANCELED is reported to the caller before the confirmation dialog, and the
        // activity only finishes when the dialog's button is tapped.
        activity.setResult(Activity.RESULT_CANCELED);

        activityPresenter.setShown(true);

        AnalyticsHelper.trackVirtualEvent("Login", "Activar mi cuenta", "", "Login | Activa tu cuenta");

        // The activity is captured before the dialog, so its button can finish it without another
        // lookup.
        showAlertDialog("Activar Cuenta", "Hemos enviado un correo a " +view.getEmail() +" para que puedas terminar la activación de cuenta.", "", "Aceptar", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Subscribe
    public void onValidationUpdateError(ProfileUpdateFailed event) {
        // The button reads the activity again at tap time and does nothing if the view has
        // detached by then.
        showAlertDialog("Error al Activar Cuenta", "No hemos podido activar tu cuenta, por favor vuelve a intentarlo más tarde.", "", "Entendido", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getActivity();

                if (activity == null) return;

                hideDialog();

                activity.finish();
            }
        });

        // Passwords are cleared and the form unlocked so the user can retry from the same screen.
        view.clearPasswords();

        view.enableFields();
        view.resetSendButton();
    }

    /**
     * Every check runs and shows its own error, so all invalid fields are marked at once, and the
     * result is then recomputed from the same view checks. For example, with a valid email, a
     * password that passes its checks and a repeat that differs, only the repeat-password error
     * shows and false is returned.
     */
    private boolean validateInput() {
        if (view.isEmailEmpty()) {
            view.showEmailError("*Ingrese un correo electrónico");
        } else if (!view.isEmailValid()) {
            view.showEmailError("*Ingrese un correo electrónico válido");
        }

        if (view.isPasswordEmpty() || !view.isPasswordLengthValid()) {
            // A single-space message marks the password field as failing without any error text.
            view.showPasswordError(" ");
        }

        if (view.isRepeatPasswordEmpty()) {
            view.showRepeatPasswordError("*Ingrese la contraseña a confirmar");
        } else if (!view.isRepeatPasswordLengthValid()) {
            view.showRepeatPasswordError("*La contraseña a confirmar debe tener 8 caracteres como minimo");
        } else if (!view.passwordsMatch()) {
            view.showRepeatPasswordError("*La contraseña a confirmar no coincide");
        }

        // Only type 2 adds the ID checks, and when the ID is both empty and invalid the
        // type-specific error is shown after the empty-ID message.
        if (model.getType() == 2) {
            if (view.isIdEmpty()) {
                view.showIdError("*Ingresa un numero de "+view.getIdType());
            }

            if (!view.isIdValid()) {
                view.showIdErrorForType();
            }
        }

        if (!view.isTermsChecked()) {
            view.showTermsError();
        }


        // For any type other than 2 the last clause is true, so the ID does not affect the result.
        return !view.isEmailEmpty() && !view.isPasswordEmpty() && !view.isRepeatPasswordEmpty() &&
                view.isEmailValid() && view.isPasswordLengthValid() && view.passwordsMatch() &&
                view.isTermsChecked() &&
                (model.getType() != 2 || (!view.isIdEmpty() && view.isIdValid()));
    }
}
