/*
 * Shows the ticket-type list and passes quantity, price, limit and enabled-state calls straight to
 * a TicketTypeAdapter. showTickets has to run first with an activity present, because it alone
 * creates the adapter. Every other method uses the adapter directly, so calling one of them
 * earlier throws NullPointerException.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.adapters.TicketTypeAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class TicketTypeView extends FragmentViewHolder {

    @BindView(R.id.rvTicketTypes)RecyclerView mRvTicketTypes;

    public TicketTypeView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
    }

    /**
     * Null until showTickets runs while the fragment has an activity.
     */
    private TicketTypeAdapter adapter;

    public void resetTickets() {
        adapter.autoSelectBancoTickets();
    }

    public float getTotalPrice() {
        return adapter.getRemainingPoints2();
    }

    public int getTotalQuantity() {
        return adapter.getTotalSelectedQuantity();
    }

    public ArrayList<Ticket> getSelectedTickets() {
        return adapter.getTicketList();
    }

    public void setTicketsEnabled(boolean enable) {
        adapter.setTicketsEnabled(enable);
    }

    public void setPriceFactor(float ratio) {
        adapter.setRemainingPoints(ratio);
    }

    public void setMaxQuantity(int maxQ) {
        adapter.setMaxTickets(maxQ);
    }

    /**
     * Once the adapter exists, later calls change nothing, so a second ticket list is not shown.
     * refreshTickets only redraws the adapter's current data.
     */
    public void showTickets(ArrayList<Ticket> tickets, Object movieSession) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (adapter == null) {
            adapter = new TicketTypeAdapter(activity, tickets, movieSession);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mRvTicketTypes.setLayoutManager(llm);
            mRvTicketTypes.setAdapter(adapter);
        }
    }

    public void refreshTickets() {
        adapter.notifyDataSetChanged();
    }
}
