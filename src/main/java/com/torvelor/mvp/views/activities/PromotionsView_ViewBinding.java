/*
 * Binds PromotionsView's RecyclerView and advertisement label from the layout and clears both on
 * unbind, throwing if unbind is called again.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class PromotionsView_ViewBinding extends BaseActivityView_ViewBinding {
    private PromotionsView target;

    public PromotionsView_ViewBinding(PromotionsView promotionsView, View view) {
        super(promotionsView, view);
        this.target = promotionsView;
        // Both lookups are required and typed. A missing ID, or a view of another class, fails
        // here with IllegalStateException before showPromotions can use them.
        promotionsView.recyclerView = Utils.findRequiredViewAsType(view, R.id.rvPromotions, "field 'recyclerView'", RecyclerView.class);
        promotionsView.adsLabel = Utils.findRequiredViewAsType(view, R.id.promotions_ads_label, "field 'adsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionsView promotionsView = this.target;
        if (promotionsView != null) {
            // Nulling target first marks the binding as released, so a repeated call reaches the
            // exception.
            this.target = null;
            promotionsView.recyclerView = null;
            promotionsView.adsLabel = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
