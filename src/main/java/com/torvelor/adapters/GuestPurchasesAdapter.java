/*
 * Lists a member's purchase transactions. Each row shows the date, the cinema name and either the
 * movie title with a ticket icon or a snack summary. Each row is a GuestPurchaseHolder whose
 * container tap posts the row's position to an Otto Bus. With no transactions, onCreateViewHolder
 * inflates one of two empty-state layouts chosen by emptyMode.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.squareup.otto.Bus;

import app.events.CounterRange;

public class GuestPurchasesAdapter extends RecyclerView.Adapter<GuestPurchasesAdapter.GuestPurchaseHolder> {

    private ArrayList<MemberTransactions> transactions;
    /**
     * Otto Bus that each row tap is posted to as a CounterRange event.
     */
    private Bus listener;
    /**
     * 0 selects the empty_guest_purchases layout; any other value selects
     * empty_guest_booking_purchases.
     */
    private int emptyMode;

    public GuestPurchasesAdapter(ArrayList<MemberTransactions> transactions, Bus item, int emptyMode) {
        this.transactions = transactions;
        this.listener = item;
        this.emptyMode = emptyMode;
    }

    @Override
    public GuestPurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuestPurchaseHolder holder;
        View view;
        // The layout depends on the item count at creation time, not on viewType.
        if(countItems()!= 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_shopping_item, parent, false);
        }
        else {
            if(emptyMode == 0){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_guest_purchases, parent, false);
            }
            else{
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_guest_booking_purchases, parent, false);
            }
        }

        holder = new GuestPurchaseHolder(view);

        return holder;
    }

    private int countItems() {
        return this.transactions != null ? transactions.size() : 0;
    }

    @Override
    public void onBindViewHolder(GuestPurchaseHolder holder, int position) {
        MemberTransactions item = transactions.get(position);

        // The transaction date is read as milliseconds since the epoch. It is formatted as
        // day/month/two-digit year with a 12-hour clock and an AM/PM marker in the default locale.
        Long timestampLong = Long.valueOf(item.getTransactionDate());
        Date date = new Date(timestampLong);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
        holder.txtDateShopping.setText(dateFormat.format(date));
        holder.txtCineShopping.setText(item.getCapitalizedCinemaName());
        // These views are hidden on every bind because holders are recycled. Only txtDescShopping
        // is shown again, for snack-only purchases.
        holder.layoutPoints.setVisibility(View.GONE);
        holder.txtDescShopping.setVisibility(View.GONE);
        holder.txtVisitsDescShopping.setVisibility(View.GONE);
        holder.txtVisitsDescDescShopping.setVisibility(View.GONE);

        // When the line-item list is null, the title and icon are left as any earlier bind set
        // them.
        if(item.getLineItems() != null){
            String movieTitle = "";
            String lineItemsStatus="";
            int index = 0;

            StringBuilder stringBuilder = new StringBuilder(lineItemsStatus);
            Set<String> addedNames = new HashSet<>();

            // The loop stops at the first line item with a movie name. Until then, each distinct
            // item name is added once, with an (xN) suffix where N counts the line items equal to
            // this one under LineItems.equals. The entry at the last index gets no suffix.
            // Example: Popcorn, Popcorn, Soda with equal Popcorn entries gives "Popcorn (x2),
            // Soda".
            for(MemberTransactions.LineItems lineItems : item.getLineItems()){

                if(lineItems.getMovieName() != null && !lineItems.getMovieName().isEmpty()) {
                    movieTitle = lineItems.getMovieName();
                    break;
                }
                else if(lineItems.getItemName() != null && !lineItems.getItemName().isEmpty() && !addedNames.contains(lineItems.getItemName())){
                    addedNames.add(lineItems.getItemName());
                    int cantCurrentItem = Collections.frequency(item.getLineItems(), lineItems);
                    if(stringBuilder.length() > 0){
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(((index + 1) == item.getLineItems().size() ) ? lineItems.getItemName() : lineItems.getItemName() + " (x" + cantCurrentItem + ")");
                }
                index++;
            }

            lineItemsStatus = stringBuilder.toString();

            // No movie name was found, so the purchase is shown as snacks with the joined item
            // list as its description.
            if(movieTitle.isEmpty()){
                holder.txtTitleShopping.setText("Dulceria");

                holder.txtDescShopping.setText(lineItemsStatus);
                holder.txtDescShopping.setVisibility(View.VISIBLE);

                holder.icTypeShopping.setImageResource(R.drawable.ic_dulceria_buy);
            }
            else{
                holder.txtTitleShopping.setText(movieTitle);
                holder.icTypeShopping.setImageResource(R.drawable.ic_tickets);
            }
        }
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    class GuestPurchaseHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ic_type_shopping)
        ImageView icTypeShopping;

        @BindView(R.id.txtTitleShopping)
        TextView txtTitleShopping;

        @BindView(R.id.txtDescShopping)
        TextView txtDescShopping;

        @BindView(R.id.txtDateShopping)
        TextView txtDateShopping;

        @BindView(R.id.txtCineShopping)
        TextView txtCineShopping;

        @BindView(R.id.txtPuntosShopping)
        TextView txtPuntosShopping;

        @BindView(R.id.txtVisitsDescDescShopping)
        TextView txtVisitsDescDescShopping;

        @BindView(R.id.txtVisitsDescShopping)
        TextView txtVisitsDescShopping;

        @BindView(R.id.llaPoints)
        LinearLayout layoutPoints;

        public GuestPurchaseHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.viewContainerPurchase)
        public void auxClick(View view){
            // Each tap posts a new CounterRange(4) to the Bus passed in at construction.
            CounterRange counter = new CounterRange(4);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's position is
            // not currently known, and that value is posted as is.
            counter.setCount(getAdapterPosition());
            listener.post(counter);
        }
    }
}
