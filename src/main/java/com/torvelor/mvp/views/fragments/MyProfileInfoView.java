/*
 * Holds the profile form's bound views and moves data both ways. Setters fill the fields, spinners
 * and checkbox from loaded data, and the getters and the two build methods read them back into a
 * ProfileDataRequest. Each button click first wipes the five input-layout errors and then posts a
 * numbered Quantity on the event bus, so any error the receiver sets through the setXxxError
 * methods lands on a clean form. Cinema and location spinner items arrive as string arrays. The
 * department and province listeners let the caller refill the next level when a choice changes.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.ProfileData;
import com.torvelor.network.models.myprofile.ProfileDataRequest;

import app.base.FragmentViewHolder;
import app.events.Quantity;
import app.movies.ui.IdTypeAdapter;
import app.ui.base.BaseFragment;

/**
 * The member's data form: contact data, civil status, favourite cinema, department, province and
 * district, newsletter, and the password change. Save posts Quantity(2), the password change
 * Quantity(3).
 */
public class MyProfileInfoView extends FragmentViewHolder {

    /**
     * Civil status codes, in the order of R.array.civil_status.
     */
    private static final String[] CIVIL_STATUS_CODES = {"S", "C", "D", "V"};

    /**
     * These fields are package-private because MyProfileInfoView_ViewBinding writes each one
     * directly and sets it back to null on unbind, so any use after unbind throws a
     * NullPointerException.
     */
    @BindView(R.id.txt_info_name) TextView mTxtName;
    @BindView(R.id.txt_info_doc_type) TextView mTxtDocType;
    @BindView(R.id.txt_info_doc_number) TextView mTxtDocNumber;
    @BindView(R.id.email_inputLayout) TextInputLayout mEmailInputLayout;
    @BindView(R.id.edt_email) EditText mEdtEmail;
    @BindView(R.id.phone_inputLayout) TextInputLayout mPhoneInputLayout;
    @BindView(R.id.edt_phone) EditText mEdtPhone;
    @BindView(R.id.address_inputLayout) TextInputLayout mAddressInputLayout;
    @BindView(R.id.edt_address) EditText mEdtAddress;
    @BindView(R.id.sp_civil_status) Spinner mSpCivilStatus;
    @BindView(R.id.sp_fav_cinema) Spinner mSpFavCinema;
    @BindView(R.id.id_spinner_departamento) Spinner mSpDepartment;
    @BindView(R.id.id_spinner_provincia) Spinner mSpProvince;
    @BindView(R.id.id_spinner_distrito) Spinner mSpDistrict;
    @BindView(R.id.cb_newsletter) CheckBox mCbNewsletter;
    @BindView(R.id.current_password_inputLayout) TextInputLayout mCurrentPasswordInputLayout;
    @BindView(R.id.edt_current_password) EditText mEdtCurrentPassword;
    @BindView(R.id.new_password_inputLayout) TextInputLayout mNewPasswordInputLayout;
    @BindView(R.id.edt_new_password) EditText mEdtNewPassword;
    @BindView(R.id.bt_save_info) Button mBtSaveInfo;
    @BindView(R.id.bt_change_password) Button mBtChangePassword;

    /**
     * The constructor reads mSpCivilStatus straight after super(...), so the bound fields must
     * already be filled by the time super returns.
     */
    public MyProfileInfoView(BaseFragment fragment, View root) {
        super(fragment, root);
        // Only the civil-status spinner gets fixed items here. Its positions index
        // CIVIL_STATUS_CODES, so R.array.civil_status must keep the same order and at most four
        // entries, because a selected position of 4 or more would throw
        // ArrayIndexOutOfBoundsException in buildSaveInfoRequest.
        mSpCivilStatus.setAdapter(new IdTypeAdapter(getContext(), R.layout.spinner_item,
                getContext().getResources().getStringArray(R.array.civil_status)));
    }

    // region ACTIONS

    @OnClick(R.id.bt_save_info)
    public void onSaveInfoClick() {
        // Errors are cleared before the post, so an error the receiver sets in response to the
        // event is not wiped afterwards.
        clearErrors();
        getEventBus().post(new Quantity(2));
    }

    @OnClick(R.id.bt_change_password)
    public void onChangePasswordClick() {
        clearErrors();
        getEventBus().post(new Quantity(3));
    }

    /**
     * Both buttons clear all five layouts, so a save click also removes a pending password error,
     * and the reverse.
     */
    private void clearErrors() {
        mEmailInputLayout.setError(null);
        mPhoneInputLayout.setError(null);
        mAddressInputLayout.setError(null);
        mCurrentPasswordInputLayout.setError(null);
        mNewPasswordInputLayout.setError(null);
    }

    // endregion

    // region DATA

    public void setProfileData(ProfileData data) {
        // Document type, civil status, cinema, location and newsletter are not touched here and
        // each need their own setter.
        mTxtName.setText(data.getFullName());
        mTxtDocNumber.setText(data.getNationalID());
        mEdtEmail.setText(data.getEmail());
        mEdtPhone.setText(data.getMobilePhone());
        mEdtAddress.setText(data.getAddress());
    }

