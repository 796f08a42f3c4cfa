/*
 * Looks up the checkbox and the filter-name text view in a multi-selection row and assigns them to
 * the holder's fields when constructed. unbind nulls those fields again and can run only once.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class SubFilterAdapter$GenreViewHolder_ViewBinding implements Unbinder {
    private SubFilterAdapter.GenreViewHolder target;

    public SubFilterAdapter$GenreViewHolder_ViewBinding(SubFilterAdapter.GenreViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'mCbSelect'", CheckBox.class);
        target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mTvFilterName'", MontserratTextView.class);
    }

    @Override
    public void unbind() {
        SubFilterAdapter.GenreViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbSelect = null;
        target.mTvFilterName = null;
    }
}
