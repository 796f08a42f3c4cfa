/*
 * Binding for FacilitiesHolder: the constructor looks up the ivFacilities image view in source,
 * which throws when that id is absent, and then throws in every case. unbind always throws
 * IllegalStateException, since no target is ever stored.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class FacilitiesAdapter$FacilitiesHolder_ViewBinding implements Unbinder {
  private FacilitiesAdapter$FacilitiesHolder target;

  public FacilitiesAdapter$FacilitiesHolder_ViewBinding(FacilitiesAdapter$FacilitiesHolder target,
      View source) {
    ImageView facilitiesView = Utils.findRequiredViewAsType(source, R.id.ivFacilities, "field 'mIvFacilities'", ImageView.class);
    // The holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
