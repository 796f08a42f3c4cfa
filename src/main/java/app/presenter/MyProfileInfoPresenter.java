/*
 * Presenter for the profile editing screen. Its constructor fills the view from the loyalty member
 * held by the host's StartupLoader. After that, each Otto Quantity event picks one action by its
 * value: report a save result, validate and send personal info, validate and send a password
 * change, or fill the department, province or district spinner. The name-building helpers write
 * selectedIndex, and their caller reads it right away to set the spinner selection. pendingSave
 * links a sent password request to the next success event, which stores the new password or logs
 * out.
 */
package app.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout.StartupLoader;
import app.checkout2.LocationSelector;
import app.events.Quantity;
import app.parsing.ParseUtils;
import app.util.AccountHelper;
import app.util.CardBrandDetector;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyProfileInfoView;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.ProfileData;

import java.util.ArrayList;

import com.squareup.otto.Subscribe;

public class MyProfileInfoPresenter extends AppNavigator {

    private MyProfileInfoView view;
    private LocationSelector interactor;
    private StartupLoader model;

    /**
     * Scratch output of the name-building helpers. Each helper resets it to 0 and leaves the
     * matched position, so read it only right after the helper that filled the current spinner.
     */
    private int selectedIndex = 0;
    /**
     * True only between a valid password request and the next save result. Events 0 and 1 clear
     * it.
     */
    private boolean pendingSave = false;
    /**
     * True when the cinema spinner was filled with the leading "Seleccionar" entry.
     */
    private boolean cinemaListWithDefault = false;

    /**
     * The host's response handler must be a StartupLoader for this cast to succeed. bindProfile
     * runs at once, so the view must already accept data.
     */
    public MyProfileInfoPresenter(LocationSelector bsSvc, MyProfileInfoView view, ActivityPresenter host) {
        super(bsSvc, view, host);
        this.interactor = bsSvc;
        this.view = view;
        this.model = (StartupLoader) host.getResponseHandler();
        bindProfile();
    }

    /**
     * The position indexes interactor.getStates(), the same list event 4 used to fill the
     * department spinner, so the positions line up.
     */
    AdapterView.OnItemSelectedListener complexSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
            interactor.loadProvinces(interactor.getStates().get(position).getIdUbigeo());
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * The position indexes interactor.getCities(), the list event 5 used to fill the province
     * spinner.
     */
    AdapterView.OnItemSelectedListener citySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
            interactor.loadDistricts(interactor.getCities().get(position).getIdUbigeo());
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Records the dashboard view first, then stops without touching the view when the validated
     * member has no loyalty profile.
     */
    private void bindProfile() {
        PurchaseAnalytics.DashboardTracking.trackDashboard("mi-datos", "mi-perfil");
        ProfileData memberProfile = model.getValidatedMember().getLoyaltyMember();

        if (memberProfile == null) return;

        view.setProfileData(memberProfile);

        // A preferred complex of 0 selects the list from the global cinemas2 with a leading
        // "Seleccionar" entry; any other value uses model.getCinemas(). Event 2 later uses the
        // flag to read the selected cinema from the same list.
        cinemaListWithDefault = memberProfile.getPreferredComplex() == 0;
        if (memberProfile.getPreferredComplex() != 0) {
            view.setFavCinemaItems(getCinemaNames(memberProfile));
        } else {
            view.setFavCinemaItems(getCinemaNamesWithDefault(memberProfile));
        }

        // selectedIndex was set by whichever cinema helper ran just above.
        view.setFavCinemaSelection(selectedIndex);
        view.setNewsletterChecked(memberProfile.isSendNewsletter());

        // Codes other than S, C, D and V leave the civil status selection unchanged.
        switch (memberProfile.getMaritalStatus()) {
            case "S": view.setCivilStatusSelection(0); break;
            case "C": view.setCivilStatusSelection(1); break;
            case "D": view.setCivilStatusSelection(2); break;
            case "V": view.setCivilStatusSelection(3); break;
        }

        // The document type is read from the two-letter code returned by getMiddleName; an unknown
        // code leaves the doc type unset.
        switch (memberProfile.getMiddleName()) {
            case "DN": view.setDocType("DNI"); break;
            case "RT": view.setDocType("RUT"); break;
            case "CE": view.setDocType("Carnet de Extranjería"); break;
            case "PS": view.setDocType("Pasaporte"); break;
        }
    }

