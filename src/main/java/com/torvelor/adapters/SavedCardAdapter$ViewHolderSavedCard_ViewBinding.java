/*
 * Looks up each view of a saved-card row by its id in the inflated item view and stores it in the
 * matching field of ViewHolderSavedCard, so the adapter can use the fields directly; unbind later
 * clears every one of those fields.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.LatoTextView;

public class SavedCardAdapter$ViewHolderSavedCard_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it is set to null on unbind, which is how a second unbind is
   * detected.
   */
  private SavedCardAdapter.ViewHolderSavedCard target;

  public SavedCardAdapter$ViewHolderSavedCard_ViewBinding(
      SavedCardAdapter.ViewHolderSavedCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.savedCardItem_containerView, "field 'containerView'", LinearLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.savedCardItem_radioButton, "field 'radioButton'", RadioButton.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.savedCardItem_cardImage, "field 'cardImage'", ImageView.class);
    target.cardDigits = Utils.findRequiredViewAsType(source, R.id.savedCardItem_cardDigits, "field 'cardDigits'", LatoTextView.class);
    // removeButton and bottomLine are typed as plain View, so they are looked up without a class
    // check.
    target.removeButton = Utils.findRequiredView(source, R.id.savedCardItem_cardRemove, "field 'removeButton'");
    target.cardCvv = Utils.findRequiredViewAsType(source, R.id.savedCardItem_cardCvv, "field 'cardCvv'", LatoTextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.savedCardItem_bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    SavedCardAdapter.ViewHolderSavedCard target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.containerView = null;
    target.radioButton = null;
    target.cardImage = null;
    target.cardDigits = null;
    target.removeButton = null;
    target.cardCvv = null;
    target.bottomLine = null;
  }
}
