/*
 * Looks up the name text view, the province text view and the favorite icon in a single-select
 * filter row and stores them in the holder's fields. unbind clears the three fields and drops the
 * target, so it may be called only once per binding.
 */
package com.torvelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class SubFilterAdapter$SimpleHolder_ViewBinding implements Unbinder {
    private SubFilterAdapter.SimpleHolder target;

    public SubFilterAdapter$SimpleHolder_ViewBinding(SubFilterAdapter.SimpleHolder target, View source) {
        this.target = target;

        // The name and province use different ids (tvFilterName, tvFilterProvince), so the row
        // layout must contain both as text views or construction fails.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mName'", MontserratTextView.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.tvFilterProvince, "field 'mProvince'", MontserratTextView.class);
        target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'mIvFavorite'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubFilterAdapter.SimpleHolder target = this.target;
        // A null target means unbind already ran, and repeating it is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mProvince = null;
        target.mIvFavorite = null;
    }
}
