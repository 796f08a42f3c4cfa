/*
 * Shows the user's benefits in a vertical list; setBenefits builds the adapter and the layout
 * manager on its first call only.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.adapters.MyBenefitsAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.Benefits;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class MyBenefitsView extends FragmentViewHolder {

    @BindView(R.id.rvMyShoppings)
    RecyclerView rvMyShoppings;

    private MyBenefitsAdapter benefitsAdapter;

    public MyBenefitsView(BaseFragment fragment, View baseView) {
        super(fragment, baseView);
    }

    public void setBenefits(ArrayList<Benefits> myBenefits) {
        // Later calls find the adapter already set and ignore the list passed in.
        if (benefitsAdapter == null) {
            benefitsAdapter = new MyBenefitsAdapter(myBenefits);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvMyShoppings.setAdapter(benefitsAdapter);
        }
    }

}
