/*
 * Binds the views of a sign-up form and lets its caller read fields, run validity checks, set or
 * clear errors and lock the form, while user actions leave as events on a bus. Three location
 * spinners form a chain. Picking a departamento hides the provincia list behind a progress bar,
 * disables all three spinners and posts an Amount event, and setProvincias later shows the new
 * list and re-enables them. A provincia pick and setDistritos work the same way. The selected
 * position of the id-type spinner decides the id field's input rules, the result of isIdValid and
 * the code from getIdType. Gender is kept in a string field, the birth date in a shared Calendar,
 * and the join button posts its click event after a 300 ms delay.
 */
package com.torvelor.mvp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.BusProvider;
import app.util.CalendarUtils;

import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.myprofile.LocationData;
import com.google.android.material.textfield.TextInputLayout;

import app.movies.ui.IdTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.ui.FilterController;

import app.events.ProvinceSelectedEvent;
import app.events.TermsClickEvent;
import events.JoinUsClickEvent;
import app.events.Amount;
import app.events.PageNumber;

public class JoinUsView extends FragmentViewHolder {

    @BindView(R.id.distrito_container)
    View containerDistrito;

    @BindView(R.id.provincia_container)
    View containerProvincia;

    @BindView(R.id.departamento_container)
    View containerDepartamento;

    @BindView(R.id.cel_inputLayout)
    TextInputLayout mCelInputLayout;

    @BindView(R.id.dob_inputLayout)
    TextInputLayout mDoBInputLayout;

    @BindView(R.id.email_inputLayout)
    TextInputLayout mEmailInputLayout;

    @BindView(R.id.first_last_name_inputLayout)
    TextInputLayout mFLNInputLayout;

    @BindView(R.id.id_inputLayout)
    TextInputLayout mIdInputLayout;

    @BindView(R.id.name_inputLayout)
    TextInputLayout mNameInputLayout;

