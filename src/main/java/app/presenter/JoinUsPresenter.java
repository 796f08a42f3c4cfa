/*
 * Drives a member-registration form. The constructor wires the view's watchers and spinners and
 * asks the interactor for departments, a user session id and mail suggestions; everything after
 * that reacts to Otto bus events. Location choices cascade: a department choice loads provinces, a
 * province choice loads districts, and each returned list is pushed to the view. A favorite cinema
 * is toggled through the interactor's filter, and that filter later becomes the numeric cinema id
 * in the create-member request. A join click validates the form, disables it and sends the
 * request, and the creation response picks which dialog follows.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.CreateMemberModel;
import app.events.Amount;
import app.events.DateSelectedEvent;
import events.JoinUsClickEvent;
import app.events.LocationResults;
import app.events.LocationSearch;
import app.events.LocationSelection;
import app.events.MemberCreation;
import app.events.PageNumber;
import app.events.ProvinceSelectedEvent;
import app.events.TermsClickEvent;
import app.events.TimeoutErrorEvent;
import fonts.CustomTypefaceSpan;
import fonts.FontLoader;
import app.util.PurchaseAnalytics;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.JoinUsView;
import com.torvelor.network.models.CinemaFilterData;

public class JoinUsPresenter extends AppNavigator {

    /**
     * Key compared with each DateSelectedEvent's key and passed to showFavoriteTheaters, so only
     * selections tagged for this screen are handled by getSelectedMovieTheater.
     */
    public static final String TAG = JoinUsPresenter.class.getClass().getSimpleName();

    /**
     * The model is also handed to AppNavigator. It keeps the selected state, suburb, city and
     * cinema filter plus the user session id that onJoinUsClick sends.
     */
    private CreateMemberModel interactor;

    private JoinUsView view;

    private boolean errorShown = false;

    /**
     * Setup calls run in the constructor, so the view must already be able to accept them.
     * Departments are only requested here; their list arrives later through
     * onDepartamentosReceived.
     */
    public JoinUsPresenter(CreateMemberModel interactor, JoinUsView view,
                           ActivityPresenter activityPresenter) {
        super(interactor, view, activityPresenter);
        this.interactor = interactor;
        this.view = view;
        this.view.setupErrorWatchers();
        this.view.setupIdSpinner();
        this.view.setupTermsListener();
        interactor.loadDepartments();
        this.view.setupLocationSpinners();
        this.view.showFavoriteTheaters(BaseApplication.getInstance().getCinemaFilters(), TAG);
        interactor.loadUserSessionId();
        interactor.loadMailSuggestions();
    }

    // The cinema's code is its number, which the server keeps as the favorite cinema.
    private int parseCinemaId(final String cinemaCode) {
        // A non-numeric code throws NumberFormatException, which ends onJoinUsClick after the form
        // was disabled and before createMember is called.
        return Integer.parseInt(cinemaCode);
    }

    /**
     * Validates the form data on the interface
     *
     * @return TRUE if the current values of all the fields are valid
     */
    private boolean validateForm() {
        // Every check runs before the result is computed, so all invalid fields show their
        // messages at once instead of stopping at the first failure. The return expression then
        // asks the view again for the same conditions.
        if (view.isNameEmpty())
            view.setNameError("*Ingresa un nombre");

        if (view.isFirstLastNameEmpty())
            view.setFLNError("*Ingresa un apellido paterno");

        if (view.isSecondLastNameEmpty())
            view.setSecondLastNameError("*Ingresa un apellido materno");

        // An empty email and a malformed one get distinct messages. The else keeps a blank field
        // from also receiving the format message.
        if (view.isEmailEmpty())
            view.setEmailError("*Ingresa un correo electrónico");
        else if (!view.isEmailValid())
            view.setEmailError("*Ingresa un correo electrónico válido");

        if(!view.isCelValid())
            view.setCelError("El número de celular debe contener 9 dígitos");

        if (view.isPasswordEmpty())
            view.setPasswordError("*Ingresa una contraseña");
        else if (!view.isPasswordValid())
            view.setPasswordError("*Ingresa un mínimo de 8 carácteres");

        // The message names the currently selected id type. The validity check below runs even
        // when the id is empty, so both errors can appear together if isIdValid also fails.
        if (view.isIdEmpty())
            view.setIdError("*Ingresa un numero de " + view.getIdType());
        if (!view.isIdValid())
            view.showIdTypeError();

        if (!view.isGenderSelected()) {
            view.showGenderError();
        }

        // The minimum-age message is only considered once a date is filled, so an empty date shows
        // just the "enter a date" text.
        if (!view.isBirthdateFilled())
            view.setDoBError("*Ingresa una fecha de nacimiento");
        else {
            if (!view.isBirthdateValid()) {
                view.setDoBError("*Te recordamos que la edad minima de afiliación es de 14 años");
            }
        }

        if (!view.isTermsChecked())
            view.showTermsError();

        // Must mirror the checks above. A condition added there without being added here would
        // show an error yet still let the request go out.
        return !view.isNameEmpty()
                && !view.isFirstLastNameEmpty()
                && !view.isSecondLastNameEmpty()
                && !view.isEmailEmpty()
                && view.isEmailValid()
                && !view.isPasswordEmpty()
                && view.isPasswordValid()
                && !view.isIdEmpty()
                && view.isIdValid()
                && view.isGenderSelected()
                && view.isBirthdateFilled()
                && view.isBirthdateValid()
                && view.isTermsChecked()
                && view.isCelValid();
    }

    /**
     * Success path: the activity is finished once the user acknowledges the verification-mail
     * dialog.
     */
    private void onSuccessAcknowledged(final View view) {
        JoinUsPresenter.this.view.getActivity().finish();
    }

    /**
     * Generic failures end the registration screen: the dialog is hidden, then the activity
     * finishes.
     */
    private void onProblemDismissed(final View view) {
        hideDialog();

        JoinUsPresenter.this.view.getActivity().finish();
    }

    /**
     * Account-exists path: the form stays open and the join button is re-armed so corrected data
     * can be submitted again.
     */
    private void onRetryDismissed(final View view) {
        hideDialog();

        JoinUsPresenter.this.view.resetJoinUsButton();
    }

    /**
     * Shows an error dialog to the user when the email or document provided on the interface is already registered
     *
     * @param errorMessage error message
     */
    private void showAccountExistsError(final Spannable errorMessage) {
        // Only the second button gets a listener. Dismissing it runs onRetryDismissed.
        showSpannableDialog("Problema de Registro de Cuenta",
                errorMessage,
                "",
                "Aceptar",
                null,
                this::onRetryDismissed);
        errorShown = true;
        // The password is cleared and the form re-enabled, undoing disableForm from onJoinUsClick,
        // so a retry needs the password typed again.
        view.clearPassword();

        view.enableForm();
        view.resetJoinUsButton();
    }

    /**
     * Shows a registration error to the user
     *
     * @param title   not used, the dialog shows the registration problem title
     * @param message error message
     */
    private void showRegistrationError(final String title,
                                       final String message) {
        // The title argument is ignored; the dialog title comes from the registration-problem
        // string resource.
        showAlertDialog(view.getActivity().getString(R.string.st_registration_problem),
                message,
                "",
                "Aceptar",
                null,
                this::onProblemDismissed);
    }

    @Subscribe
    public void getSelectedMovieTheater(DateSelectedEvent event){
        // Picking the already-selected cinema again clears the filter and restores the prompt
        // title; any other pick replaces it. Example: tap cinema A and the filter becomes A with
        // title A; tap A again and the filter is null with the prompt. The enabled flag follows
        // the item's own isSelected.
        if(event.getKey().equalsIgnoreCase(TAG)) {
            view.setFavoriteTheaterEnabled(event.getItem().isSelected());
            String title;
            if (interactor.getFilter() != null
                    && interactor.getFilter().getFilterItemName().equals(event.getItem().getFilterItemName())) {
                interactor.setFilter(null);
                title = "Selecciona tu Mundofilm favorito";
            } else {
                // Items arriving with this key must be CinemaFilterData, or the cast throws
                // ClassCastException.
                interactor.setFilter((CinemaFilterData) event.getItem());
                title = event.getItem().getFilterItemName();
            }
            view.setFavouriteCinema(title);
        }
    }

    /**
     * Called when the create member API response was received
     *
     * @param result used to check if the request was successful
     */
    @Subscribe
    public void onCreateMemeberEvent(final MemberCreation result) {
        // Status 0 carries a result code and status 1 a failed call. No branch handles any other
        // status, so the form stays disabled with its progress shown.
        switch (result.getStatus()) {
            case 0:
                // Result 99 is reported as the email already being registered, and the message
                // embeds the email currently in the form.
                if (result.getResponse().getResult() == 99) {
                    final Spannable errorMessage = new SpannableString(
                            "El correo " + view.getEmail() +
                                    " ya se encuentra registrado. Te invitamos a que valides que los datos esten correctos.\n" +
                                    "\n Si el problema persiste, no dudes en ingresar a la opción Contáctanos o " +
                                    "escribir a\n soporteclientes@ejemplo.example\n\n\n");
                    final CustomTypefaceSpan fcs = new CustomTypefaceSpan(
                            FontLoader.getTypeface(view.getActivity(), 2));
                    // Offsets count from the end, so they don't depend on the email's length but
                    // do depend on the fixed tail. The last 34 characters are the contact line
                    // plus three newlines, and ending at length - 1 leaves the final newline
                    // unstyled. Changing that tail means changing 34.
                    errorMessage.setSpan(fcs,
                            errorMessage.length() - 34,
                            errorMessage.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showAccountExistsError(errorMessage);
                } else if(result.getResponse().getResult() == 3) {
                    final Spannable errorMessage = new SpannableString(
                            "El documento número " + view.getId() +
                            " ya se encuentra registrado. Te invitamos a que valides que los datos esten correctos.\n" +
                            "\n Si el problema persiste, no dudes en ingresar a la opción Contáctanos o " +
                            "escribir a\n soporteclientes@ejemplo.example\n\n\n");
                    final CustomTypefaceSpan fcs = new CustomTypefaceSpan(
                            FontLoader.getTypeface(view.getActivity(), 2));
                    errorMessage.setSpan(fcs,
                            errorMessage.length() - 34,
                            errorMessage.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showAccountExistsError(errorMessage);
                } else if (result.getResponse().getResult() == 0) {
                    // Result 0 is success. RESULT_CANCELED is set before the confirmation dialog,
                    // and the activity finishes only when the user taps "Aceptar".
                    view.getActivity().setResult(Activity.RESULT_CANCELED);
                    activityPresenter.setShown(true);
                    showAlertDialog("Confirmación de Registro",
                            "Hemos enviado un correo de verificación a "
                                    + view.getEmail() + ", por favor valida la cuenta para poder " +
                                    "concluír con el proceso de registro.",
                            "",
                            "Aceptar",
                            null,
                            this::onSuccessAcknowledged);

                    // The affiliation analytics event fires only on this success branch.
                    PurchaseAnalytics.AffiliationTracking.trackAffiliationForm();
                } else {
                    // Any other result code is a generic failure. Its dismissal finishes the
                    // activity rather than reopening the form.
                    showRegistrationError(view.getActivity().getString(R.string.app_name),
                            view.getActivity().getString(R.string.mp_fgmt_md_message_error));
                }
                break;
            case 1:
                showRegistrationError(view.getActivity().getString(R.string.app_name),
                        view.getActivity().getString(R.string.mp_fgmt_md_message_fail));
                break;
        }
    }

    @Subscribe
    public void onDepartamentoSelected(final Amount departamentoSelected) {
        // The selection must be stored first because loadProvinces reads it back through getState.
        interactor.selectState(departamentoSelected.getAmount());
        interactor.loadProvinces(interactor.getState());
    }

    @Subscribe
    public void onDepartamentosReceived(final LocationResults results) {
        view.setDepartamentos(results.getLocations());
    }

    @Subscribe
    public void onDistritoSelected(final PageNumber distrito) {
        // Districts are the last level, so the choice is only stored and nothing more is loaded.
        interactor.selectCity(distrito.getPage());
    }

    @Subscribe
    public void onDistritosReceived(final LocationSearch distritos) {
        view.setDistritos(distritos.getLocations());
    }

    /**
     * Called when the join us button is clicked, validates the form and calls the create member request
     * if the form is valid
     *
     * @param joinUsClickEvent used to detect when the join us button has been clicked
     */
    @Subscribe
    public void onJoinUsClick(final JoinUsClickEvent joinUsClickEvent) {
        // A null activity means the view is no longer attached, so the click is ignored.
        if (view.getActivity() == null)
            return;

        activityPresenter.hideKeyboard();

        // On failure the form stays enabled with the field errors shown and no request is sent.
        if (!validateForm())
            return;

        // The form is locked before the request so values can't change while it runs. It is
        // unlocked again in showAccountExistsError, and the other response paths finish the
        // activity.
        view.disableForm();
        view.showJoinUsProgress();

        // With no favorite chosen, 0 is sent as the cinema id.
        int cinemaId = interactor.getFilter() == null ? 0 : parseCinemaId(interactor.getFilter().getCinemaId());

        interactor.createMember(
                view.getName(),
                view.getFirstLastName(),
                view.getIdType(),
                view.getId(),
        		view.getDoB(),
                view.getEmail(),
                view.getGender(),
                view.getSecondLastName(),
                view.getPassword(),
                cinemaId,
                interactor.getUserSessionId(),
                view.getCel(),
                true,
                true);
    }

    @Subscribe
    public void onProvinciaSelected(final ProvinceSelectedEvent provincia) {
        // The province is stored before loading, and districts are requested with both the
        // department and the province read back from the interactor.
        interactor.selectSuburb(provincia.getPage());
        interactor.loadDistricts(interactor.getState(), interactor.getSuburb());

    }

    @Subscribe
    public void onProvinciasReceived(final LocationSelection provincias) {
        view.setProvincias(provincias.getLocations());
    }

    /**
     * Show the terms and conditions to the user
     *
     * @param termsClickEvent used to detect when the terms and conditions link has been clicked
     */
    @Subscribe
    public void onTerm(final TermsClickEvent termsClickEvent) {
        final Activity activity = view.getActivity();
        if (activity == null)
            return;

        // The terms PDF URL is looked up under the "registro" key and handed to the reader
        // activity as an extra.
        final Intent myIntent = new Intent(activity, PDFReaderActivity.class);
        myIntent.putExtra("PDF_READER_URL",
                BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor(
                        "registro"));
        activity.startActivity(myIntent);
    }

    @Subscribe
    public void onTimeoutError(final TimeoutErrorEvent errorEvent) {
        // Only timeouts tagged with this interactor's class simple name are handled, so other
        // screens' timeouts are ignored. The wait indicator is hidden even when no activity
        // remains to show the dialog.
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

    public void showTitle() {
        setTitle(R.string.joinus_title);
    }
}
