/*
 * Holds a fragment's single text view, bound from the layout, and adds no behaviour beyond
 * FragmentViewHolder's constructor.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelor.chile.R;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class ConstructionView extends FragmentViewHolder {
    @BindView(R.id.tvEnConstrucion)
    TextView mTextView;

    public ConstructionView(BaseFragment fragment, View view) {
        super(fragment, view);
    }
}
