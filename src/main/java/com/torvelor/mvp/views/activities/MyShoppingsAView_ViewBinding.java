/*
 * Binds rvMyShoppings from the rvMyShoppingsA id at construction and clears it in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class MyShoppingsAView_ViewBinding extends BaseActivityView_ViewBinding {

    private MyShoppingsAView target;

    public MyShoppingsAView_ViewBinding(MyShoppingsAView target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.rvMyShoppings = Utils.findRequiredViewAsType(source, R.id.rvMyShoppingsA, "field 'rvMyShoppings'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyShoppingsAView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyShoppings = null;

        super.unbind();
    }
}