    @BindView(R.id.password_inputLayout)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.second_last_name_inputLayout)
    TextInputLayout mSLNInputLayout;

    @BindView(R.id.fake_cel_button)
    View mFakeCellButton;

    @BindView(R.id.fake_email_button)
    View mFakeEmailButton;

    @BindView(R.id.fake_first_last_name_button)
    View mFakeFLNButton;

    @BindView(R.id.fake_id_button)
    View mFakeIdButton;

    @BindView(R.id.fake_name_button)
    View mFakeNameButton;

    @BindView(R.id.fake_second_last_name_button)
    View mFakeSLNButton;

    @BindView(R.id.edt_cel)
    EditText mEdtCel;

    @BindView(R.id.edt_dob)
    EditText mEdtDoB;

    @BindView(R.id.edt_email)
    AutoCompleteTextView mEdtEmail;

    @BindView(R.id.edt_first_last_name)
    EditText mEdtFLN;

    @BindView(R.id.edt_id)
    EditText mEdtId;

    @BindView(R.id.edt_name)
    EditText mEdtName;

    @BindView(R.id.edt_password)
    EditText mEdtPassword;

    @BindView(R.id.edt_second_last_name)
    EditText mEdtSLN;

    @BindView(R.id.cb_newsletter)
    CheckBox mCbNewsletter;

    @BindView(R.id.cb_terms)
    CheckBox mCbTerms;

    @BindView(R.id.id_spinner)
    Spinner mSpinnerId;

    @BindView(R.id.id_spinner_departamento)
    Spinner spDepartamento;

    @BindView(R.id.id_spinner_distrito)
    Spinner spDistrito;

    @BindView(R.id.id_spinner_provincia)
    Spinner spProvincia;

    @BindView(R.id.bt_join_us)
    View mJoinUsButton;

    @BindView(R.id.join_us_button_container)
    View mJoinUsContainer;

    @BindView(R.id.join_us_progressbar)
    ProgressBar mProgressBarJoinUs;

    @BindView(R.id.tv_benefits_universe)
    TextView mTvBenefitsUniverse;

    @BindView(R.id.tv_favourite_cinema)
    TextView mTvFavouriteCinema;

    @BindView(R.id.tv_gender_error)
    TextView mTvGenderError;

    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    @BindView(R.id.tv_terms_error)
    TextView mTvTermsError;

    @BindView(R.id.gender_male)
    View mGenderMaleView;

    @BindView(R.id.gender_female)
    View mGenderFemaleView;

    @BindView(R.id.gender_male_container)
    View mGenderMaleContainer;

    @BindView(R.id.gender_female_container)
    View mGenderFemaleContainer;

    @BindView(R.id.progressBar_provincia)
    ProgressBar pbProvincia;

    @BindView(R.id.progressBar_distrito)
    ProgressBar pbDistrito;

    @BindView(R.id.progressBar_departamento)
    ProgressBar pbDepartamento;

    @BindView(R.id.btFavoriteTheater)
    View mBtFavoriteTheater;

    /**
     * Created only by showFavoriteTheaters and null until then, so setFavoriteTheaterEnabled may
     * only be called after that method has run.
     */
    private FilterController favoriteTheaterSelector;
    /**
     * Starts at the current date and time. onDoBEditClick seeds the picker from it and writes the
     * chosen day back into it, and isBirthdateValid reads it, so before any pick the check runs on
     * today's date.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Holds "M", "F" or the empty string for no choice; isGenderSelected and getGender read it
     * directly.
     */
    private String gender = "";

    public JoinUsView(BaseFragment baseFragment, View view) {
        super(baseFragment, view);
    }

    /**
     * The gender value changes at once, but the two tiles are repainted only 300 ms later through
     * the view's handler. Any other id clears the choice and greys both tiles. With no activity the
     * method returns before hiding the gender error or changing anything.
     */
    private void setGenderSelection(int genderId) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        hideGenderError();

        switch (genderId) {
            case R.id.gender_male_container:
                gender = "M";

                // The lambda captures the local activity, so the delayed repaint uses the activity
                // seen when the tile was clicked.
                getHandler().postDelayed(() -> {
                    mGenderMaleContainer.setBackground(activity.getDrawable(R.drawable.white_ripple));
                    mGenderFemaleContainer.setBackground(activity.getDrawable(R.drawable.primary_blue_ripple));
                    mGenderMaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_blue_rounded_rectangle));
                    mGenderFemaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_gray_rounded_rectangle));
                }, 300);

                break;
            case R.id.gender_female_container:
                gender = "F";

                getHandler().postDelayed(() -> {
                    mGenderMaleContainer.setBackground(activity.getDrawable(R.drawable.primary_blue_ripple));
                    mGenderFemaleContainer.setBackground(activity.getDrawable(R.drawable.white_ripple));
                    mGenderMaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_gray_rounded_rectangle));
                    mGenderFemaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_blue_rounded_rectangle));
                }, 300);
                break;
            default:

                getHandler().postDelayed(() -> {
                    mGenderMaleContainer.setBackground(activity.getDrawable(R.drawable.primary_blue_ripple));
                    mGenderFemaleContainer.setBackground(activity.getDrawable(R.drawable.primary_blue_ripple));
                    mGenderMaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_gray_rounded_rectangle));
                    mGenderFemaleView.setBackground(activity.getResources().getDrawable(R.drawable.gender_gray_rounded_rectangle));
                }, 300);

                gender = "";
                break;
        }
    }

    /**
     * Clears the layout's error after every edit but leaves the trailing icon alone;
     * setupErrorWatchers uses it for the password and birth date fields. getEditText() must return
     * a field, so the layout needs an EditText child.
     */
    private void addClearErrorWatcher(TextInputLayout inputLayout) {
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayout.setError("");
                getActivity();
            }
        });
    }

    /**
     * Besides clearing the error after each edit, shows the close icon at the end of the field
     * while it holds text and removes it when the text is empty. For example, typing "a" shows the
     * icon and deleting back to "" hides it.
     */
    private void addClearIconWatcher(TextInputLayout inputLayout) {
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                inputLayout.setError("");

                // The error is cleared even when there is no activity; only the icon update is
                // skipped.
                Activity activity = getActivity();

                if (activity == null) {
                    return;
                }

                // Left, top and bottom are passed as null, so any other compound drawable on the
                // field is replaced on each edit.
                inputLayout.getEditText().setCompoundDrawablesWithIntrinsicBounds
                        (
                                null,
                                null,
                                s.length() == 0 ? null : activity.getDrawable(R.drawable.ic_close_primary),
                                null
                        );
            }
        });
    }

    public String getSecondLastName() {
        return mEdtSLN.getText().toString();
    }

    public String getPassword() {
        return mEdtPassword.getText().toString();
    }

    public boolean isTermsChecked() {
        return mCbTerms.isChecked();
    }

    /**
     * Only the length is checked for the first two id types. Position 0 needs exactly 9 characters
     * and position 1 exactly 8, the same caps the LengthFilter in setupIdSpinner sets, so 7 digits
     * at position 1 fail. Positions 2 and 3 accept any text, even empty. Any other position fails,
     * including the -1 a spinner reports with nothing selected.
     */
    public boolean isIdValid() {
        switch (mSpinnerId.getSelectedItemPosition()) {
            case 0:
                return mEdtId.getText().toString().length() == 9;
            case 1:
                return mEdtId.getText().toString().length() == 8;
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the length counts: eight or more characters of any kind pass.
     */
    public boolean isPasswordValid() {
        return mEdtPassword.getText().toString().length() >= 8;
    }

    public void hideGenderError() {
        mTvGenderError.setVisibility(View.GONE);
    }

    /**
     * Shrinks the button container to 30% while fading it out over 400 ms. Only when that ends
     * does it hide the container, disable the button and fade the progress bar in over 300 ms, so
     * the button stays enabled during the first animation. resetJoinUsButton reverses each of
     * these steps.
     */
    public void showJoinUsProgress() {
        mJoinUsContainer.animate()
                .scaleX(.3f)
                .scaleY(.3f)
                .alpha(0f)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mJoinUsContainer.setVisibility(View.INVISIBLE);

                        mJoinUsButton.setEnabled(false);
                        // Alpha is zeroed before the bar becomes visible so that it fades in
                        // instead of appearing at once.
                        mProgressBarJoinUs.setAlpha(0f);

                        mProgressBarJoinUs.setVisibility(View.VISIBLE);
                        // The bar's animator gets a null listener so that no listener left from an
                        // earlier animation on the same view runs when this fade ends.
                        mProgressBarJoinUs.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(null)
                                .start();
                    }
                }).start();
    }

    public void hideTermsError() {
        mTvTermsError.setVisibility(View.GONE);
    }

    /**
     * Starts with all three spinner containers hidden and only the departamento progress bar
     * shown, waiting for setDepartamentos. Each departamento or provincia pick disables all three
     * spinners until the matching set method re-enables them, so no second pick can start while a
     * list is loading. Setting a spinner's adapter usually makes it report its first item, so each
     * set method tends to start loading the next level for position 0.
     */
    public void setupLocationSpinners() {
        containerDepartamento.setVisibility(View.GONE);
        pbDepartamento.setVisibility(View.VISIBLE);

        containerProvincia.setVisibility(View.GONE);
        pbProvincia.setVisibility(View.GONE);

        containerDistrito.setVisibility(View.GONE);
        pbDistrito.setVisibility(View.GONE);

        spDepartamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                spDepartamento.setEnabled(false);
                spProvincia.setEnabled(false);
                spDistrito.setEnabled(false);

                // The old provincia list goes behind its progress bar, while the distrito level is
                // left as it is.
                containerProvincia.setVisibility(View.GONE);
                pbProvincia.setVisibility(View.VISIBLE);
                // The event carries only the index i, a position in the list last passed to
                // setDepartamentos; for example, 2 is its third entry.
                getEventBus().post(new Amount(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spProvincia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                spDepartamento.setEnabled(false);
                spProvincia.setEnabled(false);
                spDistrito.setEnabled(false);

                containerDistrito.setVisibility(View.GONE);
                pbDistrito.setVisibility(View.VISIBLE);
                // As with departamentos, only the index into the list from setProvincias is sent.
                getEventBus().post(new ProvinceSelectedEvent(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spDistrito.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A distrito pick disables nothing and starts no loading; it only reports the
                // index.
                getEventBus().post(new PageNumber(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Delegates to CalendarUtils using the shared calendar rather than the field's text, so
     * editing the text does not change the result.
     */
    public boolean isBirthdateValid() {
        return CalendarUtils.isValidBirthDate(calendar);
    }

    /**
     * Compares the text with the placeholder "DD-MM-AAAA" ignoring case; any other text, including
     * empty, counts as filled.
     */
    public boolean isBirthdateFilled() {
        return !mEdtDoB.getText().toString().equalsIgnoreCase("DD-MM-AAAA");
    }

    public boolean isEmailEmpty() {
        return mEdtEmail.getText().toString().isEmpty();
    }

    public boolean isFirstLastNameEmpty() {
        return mEdtFLN.getText().toString().isEmpty();
    }

    public boolean isGenderSelected() {
        return !gender.isEmpty();
    }

    public boolean isIdEmpty() {
        return mEdtId.getText().toString().isEmpty();
    }

    /**
     * Clicking the tile that is already selected does nothing, so a click never deselects and no
     * repaint is queued.
     */
    @OnClick(R.id.gender_female_container)
    public void OnGenderFemaleClick() {
        if (!gender.equalsIgnoreCase("F")) {
            setGenderSelection(R.id.gender_female_container);
        }
    }

    /**
     * Same rule as the female tile: only a change to "M" calls setGenderSelection.
     */
    @OnClick(R.id.gender_male_container)
    public void OnGenderMaleClick() {
        if (!gender.equalsIgnoreCase("M")) {
            setGenderSelection(R.id.gender_male_container);
        }
    }

    /**
     * Uses BusProvider.getInstance() directly, while the form's other events go through
     * getEventBus().
     */
    @OnClick(R.id.tv_terms)
    public void OnTermAndCon() {
        BusProvider.getInstance().post(new TermsClickEvent());
    }

    public boolean isNameEmpty() {
        return mEdtName.getText().toString().isEmpty();
    }

    public boolean isPasswordEmpty() {
        return mEdtPassword.getText().toString().isEmpty();
    }

    public boolean isSecondLastNameEmpty() {
        return mEdtSLN.getText().toString().isEmpty();
    }

    /**
     * The phone number is optional. Empty passes; otherwise exactly 9 characters are needed, so 8
     * fail and 9 pass. Which characters they are is not checked here.
     */
    public boolean isCelValid() {
        return mEdtCel.getText().toString().isEmpty() || mEdtCel.getText().toString().length() == 9;
    }

    /**
     * Matches the whole text against Android's Patterns.EMAIL_ADDRESS, so an empty field fails
     * here as well as counting as empty in isEmailEmpty.
     */
    public boolean isEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText()).matches();
    }

    public void setFavouriteCinema(String cinemaName) {
        mTvFavouriteCinema.setText(cinemaName);
    }

    /**
     * Throws NullPointerException if showFavoriteTheaters has not yet created the selector.
     */
    public void setFavoriteTheaterEnabled(boolean enabled) {
        favoriteTheaterSelector.setHasSelection(enabled);
    }

    /**
     * Any change to the terms box, checking or unchecking, hides the terms error.
     */
    public void setupTermsListener() {
        mCbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideTermsError();
            }
        });
    }

    /**
     * Builds the spinner labels from getNombreUbigeo() in the order given, so the index in later
     * Amount events points into this list. Installing the adapter comes with re-enabling all three
     * spinners, which undoes the lock taken when a level starts loading. A null list throws; an
     * empty one gives an empty spinner.
     */
    public void setDepartamentos(ArrayList<LocationData> departamentos) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ArrayList<String> values = new ArrayList<>();

        for (LocationData departamento: departamentos) {
            values.add(departamento.getNombreUbigeo());
        }

        containerDepartamento.setVisibility(View.VISIBLE);
        pbDepartamento.setVisibility(View.GONE);

        IdTypeAdapter adapter = new IdTypeAdapter(
                activity,
                R.layout.spinner_item,
                values.toArray(new String[0]));

        spDepartamento.setAdapter(adapter);

        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
    }

    /**
     * Follows the pattern of setDepartamentos for the last level and also re-enables all three
     * spinners, ending the lock taken when a provincia was picked.
     */
    public void setDistritos(ArrayList<LocationData> distritos) {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ArrayList<String> values = new ArrayList<>();

        for (LocationData distrito: distritos) {
            values.add(distrito.getNombreUbigeo());
        }

        containerDistrito.setVisibility(View.VISIBLE);
        pbDistrito.setVisibility(View.GONE);

        IdTypeAdapter adapter = new IdTypeAdapter(
                activity,
                R.layout.spinner_item,
                values.toArray(new String[0]));

        spDistrito.setAdapter(adapter);

        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
    }

    /**
     * Runs its body only once; later calls with new filterData or cinema are ignored because the
     * selector already exists. The new selector starts with no selection and the
     * join_us_favorite_button label, and its click handling is set up with the parent fragment's
     * FragmentManager.
     */
    public void showFavoriteTheaters(ArrayList<CinemaFilterData> filterData, String cinema) {
        if (favoriteTheaterSelector == null) {
            favoriteTheaterSelector = new FilterController(mBtFavoriteTheater, 7, cinema);
            favoriteTheaterSelector.setPrimaryFilters(filterData);
            favoriteTheaterSelector.setHasSelection(false);
            favoriteTheaterSelector.setupClickListener(getFragment().getParentFragmentManager());
            favoriteTheaterSelector.updateFilterLabel(null, -1, R.string.join_us_favorite_button);
        }
    }

    /**
     * Same steps as setDepartamentos for the middle level: show the list, hide its progress bar
     * and re-enable all three spinners.
     */
    public void setProvincias(ArrayList<LocationData> provincias) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ArrayList<String> values = new ArrayList<>();

        for (LocationData provincia: provincias) {
            values.add(provincia.getNombreUbigeo());
        }

        containerProvincia.setVisibility(View.VISIBLE);
        pbProvincia.setVisibility(View.GONE);

        IdTypeAdapter adapter = new IdTypeAdapter(
                activity,
                R.layout.spinner_item,
                values.toArray(new String[0]));

        spProvincia.setAdapter(adapter);

        spDepartamento.setEnabled(true);
        spProvincia.setEnabled(true);
        spDistrito.setEnabled(true);
    }

    /**
     * The listener is set before the adapter, so the first selection reported after the adapter is
     * attached already configures the id field. With no activity, neither is set up.
     */
    public void setupIdSpinner() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        mSpinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each type change first clears the id, because text valid for one type, such as
                // letters, may break the rules of the next.
                clearId();
                // The hint is built from the label of the selected array item.
                mIdInputLayout.setHint("N° de " + mSpinnerId.getSelectedItem());

                switch (mSpinnerId.getSelectedItemPosition()) {
                    case 0:
                        mEdtId.setInputType(InputType.TYPE_CLASS_TEXT);

                        // Rejects a whole inserted chunk if any character in it is not a letter or
                        // digit. Pasting "12-3" inserts nothing, while "123" passes unchanged,
                        // because returning null keeps the source.
                        InputFilter alphaNumericFilter1 = new InputFilter() {
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; i++) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }

                                return null;
                            }
                        };

                        // The length filter comes first and caps the field at 9 characters, the
                        // exact length isIdValid requires for this type.
                        mEdtId.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(9), alphaNumericFilter1});
                        break;
                    case 1:
                        // Number input capped at 8 characters, the length isIdValid requires for
                        // position 1.
                        mEdtId.setInputType(InputType.TYPE_CLASS_NUMBER);
                        mEdtId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        break;

                    case 2:
                    case 3:
                        mEdtId.setInputType(InputType.TYPE_CLASS_TEXT);

                        InputFilter alphaNumericFilter = new InputFilter() {
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                for (int i = start; i < end; i++) {
                                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                                        return "";
                                    }
                                }

                                return null;
                            }
                        };

                        // Types 2 and 3 allow up to 12 letters or digits, and isIdValid accepts
                        // any length for them.
                        mEdtId.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(12), alphaNumericFilter});
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The labels come from R.array.id_types, and their order must match the positions used by
        // isIdValid, showIdTypeError and getIdType.
        IdTypeAdapter adapter = new IdTypeAdapter(
                activity,
                R.layout.spinner_item,
                activity.getResources().getStringArray(R.array.id_types));

        mSpinnerId.setAdapter(adapter);
    }

    /**
     * Six text fields get the close icon plus error clearing, while password and birth date get
     * error clearing only. Each call adds another watcher to every field, so this belongs in
     * one-time setup.
     */
    public void setupErrorWatchers() {
        addClearIconWatcher(mNameInputLayout);
        addClearIconWatcher(mFLNInputLayout);
        addClearIconWatcher(mSLNInputLayout);
        addClearIconWatcher(mEmailInputLayout);
        addClearIconWatcher(mCelInputLayout);
        addClearIconWatcher(mIdInputLayout);

        addClearErrorWatcher(mPasswordInputLayout);
        addClearErrorWatcher(mDoBInputLayout);
    }

    public void setCelError(String cel) {
        mCelInputLayout.setError(cel);
    }

    public void setDoBError(String doB) {
        mDoBInputLayout.setError(doB);
    }

    public void setEmailError(String email) {
        mEmailInputLayout.setError(email);
    }

    public void setFLNError(String error) {
        mFLNInputLayout.setError(error);
    }

    public void clearEmail() {
        mEdtEmail.setText("");
    }

    public void showGenderError() {
        mTvGenderError.setVisibility(View.VISIBLE);
    }

    public void clearFLN() {
        mEdtFLN.setText("");
    }

    public void setIdError(String idError) {
        mIdInputLayout.setError(idError);
    }

    public void clearId() {
        mEdtId.setText("");
    }

    /**
     * Sets a message only for positions 0 and 1; for the other types it returns and leaves the
     * current error in place.
     */
    public void showIdTypeError () {
        String errorMessage;

        switch (mSpinnerId.getSelectedItemPosition()) {
            case 0:
                errorMessage = "*Ingresa un RUT válido";
                break;
            case 1:
                errorMessage = "*Ingresa un DNI válido";
                break;
            default:
                return;
        }

        setIdError(errorMessage);
    }

    public void clearName() {
        mEdtName.setText("");
    }

    /**
     * Reverses showJoinUsProgress from any point. The container's listener is removed before the
     * cancel, so the pending end callback cannot hide the container or disable the button again
     * after the reset. Null checks let this run when the views are not bound.
     */
    public void resetJoinUsButton() {
        if (mProgressBarJoinUs != null) {
            mProgressBarJoinUs.setVisibility(View.INVISIBLE);
        }

        if (mJoinUsContainer != null) {
            mJoinUsContainer.animate().setListener(null).cancel();
            mJoinUsContainer.setScaleX(1f);
            mJoinUsContainer.setScaleY(1f);
            mJoinUsContainer.setAlpha(1f);
            mJoinUsContainer.setVisibility(View.VISIBLE);
        }

        if (mJoinUsButton != null) {
            mJoinUsButton.setEnabled(true);
        }
    }

    public void clearPassword() {
        mEdtPassword.setText("");
    }

    public void setNameError(String nameError) {
        mNameInputLayout.setError(nameError);
    }

    /**
     * Opens the picker on the date held in calendar, which is today until a date is picked, and
     * caps the picker at the current time so no future date can be chosen.
     */
    @OnClick(R.id.dob_edit)
    public void onDoBEditClick() {

        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        DatePickerDialog.OnDateSetListener date =
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are set, so the time of day stays as it was
                        // when calendar was created. monthOfYear is zero-based, as Calendar.MONTH
                        // expects.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // The field shows a four-digit year, then two-digit month and day joined
                        // by dashes; month index 2 shows as 03. getDoB returns this text.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        mEdtDoB.setText(format.format(calendar.getTime()));
                    }
                };

        DatePickerDialog dp = new DatePickerDialog(activity, R.style.DatePickerTheme, date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dp.getDatePicker().setMaxDate(new Date().getTime());
        dp.show();
    }

    /**
     * Clears the phone field; its watcher then clears the error and removes the close icon.
     */
    @OnClick(R.id.fake_cel_button)
    public void onFakeCelButtonClick() {
        mEdtCel.setText("");
    }

    /**
     * Like the other clear handlers, relies on the field's watcher to drop the icon and error once
     * the text is empty.
     */
    @OnClick(R.id.fake_email_button)
    public void onFakeEmailButtonClick() {
        clearEmail();
    }

    @OnClick(R.id.fake_first_last_name_button)
    public void onFakeFLNButtonClick(){
        clearFLN();
    }

    @OnClick(R.id.fake_id_button)
    public void onFakeIdButtonClick() {
        clearId();
    }

    @OnClick(R.id.fake_name_button)
    public void onFakeNamesButtonClick() {
        clearName();
    }

    @OnClick(R.id.fake_second_last_name_button)
    public void onFakeSLNButtonClick() {
        clearSecondLastName();
    }

    /**
     * Each click schedules its own event on a new Handler for the current thread's looper; the
     * button is disabled only later, when showJoinUsProgress finishes its first animation.
     */
    @OnClick(R.id.bt_join_us)
    public void onJoinUsButtonClicked() {
        new Handler().postDelayed(() -> getEventBus().post(new JoinUsClickEvent()), 300);
    }

    public void clearSecondLastName() {
        mEdtSLN.setText("");
    }

    public void setPasswordError(String passwordError) {
        mPasswordInputLayout.setError(passwordError);
    }

    /**
     * Disables the text inputs, id spinner, gender tiles, checkboxes, text links, join button and
     * clear buttons; the location spinners and mBtFavoriteTheater are not touched.
     */
    public void disableForm() {
        mEdtName.setEnabled(false);
        mEdtFLN.setEnabled(false);
        mEdtSLN.setEnabled(false);
        mEdtEmail.setEnabled(false);
        mEdtCel.setEnabled(false);
        mEdtPassword.setEnabled(false);
        mSpinnerId.setEnabled(false);
        mEdtId.setEnabled(false);
        mGenderMaleContainer.setEnabled(false);
        mGenderFemaleContainer.setEnabled(false);
        mEdtDoB.setEnabled(false);
        mTvFavouriteCinema.setEnabled(false);
        mCbNewsletter.setEnabled(false);
        mCbTerms.setEnabled(false);
        mTvBenefitsUniverse.setEnabled(false);
        mTvTerms.setEnabled(false);
        mJoinUsButton.setEnabled(false);
        mFakeEmailButton.setEnabled(false);
        mFakeCellButton.setEnabled(false);
        mFakeNameButton.setEnabled(false);
        mFakeSLNButton.setEnabled(false);
        mFakeFLNButton.setEnabled(false);
        mFakeIdButton.setEnabled(false);
    }

    public void setSecondLastNameError(String message) {
        mSLNInputLayout.setError(message);
    }

    /**
     * Re-enables the same views disableForm turns off; the join button's animation state is left
     * to resetJoinUsButton.
     */
    public void enableForm() {
        mEdtName.setEnabled(true);
        mEdtFLN.setEnabled(true);
        mEdtSLN.setEnabled(true);
        mEdtEmail.setEnabled(true);
        mEdtCel.setEnabled(true);
        mEdtPassword.setEnabled(true);
        mSpinnerId.setEnabled(true);
        mEdtId.setEnabled(true);
        mGenderMaleContainer.setEnabled(true);
        mGenderFemaleContainer.setEnabled(true);
        mEdtDoB.setEnabled(true);
        mTvFavouriteCinema.setEnabled(true);
        mCbNewsletter.setEnabled(true);
        mCbTerms.setEnabled(true);
        mTvBenefitsUniverse.setEnabled(true);
        mTvTerms.setEnabled(true);
        mJoinUsButton.setEnabled(true);
        mFakeEmailButton.setEnabled(true);
        mFakeCellButton.setEnabled(true);
        mFakeNameButton.setEnabled(true);
        mFakeSLNButton.setEnabled(true);
        mFakeFLNButton.setEnabled(true);
        mFakeIdButton.setEnabled(true);
    }

    public void showTermsError() {
        mTvTermsError.setVisibility(View.VISIBLE);
    }

    public String getCel() {
        return mEdtCel.getText().toString();
    }

    /**
     * Returns the field's text, in yyyy-MM-dd form after a pick, otherwise whatever the field held
     * before.
     */
    public String getDoB() {
        return mEdtDoB.getText().toString();
    }

    public String getEmail() {
        return mEdtEmail.getText().toString();
    }

    public String getFirstLastName() {
        return mEdtFLN.getText().toString();
    }

    /**
     * Returns "M", "F" or empty. The value changes at once in setGenderSelection, even while the
     * tile repaint is still pending.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Maps the spinner position to the code sent with the id: 0 gives "RT", 1 "DNI", 2 "CE" and 3
     * "PS", and no selection gives an empty string.
     */
    public String getIdType() {
        switch (mSpinnerId.getSelectedItemPosition()) {
            case 0:
                return "RT";
            case 1:
                return "DNI";
            case 2:
                return "CE";
            case 3:
                return "PS";
            default:
                return "";
        }
    }

    public String getId() {
        return mEdtId.getText().toString();
    }

    public String getName() {
        return mEdtName.getText().toString();
    }
}