    public void setDocType(String docType) {
        mTxtDocType.setText(docType);
    }

    public void setNewsletterChecked(boolean checked) {
        mCbNewsletter.setChecked(checked);
    }

    public void setCivilStatusSelection(int position) {
        mSpCivilStatus.setSelection(position);
    }

    public void setFavCinemaItems(String[] items) {
        mSpFavCinema.setAdapter(new IdTypeAdapter(getContext(), R.layout.spinner_item, items));
    }

    public void setFavCinemaSelection(int position) {
        mSpFavCinema.setSelection(position);
    }

    /**
     * This returns -1 (AdapterView.INVALID_POSITION) when nothing is selected, for example before
     * setFavCinemaItems has given the spinner items.
     */
    public int getFavCinemaPosition() {
        return mSpFavCinema.getSelectedItemPosition();
    }

    public void setDepartmentItems(String[] items) {
        mSpDepartment.setAdapter(new IdTypeAdapter(getContext(), R.layout.spinner_item, items));
    }

    public void setDepartmentSelection(int position) {
        mSpDepartment.setSelection(position);
    }

    /**
     * Spinners also report the selection made after their items are set, so this listener can fire
     * without a user touch. The caller should expect a call right after setDepartmentItems.
     */
    public void setDepartmentSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mSpDepartment.setOnItemSelectedListener(listener);
    }

    public void setProvinceItems(String[] items) {
        mSpProvince.setAdapter(new IdTypeAdapter(getContext(), R.layout.spinner_item, items));
    }

    public void setProvinceSelection(int position) {
        mSpProvince.setSelection(position);
    }

    public void setProvinceSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mSpProvince.setOnItemSelectedListener(listener);
    }

    public void setDistrictItems(String[] items) {
        mSpDistrict.setAdapter(new IdTypeAdapter(getContext(), R.layout.spinner_item, items));
    }

    public void setDistrictSelection(int position) {
        mSpDistrict.setSelection(position);
    }

    public String getEmail() {
        return mEdtEmail.getText().toString().trim();
    }

    public String getPhone() {
        return mEdtPhone.getText().toString().trim();
    }

    public String getAddress() {
        return mEdtAddress.getText().toString().trim();
    }

    /**
     * Unlike the contact getters, the password getters do not trim, so leading or trailing spaces
     * stay part of the password.
     */
    public String getCurrentPassword() {
        return mEdtCurrentPassword.getText().toString();
    }

    public String getNewPassword() {
        return mEdtNewPassword.getText().toString();
    }

    public void setMailError(String error) {
        mEmailInputLayout.setError(error);
    }

    public void setPhoneContactError(String error) {
        mPhoneInputLayout.setError(error);
    }

    public void setAddressError(String error) {
        mAddressInputLayout.setError(error);
    }

    public void setCurrentPasswordError(String error) {
        mCurrentPasswordInputLayout.setError(error);
    }

    public void setNewPasswordError(String error) {
        mNewPasswordInputLayout.setError(error);
    }

    // endregion

    // region REQUESTS

    /**
     * Department, province and district go by the names shown; LocationSelector puts their ids
     * in before sending.
     */
    public ProfileDataRequest buildSaveInfoRequest(String userSessionId, int loyaltyCode) {
        // The marital status maps the spinner position through CIVIL_STATUS_CODES, and Math.max
        // turns -1 (no selection) into index 0. So no selection gives "S", and position 2 gives
        // "D". The preferred complex comes from the loyaltyCode argument, not from mSpFavCinema.
        return new ProfileDataRequest.Bulder(userSessionId)
                .withEmail(getEmail())
                .withPhone(getPhone())
                .withAddress1(getAddress())
                .withMaritalStatus(CIVIL_STATUS_CODES[Math.max(0, mSpCivilStatus.getSelectedItemPosition())])
                .withDepartment(selectedName(mSpDepartment))
                .withProvince(selectedName(mSpProvince))
                .withDistrict(selectedName(mSpDistrict))
                .withPreferredComplex(loyaltyCode)
                .withSendNewsletter(mCbNewsletter.isChecked())
                .build();
    }

    /**
     * The newsletter choice goes along, since the request always carries it.
     */
    public ProfileDataRequest buildPasswordRequest(String userSessionId) {
        // Only the new password and the newsletter flag are set on the builder, and
        // getCurrentPassword is not part of this request.
        return new ProfileDataRequest.Bulder(userSessionId)
                .withPassword(getNewPassword())
                .withSendNewsletter(mCbNewsletter.isChecked())
                .build();
    }

    /**
     * This returns null when the spinner has no adapter or no selected item, and that null is
     * passed to the builder for that level. Otherwise it returns the item's toString, which is the
     * name shown.
     */
    private static String selectedName(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? null : item.toString();
    }

    // endregion
}
