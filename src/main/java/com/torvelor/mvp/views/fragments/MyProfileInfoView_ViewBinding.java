/*
 * Connects MyProfileInfoView to its layout. The constructor looks up each of the 21 views under
 * source by id, checks its type and writes it into the target's field, then hooks the two buttons
 * to onSaveInfoClick and onChangePasswordClick through debouncing listeners. unbind reverses this
 * once: it nulls every field, detaches both click listeners and drops its own references, and a
 * second call throws IllegalStateException.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvelor.chile.R;

/**
 * Binds MyProfileInfoView's form views and its two buttons.
 */
public class MyProfileInfoView_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared, which is what unbind checks first.
   */
  private MyProfileInfoView target;
  /**
   * The button views are kept here so unbind can still detach their listeners after it has nulled
   * the target's button fields.
   */
  private View view_bt_save_info;
  private View view_bt_change_password;

  public MyProfileInfoView_ViewBinding(final MyProfileInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException at bind time if the id is missing under
    // source or the view has another type. The quoted description names the field in that message.
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'mTxtName'", TextView.class);
    target.mTxtDocType = Utils.findRequiredViewAsType(source, R.id.txt_info_doc_type, "field 'mTxtDocType'", TextView.class);
    target.mTxtDocNumber = Utils.findRequiredViewAsType(source, R.id.txt_info_doc_number, "field 'mTxtDocNumber'", TextView.class);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout, "field 'mEmailInputLayout'", TextInputLayout.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.mPhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_inputLayout, "field 'mPhoneInputLayout'", TextInputLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.address_inputLayout, "field 'mAddressInputLayout'", TextInputLayout.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    target.mSpCivilStatus = Utils.findRequiredViewAsType(source, R.id.sp_civil_status, "field 'mSpCivilStatus'", Spinner.class);
    target.mSpFavCinema = Utils.findRequiredViewAsType(source, R.id.sp_fav_cinema, "field 'mSpFavCinema'", Spinner.class);
    target.mSpDepartment = Utils.findRequiredViewAsType(source, R.id.id_spinner_departamento, "field 'mSpDepartment'", Spinner.class);
    target.mSpProvince = Utils.findRequiredViewAsType(source, R.id.id_spinner_provincia, "field 'mSpProvince'", Spinner.class);
    target.mSpDistrict = Utils.findRequiredViewAsType(source, R.id.id_spinner_distrito, "field 'mSpDistrict'", Spinner.class);
    target.mCbNewsletter = Utils.findRequiredViewAsType(source, R.id.cb_newsletter, "field 'mCbNewsletter'", CheckBox.class);
    target.mCurrentPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.current_password_inputLayout, "field 'mCurrentPasswordInputLayout'", TextInputLayout.class);
    target.mEdtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edt_current_password, "field 'mEdtCurrentPassword'", EditText.class);
    target.mNewPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.new_password_inputLayout, "field 'mNewPasswordInputLayout'", TextInputLayout.class);
    target.mEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'mEdtNewPassword'", EditText.class);
    // The buttons are first found as plain Views, so the same view serves both the field cast and
    // the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.bt_save_info, "field 'mBtSaveInfo' and method 'onSaveInfoClick'");
    target.mBtSaveInfo = Utils.castView(view, R.id.bt_save_info, "field 'mBtSaveInfo'", Button.class);
    view_bt_save_info = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled on the next frame, so a double tap posts only one Quantity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change_password, "field 'mBtChangePassword' and method 'onChangePasswordClick'");
    target.mBtChangePassword = Utils.castView(view, R.id.bt_change_password, "field 'mBtChangePassword'", Button.class);
    view_bt_change_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    // This local copy is needed because this.target is nulled next, while its fields still have to
    // be cleared through it.
    MyProfileInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtDocType = null;
    target.mTxtDocNumber = null;
    target.mEmailInputLayout = null;
    target.mEdtEmail = null;
    target.mPhoneInputLayout = null;
    target.mEdtPhone = null;
    target.mAddressInputLayout = null;
    target.mEdtAddress = null;
    target.mSpCivilStatus = null;
    target.mSpFavCinema = null;
    target.mSpDepartment = null;
    target.mSpProvince = null;
    target.mSpDistrict = null;
    target.mCbNewsletter = null;
    target.mCurrentPasswordInputLayout = null;
    target.mEdtCurrentPassword = null;
    target.mNewPasswordInputLayout = null;
    target.mEdtNewPassword = null;
    target.mBtSaveInfo = null;
    target.mBtChangePassword = null;

    // Removing the listeners drops the anonymous classes that capture target, so the button views
    // no longer keep the unbound view holder reachable.
    view_bt_save_info.setOnClickListener(null);
    view_bt_save_info = null;
    view_bt_change_password.setOnClickListener(null);
    view_bt_change_password = null;
  }
}