    /**
     * Names follow model.getCinemas() order. The last cinema whose non-empty loyalty code parses
     * equal to the preferred complex wins. Example: codes "12", "", "7" with preferred 7 give
     * selectedIndex 2. A non-numeric code throws NumberFormatException.
     */
    private String[] getCinemaNames(ProfileData data) {
        ArrayList<MoviesCinemaObject> cinemaList = model.getCinemas();
        String[] items = new String[cinemaList.size()];
        int i = 0;
        selectedIndex = 0;
        for (MoviesCinemaObject cine : cinemaList) {
            items[i] = cine.getCapitalizedName();
            // The Integer from valueOf is unboxed for ==, so the comparison is by value.
            if (!TextUtils.isEmpty(cine.getLoyaltyCode()) && Integer.valueOf(cine.getLoyaltyCode()) == data.getPreferredComplex()) {
                selectedIndex = i;
            }
            i++;
        }
        return items;
    }

    /**
     * Same as getCinemaNames, but built from the global cinemas2 list and shifted by one for
     * "Seleccionar" at index 0. Example: the preferred cinema at list index 2 gives selectedIndex
     * 3; no match keeps the default entry selected.
     */
    private String[] getCinemaNamesWithDefault(ProfileData data) {
        ArrayList<MoviesCinemaObject> cinemaList = BaseApplication.getInstance().getCinemas2().getCinemas();
        String[] items = new String[cinemaList.size() + 1];
        int i = 1;
        selectedIndex = 0;
        items[0] = "Seleccionar";
        for (MoviesCinemaObject cine : cinemaList) {
            items[i] = cine.getCapitalizedName();
            if (!TextUtils.isEmpty(cine.getLoyaltyCode()) && Integer.valueOf(cine.getLoyaltyCode()) == data.getPreferredComplex()) {
                selectedIndex = i;
            }
            i++;
        }
        return items;
    }

    /**
     * A null list yields an empty array. Entries match on idUbigeo but display nombreUbigeo.
     * A null currentLocation matches nothing.
     */
    private String[] getLocationNames(ArrayList<LocationData> locationData, String currentLocation) {
        if (locationData == null) locationData = new ArrayList<>();
        String[] items = new String[locationData.size()];
        int i = 0;
        // With no match the first entry stays selected; with duplicates the last match wins.
        selectedIndex = 0;
        for (LocationData location : locationData) {
            items[i] = location.getNombreUbigeo();
            if (currentLocation != null && currentLocation.equals(location.getIdUbigeo())) {
                selectedIndex = i;
            }
            i++;
        }
        return items;
    }

