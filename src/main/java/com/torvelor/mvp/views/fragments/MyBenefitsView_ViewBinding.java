/*
 * Assigns the benefits list, found by id, to MyBenefitsView and fails when it is missing or is not
 * a RecyclerView; unbind clears the field.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MyBenefitsView_ViewBinding implements Unbinder {
    private MyBenefitsView target;

    public MyBenefitsView_ViewBinding(MyBenefitsView target, View source) {
        this.target = target;

        target.rvMyShoppings = Utils.findRequiredViewAsType(source, R.id.rvMyShoppings, "field 'rvMyShoppings'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBenefitsView target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyShoppings = null;
    }
}
