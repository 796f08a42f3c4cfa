/*
 * Declares a field-less view holder whose constructor passes super a null item view.
 */
package com.torvelor.adapters;

import androidx.recyclerview.widget.RecyclerView;

class FacilitiesAdapter$FacilitiesHolder extends RecyclerView.ViewHolder {
  protected FacilitiesAdapter$FacilitiesHolder() {
    super(null);
  }
}
