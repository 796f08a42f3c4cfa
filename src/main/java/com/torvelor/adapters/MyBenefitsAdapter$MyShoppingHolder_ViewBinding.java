/*
 * Looks up the benefit row's image and seven text views by resource id and stores them in the
 * holder's fields, where MyBenefitsAdapter fills them during binding. unbind drops the stored
 * holder first and then nulls every field.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MyBenefitsAdapter$MyShoppingHolder_ViewBinding implements Unbinder {
  private MyBenefitsAdapter.MyShoppingHolder target;

  @UiThread
  public MyBenefitsAdapter$MyShoppingHolder_ViewBinding(MyBenefitsAdapter.MyShoppingHolder target,
      View source) {
    this.target = target;

    // Every lookup uses the required form, so a layout that lacks one of these ids makes
    // construction fail instead of leaving a field null.
    target.ic_type_benefit = Utils.findRequiredViewAsType(source, R.id.ic_type_benefit, "field 'ic_type_benefit'", ImageView.class);
    target.txtTitleBenefit = Utils.findRequiredViewAsType(source, R.id.txtTitleBenefit, "field 'txtTitleBenefit'", TextView.class);
    target.txtDateBenf = Utils.findRequiredViewAsType(source, R.id.txtDateBenf, "field 'txtDateBenf'", TextView.class);
    target.txtVenceDesc = Utils.findRequiredViewAsType(source, R.id.txtVenceDesc, "field 'txtVenceDesc'", TextView.class);
    target.txtDescBenefit = Utils.findRequiredViewAsType(source, R.id.txtDescBenefit, "field 'txtDescBenefit'", TextView.class);
    target.txtCantidadDesc = Utils.findRequiredViewAsType(source, R.id.txtCantidadDesc, "field 'txtCantidadDesc'", TextView.class);
    target.txtCantidadBenef = Utils.findRequiredViewAsType(source, R.id.txtCantidadBenef, "field 'txtCantidadBenef'", TextView.class);
    target.txtNumSer = Utils.findRequiredViewAsType(source, R.id.txtNumSer, "field 'txtNumSer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBenefitsAdapter.MyShoppingHolder target = this.target;
    // Because the target is cleared before the fields, a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_type_benefit = null;
    target.txtTitleBenefit = null;
    target.txtDateBenf = null;
    target.txtVenceDesc = null;
    target.txtDescBenefit = null;
    target.txtCantidadDesc = null;
    target.txtCantidadBenef = null;
    target.txtNumSer = null;
  }
}
