/*
 * Drives a sign-up form made of an email field, two password fields, an identity document field
 * typed by a spinner, a terms checkbox and three chained location spinners. Checks such as
 * isEmailValid, isIdValid and the password checks read field text when called, and the show*Error
 * methods write results back to the input layouts. The send button and the terms link only post
 * events to a bus, so whoever handles those events decides what to call next. The location chain
 * starts with setupUbigeoListeners and then showDepartamentos. Each spinner selection after that
 * disables all three spinners and posts an event, and they stay disabled until the matching show
 * method fills the next level and enables them again.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DisplayUtils;
import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.LocationData;
import com.google.android.material.textfield.TextInputLayout;

import app.movies.ui.IdTypeAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.ValidationSendEvent;
import app.events.ProvinceSelectedEvent;
import app.events.TermsClickEvent;
import app.events.Amount;
import app.events.PageNumber;

/**
 * Holds the bound views so callers work only through these methods. The setup methods install
 * listeners. setupTextWatchers adds new watchers on every call, so calling it twice runs each
 * handler twice.
 */
@SuppressWarnings("unused")
public class DataValidationView extends FragmentViewHolder {
    @BindView(R.id.edt_email)
    EditText mEdtEmail;

    @BindView(R.id.edt_password)
    EditText mEdtPassword;

    @BindView(R.id.edt_repeat_password)
    EditText mEdtRepeatPass;

    @BindView(R.id.edt_id)
    EditText mEdtId;

    @BindView(R.id.id_spinner)
    Spinner mSpinnerId;

    @BindView(R.id.cb_terms)
    CheckBox mCbTerms;

    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    @BindView(R.id.tv_Terms_error)
    TextView mTvTermsError;

    /**
     * Views whose click handlers clear the matching text field, but only while that field shows
     * its close icon.
     */
    @BindView(R.id.fake_email_button)
    View mBtnEmail;

    @BindView(R.id.fake_password_button)
    View mBtnPassword;

    @BindView(R.id.fake_repeat_password_button)
    View mBtnRepeatPass;

    @BindView(R.id.bt_send)
    View mBtnSend;

    @BindView(R.id.email_inputLayout)
    TextInputLayout mEmailInputLayout;