    /**
     * A one-button dialog whose "Aceptar" only closes it.
     */
    private void showMessage(String title, String message) {
        showAlertDialog(title, message, "", "Aceptar", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
    }

    private boolean isFilled(String s) {
        return s != null && !s.isEmpty();
    }

    private boolean isValidPassword(String p) {
        // The bounds are inclusive: 8 and 20 characters pass, 7 and 21 fail.
        return  p != null && p.length() >= 8 && p.length() <= 20;
    }

    private boolean isValidEmail(String email) {
        if (isFilled(email)) {
            // find() accepts a match anywhere in the text, not only a match of the whole string.
            return CardBrandDetector.EMAIL_PATTERN.matcher(email).find();
        }
        return false;
    }

    @Subscribe
    public void onAuxEvent(final Quantity auxDataEvent) {
        // Values outside 0 to 6 are ignored.
        switch (auxDataEvent.getQuantity()) {
            case 0: // Saved
                activityPresenter.hideWait();
                showMessage(view.getActivity().getString(R.string.app_name), view.getActivity().getString(R.string.mp_fgmt_md_message_succes));
                // After a successful password change, the new password (read again from the view)
                // is written to the Android account so later checks in event 3 compare against it.
                // With no account the session is ended instead.
                if (pendingSave) {
                    pendingSave = false;
                    Account account = AccountHelper.getAccount(view.getActivity());
                    if (account != null) {
                        AccountHelper.setPassword2(view.getActivity(), account, view.getNewPassword());
                    } else {
                        SessionManager.logout(view.getActivity());
                    }
                }
            break;

            case 1: // Save error
                // Clearing the flag here keeps a later successful personal-info save from writing
                // an unconfirmed password.
                pendingSave = false;
                showMessage(view.getActivity().getString(R.string.app_name), view.getActivity().getString(R.string.mp_fgmt_md_message_fail));
                activityPresenter.hideWait();
            break;

            case 2: // Personal info
            {
                // Every check runs even after one fails, so all invalid fields show their errors
                // together.
                boolean valid = true;
                if (!isFilled(view.getPhone())) {
                    view.setPhoneContactError(view.getActivity().getString(R.string.mp_fgmt_md_error_phone));
                  valid = false;
                } else {
                    // The phone must be exactly 9 characters; for example, an 8-digit number gets
                    // the length error.
                    if (view.getPhone().length() != 9) {
                        view.setPhoneContactError(view.getActivity().getString(R.string.mp_fgmt_md_error_phone_len));
                        valid = false;
                    }
                }

                if (!isFilled(view.getAddress())) {
                    view.setAddressError(view.getActivity().getString(R.string.mp_fgmt_md_error_address));
                  valid = false;
                }

                if( !isValidEmail( view.getEmail() ) ) {
                    view.setMailError( view.getActivity().getString( R.string.mp_fgmt_md_error_mail_val ) );
                    valid = false;
                }

                if (valid) {
                    showWait();
                    // The selected spinner position indexes the same cinema list the spinner was
                    // filled from, skipping the leading default entry when present.
                    int position = view.getFavCinemaPosition();
                    int loyaltyCode = 0;
                    // Without the default entry, the position indexes model.getCinemas() directly.
                    // With it, position 0 ("Seleccionar") keeps loyaltyCode 0, and position 3
                    // reads global cinema index 2.
                    if (!cinemaListWithDefault) {
                        MoviesCinemaObject cinema = model.getCinemas().get(position);
                        loyaltyCode = ParseUtils.toInt(cinema.getLoyaltyCode());
                    } else if (position > 0) {
                        MoviesCinemaObject cinema = BaseApplication.getInstance().getCinemas2().getCinemas().get(position - 1);
                        loyaltyCode = ParseUtils.toInt(cinema.getLoyaltyCode());
                    }

                    // The request carries the session id and the chosen loyalty code and is handed
                    // to the interactor; its result arrives as event 0 or 1.
                    interactor.fillLocationIds(
                            view.buildSaveInfoRequest(model.getUserSession().getUsersessionid(), loyaltyCode));
                }
            }
            break;

            case 3: // Update password
            {
                boolean valid = true;
                if( !isFilled( view.getCurrentPassword() ) ) {
                    view.setCurrentPasswordError( view.getActivity().getString( R.string.mp_fgmt_md_error_pass ) );
                  valid = false;
                }

                if( !isFilled( view.getNewPassword() ) ) {
                    view.setNewPasswordError( view.getActivity().getString( R.string.mp_fgmt_md_error_pass ) );
                  valid = false;
                } else if( !isValidPassword( view.getNewPassword() )) {
                    view.setNewPasswordError( view.getActivity().getString( R.string.mp_fgmt_md_error_pass_length ) );
                  valid = false;
                }

                // The typed current password must equal the one stored in AccountManager.
                Account account = AccountHelper.getAccount(view.getActivity());
                if (account != null) {
                    AccountManager manager = AccountManager.get(view.getActivity());
                    String pw = manager.getPassword(account);
                    if( !pw.equals( view.getCurrentPassword() ) ) {
                        view.setCurrentPasswordError( view.getActivity().getString( R.string.mp_fgmt_md_error_pass_notcorrect ) );
                        valid = false;
                    }
                } else {
                    // Without an account the current password can't be verified
                    valid = false;
                }

                if( valid ) {
                    activityPresenter.showWait();
                    interactor.fillLocationIds(view.buildPasswordRequest(model.getUserSession().getUsersessionid()));
                    // The flag is set only after the request is sent, so event 0 knows to store
                    // the new password.
                    pendingSave = true;
                }
            }
            break;

            case 4: //States
                // Fills the department spinner with state names and preselects the member's state.
                // The listener then loads provinces for whichever department is picked.
                view.setDepartmentItems(getLocationNames((ArrayList<LocationData>) interactor.getStates(), model.getValidatedMember().getLoyaltyMember() == null ? null : model.getValidatedMember().getLoyaltyMember().getState()));
                view.setDepartmentSelection(selectedIndex);
                view.setDepartmentSelectedListener(complexSelectedListener);
            break;

            case 5: //Cities
                // Fills the province spinner and preselects the member's city. Its listener loads
                // districts for the picked province.
                view.setProvinceItems(getLocationNames((ArrayList<LocationData>) interactor.getCities(), model.getValidatedMember().getLoyaltyMember() == null ? null : model.getValidatedMember().getLoyaltyMember().getCity()));
                view.setProvinceSelectedListener(citySelectedListener);
                view.setProvinceSelection(selectedIndex);
            break;

            case 6: //Suburbs
                // Districts end the chain, so this spinner gets no listener.
                view.setDistrictItems(getLocationNames((ArrayList<LocationData>) interactor.getSuburbs(), model.getValidatedMember().getLoyaltyMember() == null ? null : model.getValidatedMember().getLoyaltyMember().getSuburb()));
                view.setDistrictSelection(selectedIndex);
            break;
        }
    }
}
