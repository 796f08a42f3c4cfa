/*
 * Shows purchases or entries in one RecyclerView and picks the adapter by which method is called.
 * Member and guest purchases share the adapter field, so whichever of the two runs first decides
 * the adapter and the other is then ignored. Entries use a separate field and replace the
 * RecyclerView's adapter, so calling showEntries after a purchase method switches the list to
 * entries.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.adapters.GuestPurchasesAdapter;
import com.torvelor.adapters.MyShoppingsAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;

import models.PlaceholderTransaction;

import java.util.ArrayList;

import adapters.PlaceholderTransactionAdapter;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class MyShoppingsView extends FragmentViewHolder {

    /**
     * Typed as the general RecyclerView.Adapter so it can hold either purchase adapter.
     */
    private RecyclerView.Adapter adapter;
    private PlaceholderTransactionAdapter secondAdapter;
    @BindView(R.id.rvMyShoppings) RecyclerView rvMyShoppings;

    public MyShoppingsView(BaseFragment fragment, View parent) {
        super(fragment, parent);
    }

    public void showMemberPurchases(ArrayList<MemberTransactions> transactions) {
        if (adapter == null) {
            adapter = new MyShoppingsAdapter(transactions,getEventBus());
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(adapter);
        }
    }

    public void showGuestPurchases(ArrayList<MemberTransactions> transactions) {
        if (adapter == null) {
            adapter = new GuestPurchasesAdapter(transactions, getEventBus(),0);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(adapter);
        }
    }

    public void showEntries(ArrayList<PlaceholderTransaction> transactions) {
        if (secondAdapter == null) {
            // Only the first call builds this adapter; later calls ignore their list.
            secondAdapter = new PlaceholderTransactionAdapter(transactions, getEventBus(),0);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(secondAdapter);
        }
    }
}
