/*
 * Shows a purchase list in a single RecyclerView using one of three adapters: guest purchases,
 * placeholder orders or member transactions. Each setup method creates its adapter and a vertical
 * layout manager only on its first call, so later calls with new data leave the list unchanged.
 * setupGuestPurchases and setupMyShoppings share one adapter field, so whichever runs first wins;
 * setupOrders has its own field and can still replace the list's adapter.
 */
package com.torvelor.mvp.views.activities;

import android.view.MenuItem;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.adapters.GuestPurchasesAdapter;
import com.torvelor.adapters.MyShoppingsAdapter;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;

import java.util.ArrayList;

import adapters.PlaceholderTransactionAdapter;

import app.ui.base.BaseActivity;

import models.PlaceholderTransaction;

public class MyShoppingsAView extends BaseActivityView {

    /**
     * Used only by setupOrders.
     */
    private PlaceholderTransactionAdapter purchasesAdapter;
    /**
     * Shared by setupGuestPurchases and setupMyShoppings.
     */
    private RecyclerView.Adapter adapter;

    @BindView(R.id.rvMyShoppingsA)
    RecyclerView rvMyShoppings;

    public MyShoppingsAView(BaseActivity context) {
        super(context);
    }

    public boolean handleMenuItem(MenuItem item) {
        ComponentActivity context = getActivity();
        if (context == null) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                context.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * state and memberList go to the adapter unchanged; they are ignored if an adapter already
     * exists.
     */
    public void setupGuestPurchases(int state, ArrayList<MemberTransactions> memberList) {
        if (adapter == null) {
            adapter = new GuestPurchasesAdapter(memberList, getEventBus(), state);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(adapter);
        }
    }

    public void setupOrders(int state, ArrayList<PlaceholderTransaction> purchases) {

        if (purchasesAdapter == null) {
            // Once this is set, later setupOrders calls do nothing, even if they pass new
            // purchases.
            purchasesAdapter = new PlaceholderTransactionAdapter(purchases, getEventBus(), state);
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(purchasesAdapter);
        }

    }

    public void setupMyShoppings(ArrayList<MemberTransactions> memberTransactions) {
        if (adapter == null) {
            adapter = new MyShoppingsAdapter(memberTransactions, getEventBus());
            rvMyShoppings.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvMyShoppings.setAdapter(adapter);
        }
    }
}