    @BindView(R.id.password_inputLayout)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.repeat_password_inputLayout)
    TextInputLayout mRepeatPassInputLayout;

    @BindView(R.id.id_inputLayout)
    TextInputLayout mIdInputLayout;

    @BindView(R.id.full_data_container)
    View mFullDataContainer;

    @BindView(R.id.fake_id_button)
    View mFakeIdButton;

    @BindView(R.id.send_progressbar)
    ProgressBar mSendProgressbar;

    @BindView(R.id.send_button_container)
    View mSendContainer;

    /**
     * Label under the password field. showPasswordError turns it into an accent-colored warning
     * with a leading star, and the password watcher turns it back into a gray hint.
     */
    @BindView(R.id.password_fake_error)
    TextView mTvFakePasswordError;

    /**
     * The three location spinners form a chain, and each level stays hidden behind its progress
     * bar until its show method fills it.
     */
    @BindView(R.id.id_spinner_departamento)
    Spinner spDepartamento;

    @BindView(R.id.id_spinner_provincia)
    Spinner spProvincia;

    @BindView(R.id.id_spinner_distrito)
    Spinner spDistrito;

    @BindView(R.id.departamento_container)
    View containerDepartamento;

    @BindView(R.id.provincia_container)
    View containerProvincia;

    @BindView(R.id.distrito_container)
    View containerDistrito;

    @BindView(R.id.progressBar_departamento)
    ProgressBar pbDepartamento;

    @BindView(R.id.progressBar_provincia)
    ProgressBar pbProvincia;

    @BindView(R.id.progressBar_distrito)
    ProgressBar pbDistrito;

    public DataValidationView(BaseFragment baseFragment, View mainView) {
        super(baseFragment, mainView);
    }


    /**
     * Compares the exact text, so case and spaces count, and two empty fields also match, so pair
     * this with the empty checks.
     */
    public boolean passwordsMatch(){
        return mEdtPassword.getText().toString().equals(mEdtRepeatPass.getText().toString());
    }

    public boolean isPasswordEmpty(){
        return mEdtPassword.getText().toString().isEmpty();
    }

    public boolean isRepeatPasswordEmpty(){
        return mEdtRepeatPass.getText().toString().isEmpty();
    }

    /**
     * The whole text must match Patterns.EMAIL_ADDRESS, so an empty field fails.
     */
    public boolean isEmailValid(){
        return Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText()).matches();
    }

    public void setEmail(String email){
        mEdtEmail.setText(email);
    }

    public void setTermsCheckListener(){
        // Checking or unchecking the box both hide the terms error; it only shows again through
        // showTermsError.
        mCbTerms.setOnCheckedChangeListener((button, isChecked) -> hideTermsError());
    }

    @OnClick(R.id.bt_send)
    public void onSendButtonClick(){
        // Only posts ValidationSendEvent; no field is read or checked here.
        getEventBus().post(new ValidationSendEvent());
    }

    @OnClick(R.id.tv_terms)
    public void onTermn(){
        // Posts to the BusProvider instance directly rather than through getEventBus().
        BusProvider.getInstance().post(new TermsClickEvent());
    }
    public String getPassword(){
        return mEdtPassword.getText().toString();
    }

    public boolean isTermsChecked() {
        return mCbTerms.isChecked();
    }

    @OnClick(R.id.fake_password_button)
    public void onFakePasswordButtonClick(){
        // Acts as a clear button. The password watcher sets a close icon only while the field has
        // text, so on an empty field DisplayUtils.countNonNull finds no drawable and the tap does
        // nothing.
        if(DisplayUtils.countNonNull(mEdtPassword.getCompoundDrawables()) > 0){
            mEdtPassword.setText("");
        }
    }

    @OnClick(R.id.fake_repeat_password_button)
    public void onFakeRepeasPassButtonClick(){
        if(DisplayUtils.countNonNull(mEdtRepeatPass.getCompoundDrawables()) > 0){
            mEdtRepeatPass.setText("");
        }
    }

    @OnClick(R.id.fake_email_button)
    public void onFakeEmailButtonClick(){
        // Same rule as the password buttons: the email is cleared only while its close icon is
        // set.
        if(DisplayUtils.countNonNull(mEdtEmail.getCompoundDrawables()) > 0){
            mEdtEmail.setText("");
        }
    }

    /**
     * DNI must be exactly 8 characters and RUT exactly 9, the same lengths as the filters set in
     * setupIdType. Passport and CE pass at any length, even empty. A position with no case, such
     * as no selection, returns false. Example: DNI "1234567" has length 7 and fails.
     */
    public boolean isIdValid() {
        switch (mSpinnerId.getSelectedItemPosition()) {
            case SI_IDTYPE_DNI:
                return mEdtId.getText().toString().length() == 8;
            case SI_IDTYPE_PASSPORT:
            case SI_IDTYPE_CE:
                return true;
            case SI_IDTYPE_RUT:
                return mEdtId.getText().toString().length() == 9;
        }

        return false;
    }

    public void showFullData() {
        // Shows or hides the container that holds the rest of the form as a single block.
        mFullDataContainer.setVisibility(View.VISIBLE);
    }

    public void hideFullData() {
        mFullDataContainer.setVisibility(View.GONE);
    }

    /**
     * These are spinner positions and must follow the order of R.array.id_types_dni_first; isIdValid,
     * showIdErrorForType, getIdType and the selection listener all switch on them.
     */
    private static final int SI_IDTYPE_DNI = 0;
    private static final int SI_IDTYPE_CE = 1;
    private static final int SI_IDTYPE_PASSPORT = 2;
    private static final int SI_IDTYPE_RUT = 3;

    public void animateSendButton() {
        // Shrinks the send container to 30% and fades it out over 400 ms. Only when that ends does
        // it hide the container, disable send and fade the progress bar in from alpha 0 over 300
        // ms.
        mSendContainer.animate()
                .scaleX(.3f)
                .scaleY(.3f)
                .alpha(0)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mSendContainer.setVisibility(View.INVISIBLE);
                        mBtnSend.setEnabled(false);

                        mSendProgressbar.setAlpha(0);
                        mSendProgressbar.setVisibility(View.VISIBLE);
                        // setListener(null) drops any listener left on the progress bar's
                        // animator, because a ViewPropertyAnimator keeps its listener from one
                        // animation to the next.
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
     * Undoes animateSendButton at any stage by hiding the progress bar and restoring scale, alpha,
     * visibility and the enabled send button. Each view is null-checked, so the method also runs
     * when some of them are not bound.
     */
    public void resetSendButton() {
        if(mSendProgressbar != null) {
            mSendProgressbar.setVisibility(View.INVISIBLE);
        }

        if(mSendContainer != null) {
            // The listener is cleared before cancel because cancelling reports an end to the
            // listener. That end callback would hide the container and show the progress bar
            // again.
            mSendContainer.animate().setListener(null).cancel();
            mSendContainer.setScaleX(1f);
            mSendContainer.setScaleY(1f);
            mSendContainer.setAlpha(1);
            mSendContainer.setVisibility(View.VISIBLE);
        }

        if(mBtnSend != null) {
            mBtnSend.setEnabled(true);
        }
    }

    public void showTermsError() {
        mTvTermsError.setVisibility(View.VISIBLE);
    }

    public void hideTermsError() {
        mTvTermsError.setVisibility(View.GONE);
    }

    public void setupIdType() {
        Activity activity = getActivity();

        // With no activity, neither the listener nor the adapter is set, and the spinner stays
        // empty.
        if(activity == null){
            return;
        }

        // The listener is attached before the adapter, so any selection the spinner reports for
        // the new adapter already goes through it.
        mSpinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every type change empties the ID field, so text typed under one type's filters
                // is never checked against another type's rules.
                clearId();
                // The hint is built from the text of the shown item: "N° de " followed by the
                // chosen type's label.
                mIdInputLayout.setHint("N° de " + mSpinnerId.getSelectedItem());


                int typeSelected = mSpinnerId.getSelectedItemPosition();
                switch (typeSelected) {
                    case SI_IDTYPE_DNI:
                        // DNI gets a number keyboard and a limit of 8 characters; setFilters
                        // replaces whatever filters the previous type installed.
                        mEdtId.setInputType(InputType.TYPE_CLASS_NUMBER);
                        mEdtId.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
                        break;
                    case SI_IDTYPE_PASSPORT:
                    case SI_IDTYPE_CE:
                        mEdtId.setInputType(InputType.TYPE_CLASS_TEXT);
                        // Rejects any input that contains a non-alphanumeric character
                        InputFilter textFilter = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // Returning "" drops the whole inserted chunk and returning null
                                // keeps it, so pasting "AB-12" inserts nothing rather than "AB12".
                                for (int i = start; i < end; i++) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        };
                        // Passport and CE share one rule: at most 12 characters, all letters or
                        // digits.
                        mEdtId.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12), textFilter});
                        break;
                    case SI_IDTYPE_RUT:
                        mEdtId.setInputType(InputType.TYPE_CLASS_TEXT);
                        textFilter = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; i++) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                        };
                        // RUT uses the same character check with a 9-character limit, which is the
                        // length isIdValid requires.
                        mEdtId.setFilters(new InputFilter[] {new InputFilter.LengthFilter(9), textFilter});
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Item order comes from R.array.id_types_dni_first and must match the SI_IDTYPE_*
        // positions.
        IdTypeAdapter adapter = new IdTypeAdapter(activity, R.layout.spinner_item, activity.getResources().getStringArray(R.array.id_types_dni_first));

        mSpinnerId.setAdapter(adapter);
    }

    public void clearId(){
        mEdtId.setText("");
    }

    @SuppressWarnings("ConstantConditions")
    public void setupTextWatchers() {
        // Each watcher below follows the same pattern: clear the layout's error, then set or
        // remove the close icon.
        mEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error, so a message stays visible only until the user types.
                mEmailInputLayout.setError("");

                Activity activity = getActivity();

                if(activity == null){
                    return;
                }

                // The end drawable is the close icon while there is text and nothing when the
                // field is empty; the fake email button's click handler relies on this.
                mEdtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, s.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary), null);
            }
        });

        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordInputLayout.setError("");

                Activity activity = getActivity();

                if(activity == null){
                    return;
                }

                mEdtPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, s.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary), null);
                // Removes the star and restores gray color and zero padding, undoing what
                // showPasswordError applied.
                mTvFakePasswordError.setText(mTvFakePasswordError.getText().toString().replace("*", ""));
                mTvFakePasswordError.setTextColor(activity.getResources().getColor(R.color.txtInput_pass_hint_gray));
                mTvFakePasswordError.setPadding(0,0,0,0);
            }
        });

        mEdtRepeatPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRepeatPassInputLayout.setError("");

                Activity activity = getActivity();

                if(activity == null){
                    return;
                }

                mEdtRepeatPass.setCompoundDrawablesWithIntrinsicBounds(null, null, s.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary), null);
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    public void setupUbigeoListeners(){
        // Starts with every level hidden and only the departamento progress bar showing, until
        // showDepartamentos supplies data.
        containerDepartamento.setVisibility(View.GONE);
        pbDepartamento.setVisibility(View.VISIBLE);
        containerProvincia.setVisibility(View.GONE);
        pbProvincia.setVisibility(View.GONE);
        containerDistrito.setVisibility(View.GONE);
        pbDistrito.setVisibility(View.GONE);

        spDepartamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Locks all three spinners and replaces the provincia list with its progress
                    // bar until showProvincias enables them again. The posted position indexes the
                    // list that was passed to showDepartamentos.
                    spDepartamento.setEnabled(false);
                    spProvincia.setEnabled(false);
                    spDistrito.setEnabled(false);
                    containerProvincia.setVisibility(View.GONE);
                    pbProvincia.setVisibility(View.VISIBLE);
                getEventBus().post(new Amount(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spProvincia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same lock as the departamento level, one step down: the distrito list waits
                // behind its progress bar until showDistritos runs.
                spDepartamento.setEnabled(false);
                spProvincia.setEnabled(false);
                spDistrito.setEnabled(false);
                containerDistrito.setVisibility(View.GONE);
                pbDistrito.setVisibility(View.VISIBLE);
                getEventBus().post(new ProvinceSelectedEvent(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spDistrito.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Distrito is the last level, so selecting one only posts its position and locks
                // nothing.
                getEventBus().post(new PageNumber(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the spinner with getNombreUbigeo names in list order, so spinner position i is list
     * element i. That is the index the departamento listener posts.
     */
    public void showDepartamentos(@NonNull ArrayList<LocationData> locationDataArrayList, @NonNull String previousInfo){
        FragmentActivity activity = getActivity();

        if(activity == null){
            return;
        }

        ArrayList<String> departamentos = new ArrayList<>();

        for(LocationData data : locationDataArrayList){
            departamentos.add(data.getNombreUbigeo());
        }

        containerDepartamento.setVisibility(View.VISIBLE);
        pbDepartamento.setVisibility(View.GONE);
        // Calling toArray with an array of exactly the list size fills that array and returns it.
        String[] arrayDepartamentos = new String[departamentos.toArray().length];
        IdTypeAdapter adapter = new IdTypeAdapter(activity, R.layout.spinner_item, departamentos.toArray(arrayDepartamentos));
        spDepartamento.setAdapter(adapter);
        // Enables all three spinners again, undoing the lock the selection listeners set.
        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
        // An empty previousInfo keeps the default selection. Otherwise the first element whose
        // getIdUbigeo equals it, ignoring case, is selected; with ids "01" and "02" and
        // previousInfo "02", position 1 is selected.
        if(!previousInfo.isEmpty()) {
            for (int i = 0; i < locationDataArrayList.toArray().length; i++) {
                if(locationDataArrayList.get(i).getIdUbigeo().equalsIgnoreCase(previousInfo)){
                    spDepartamento.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same steps as showDepartamentos, applied to the provincia level and its container and
     * progress bar.
     */
    public void showProvincias(@NonNull ArrayList<LocationData> locationDataArrayList, @NonNull String previousInfo){
        FragmentActivity activity = getActivity();

        if(activity == null){
            return;
        }

        ArrayList<String> provincias = new ArrayList<>();

        for(LocationData data : locationDataArrayList){
            provincias.add(data.getNombreUbigeo());
        }

        containerProvincia.setVisibility(View.VISIBLE);
        pbProvincia.setVisibility(View.GONE);
        String[] arrayProvincias = new String[provincias.toArray().length];
        IdTypeAdapter adapter = new IdTypeAdapter(activity, R.layout.spinner_item, provincias.toArray(arrayProvincias));
        spProvincia.setAdapter(adapter);
        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
        if(!previousInfo.isEmpty()) {
            for (int i = 0; i < locationDataArrayList.toArray().length; i++) {
                if(locationDataArrayList.get(i).getIdUbigeo().equalsIgnoreCase(previousInfo)){
                    spProvincia.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same steps again for the last level. It enables all three spinners, which the provincia
     * listener had locked.
     */
    public void showDistritos(@NonNull ArrayList<LocationData> locationDataArrayList, @NonNull String previousInfo){
        FragmentActivity activity = getActivity();

        if(activity == null){
            return;
        }

        ArrayList<String> distritos = new ArrayList<>();

        for(LocationData data : locationDataArrayList){
            distritos.add(data.getNombreUbigeo());
        }

        containerDistrito.setVisibility(View.VISIBLE);
        pbDistrito.setVisibility(View.GONE);
        String[] arrayDistritos = new String[distritos.toArray().length];
        IdTypeAdapter adapter = new IdTypeAdapter(activity, R.layout.spinner_item, distritos.toArray(arrayDistritos));
        spDistrito.setAdapter(adapter);
        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
        if(!previousInfo.isEmpty()) {
            for (int i = 0; i < locationDataArrayList.toArray().length; i++) {
                if(locationDataArrayList.get(i).getIdUbigeo().equalsIgnoreCase(previousInfo)){
                    spDistrito.setSelection(i);
                    break;
                }
            }
        }
    }

    public boolean isIdEmpty() {
        return mEdtId.getText().toString().isEmpty();
    }

    public boolean isEmailEmpty() {
        return mEdtEmail.getText().toString().isEmpty();
    }

    /**
     * Passing "" clears the message, as the text watchers do.
     */
    public void showEmailError(String error) {
        mEmailInputLayout.setError(error);
    }

    public void showPasswordError(String error) {
        // With no activity it returns before touching any view, so even the layout error is not
        // set.
        Activity activity = getActivity();

        if(activity == null){
            return;
        }

        mPasswordInputLayout.setError(error);
        // Existing stars are removed before one is added, so repeated calls keep a single leading
        // star.
        mTvFakePasswordError.setText("*" + mTvFakePasswordError.getText().toString().replace("*", ""));
        mTvFakePasswordError.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // A single-space error gets no top padding; any other text gets 10 dp converted with
        // DisplayUtils.dpToPx.
        mTvFakePasswordError.setPadding(0, error.equalsIgnoreCase(" ") ? 0 : DisplayUtils.dpToPx(10), 0,0);
    }

    public void showRepeatPasswordError(String error) {
        mRepeatPassInputLayout.setError(error);
    }

    public void showIdError(String error) {
        mIdInputLayout.setError(error);
    }

    public void showIdErrorForType() {
        String error = null;

        // Only DNI and RUT have messages. For passport, CE or no selection the error stays null
        // and nothing is shown, which matches isIdValid accepting those types.
        switch (mSpinnerId.getSelectedItemPosition()) {
            case SI_IDTYPE_DNI:
                error = "*Ingresa un DNI válido";
                break;
            case SI_IDTYPE_RUT:
                error = "*Ingresa un RUT válido";
                break;
        }

        if(error != null) {
            showIdError(error);
        }
    }

    public String getEmail() {
        return mEdtEmail.getText().toString();
    }

    public String getIdType() {
        String idType = "";

        // Maps the spinner position to a short type code: DNI, PS, CE or RT. Any other position
        // returns "".
        switch (mSpinnerId.getSelectedItemPosition()) {
            case SI_IDTYPE_DNI:
                idType = "DNI";
                break;
            case SI_IDTYPE_PASSPORT:
                idType = "PS";
                break;
            case SI_IDTYPE_CE:
                idType = "CE";
                break;
            case SI_IDTYPE_RUT:
                idType = "RT";
                break;
        }

        return idType;
    }

    public String getId() {
        return mEdtId.getText().toString();
    }

    public boolean isPasswordLengthValid() {
        // At least 8 chars, so "abc12345" passes and "abc1234" fails.
        return mEdtPassword.getText().toString().length() >= 8;
    }

    public boolean isRepeatPasswordLengthValid() {
        return mEdtRepeatPass.getText().toString().length() >= 8;
    }

    public void clearPasswords() {
        // Each setText fires the password watchers, which clear the errors, drop the close icons
        // and reset the password label.
        mEdtPassword.setText("");
        mEdtRepeatPass.setText("");
    }

    public void enableFields(){
        // Only the email, password, terms and send views change. The ID field, its spinner and the
        // location spinners keep their current state.
        mEdtEmail.setEnabled(true);
        mEdtPassword.setEnabled(true);
        mEdtRepeatPass.setEnabled(true);
        mCbTerms.setEnabled(true);
        mTvTerms.setEnabled(true);
        mBtnEmail.setEnabled(true);
        mBtnPassword.setEnabled(true);
        mBtnRepeatPass.setEnabled(true);
        mBtnSend.setEnabled(true);
    }

    public void disableFields(){
        mEdtEmail.setEnabled(false);
        mEdtPassword.setEnabled(false);
        mEdtRepeatPass.setEnabled(false);
        mCbTerms.setEnabled(false);
        mTvTerms.setEnabled(false);
        mBtnEmail.setEnabled(false);
        mBtnPassword.setEnabled(false);
        mBtnRepeatPass.setEnabled(false);
        mBtnSend.setEnabled(false);
    }
}
