/*
 * Connects a MoviesSchedulesFragmentView to its layout. The constructor assigns the view's four
 * views by id and fails if any of them is missing or has the wrong type. unbind clears all four
 * fields.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MoviesSchedulesFragmentView_ViewBinding implements Unbinder {
    private MoviesSchedulesFragmentView target;

    public MoviesSchedulesFragmentView_ViewBinding(MoviesSchedulesFragmentView target, View source) {
        this.target = target;

        target.rvMovieTheaterBillboard = Utils.findRequiredViewAsType(source, R.id.rvMovieTheaterBillboard, "field 'rvMovieTheaterBillboard'", RecyclerView.class);
        target.tviRestrictedDetail = Utils.findRequiredViewAsType(source, R.id.tviRestrictedDetail, "field 'tviRestrictedDetail'", TextView.class);
        target.llaRestrictedInfo = Utils.findRequiredView(source, R.id.llaRestrictedInfo, "field 'llaRestrictedInfo'");
        target.incImportantInfo = Utils.findRequiredView(source, R.id.incImportantInfo, "field 'incImportantInfo'");
    }

    @Override
    public void unbind() {
        MoviesSchedulesFragmentView target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMovieTheaterBillboard = null;
        target.tviRestrictedDetail = null;
        target.llaRestrictedInfo = null;
        target.incImportantInfo = null;
    }
}
