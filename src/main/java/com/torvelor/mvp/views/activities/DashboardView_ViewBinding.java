/*
 * Fills the dashboard view's bottom navigation field from the given root view on construction and
 * clears it again on unbind, alongside the base binding.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Contains all the bindings of the DashboardView.
 */

public class DashboardView_ViewBinding extends BaseActivityView_ViewBinding {
    private DashboardView target;

    //region Constructor
    public DashboardView_ViewBinding(DashboardView target, View source) {
        super(target, source);

        this.target = target;

        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation,
                "field 'mBottomNavigationView'", BottomNavigationView.class);
    }
    //endregion

    //region Overrides
    @Override
    public void unbind() {
        DashboardView target = this.target;

        // A second unbind finds the target already cleared and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBottomNavigationView = null;

        // The base class unbinds last, after this class's own field is cleared.
        super.unbind();
    }
    //endregion
}
