/*
 * Lists a member's purchase transactions in a RecyclerView, one row per MemberTransactions entry,
 * optionally capped at four rows. onCreateViewHolder inflates a row, and its holder binds the
 * row's views. onBindViewHolder fills in the date and cinema, takes points or visits from the
 * transaction's balance entries, and picks a title and icon from its line items. A tap does not
 * reach the list directly: the holder posts a CounterRange with the row position on the Bus passed
 * to the constructor, so a subscriber must map that position back to the list.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.events.CounterRange;
import app.util.FormatUtils;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;

import java.util.ArrayList;

import com.squareup.otto.Bus;

public class MyShoppingsAdapter extends RecyclerView.Adapter<MyShoppingsAdapter.MyShoppingHolder> {
    private ArrayList<MemberTransactions> transactions;
    /**
     * When true, getItemCount caps the row count; it is changed only through setLimited.
     */
    private boolean limited = false;
    /**
     * Receives the row-click events; auxClick posts to it with no null check, so it must be set
     * before any row is clicked.
     */
    private Bus listener;

    public MyShoppingsAdapter(ArrayList<MemberTransactions> transactions, Bus listener){
        this.transactions = transactions;
        this.listener = listener;
    }

    /**
     * An inner class, so auxClick can reach the adapter's listener.
     */
    class MyShoppingHolder extends RecyclerView.ViewHolder {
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
        public MyShoppingHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through this holder's binding class; the views must exist
            // before onBindViewHolder reads them.
            ButterKnife.bind(this,itemView);
        }

        /**
         * The holder keeps no transaction reference. A click passes only a CounterRange holding
         * the value of getAdapterPosition(), so the listener never receives a MemberTransactions object.
         */
        @OnClick(R.id.viewContainerPurchase)
        public void auxClick(View view) {
            CounterRange range = new CounterRange(4);
            range.setCount(this.getAdapterPosition());
            listener.post(range);
        }
    }

    @Override
    public MyShoppingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_shopping_item, parent, false);
        final MyShoppingHolder vh = new MyShoppingHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyShoppingHolder holder, int position) {
        MemberTransactions transaction = transactions.get(position);

        holder.txtDateShopping.setText(FormatUtils.formatDateTime(transaction.getTransactionDate()));
        holder.txtCineShopping.setText(transaction.getCapitalizedCinemaName());

        // Every optional view starts hidden on each bind because holders are recycled; only the
        // branches below show them again.
        holder.txtDescShopping.setVisibility(View.GONE);
        holder.txtVisitsDescShopping.setVisibility(View.GONE);
        holder.txtVisitsDescDescShopping.setVisibility(View.GONE);

        // Cleared first, so a row with no points entry does not keep a recycled row's value.
        holder.txtPuntosShopping.setText("");
        if (transaction.getTotalPointsType() != null){
            for (MemberTransactions.TotalPointsType totalPointsType:transaction.getTotalPointsType()) {
                // Each balance entry is matched against the configured ids for points and visits,
                // and an entry matching neither is ignored. If several entries match points, the
                // last one's value remains.
                if (totalPointsType.getBalanceTypeId() ==
                        BaseApplication.getInstance().getParameterValue("balance_type_ids", "points")) {
                    // Two decimals, with the default locale's decimal mark: for example, 12.5
                    // points shows as 12.50.
                    holder.txtPuntosShopping
                            .setText(String.format("%.2f", totalPointsType.getPoints()));
                } else if (totalPointsType.getBalanceTypeId() ==
                        BaseApplication.getInstance().getParameterValue("balance_type_ids", "visits")) {
                    // The visit views appear only for a positive count, and the cast truncates, so
                    // 3.9 shows as 3.
                    if (totalPointsType.getPoints() > 0){
                        holder.txtVisitsDescShopping.setVisibility(View.VISIBLE);
                        holder.txtVisitsDescDescShopping.setVisibility(View.VISIBLE);
                        holder.txtVisitsDescShopping.setText(String.valueOf((int)totalPointsType.getPoints()));
                    }

                }
            }
        }

        // With no line items this block is skipped, and the title, description and icon are not
        // set here.
        if(transaction.getLineItems() != null){
            String movieName = "";
            int index = 0;
            StringBuilder names = new StringBuilder("");
            // The first item with a movie name stops the scan and marks the row as tickets. The
            // ", " separator is placed only between collected names, e.g. [Popcorn, Soda] gives
            // "Popcorn, Soda".
            for (MemberTransactions.LineItems item:transaction.getLineItems()) {
                if (item.getMovieName() != null && !item.getMovieName().isEmpty()){
                    movieName = item.getMovieName();
                    break;
                } else if(item.getItemName() != null && !item.getItemName().isEmpty()) {
                    names.append((names.length() == 0) ? item.getItemName() : ", " + item.getItemName());
                }
                index++;
            }

            // An empty movie name means no item carried one, so the row is shown as a concession
            // purchase listing the joined item names. If no item had a name either, the
            // description is empty but still visible.
            if (movieName.isEmpty()){
                holder.txtTitleShopping.setText("Dulceria");
                holder.txtDescShopping.setText(names.toString());
                holder.txtDescShopping.setVisibility(View.VISIBLE);
                holder.icTypeShopping.setImageResource(R.drawable.ic_dulceria_buy);
            }else{
                holder.txtTitleShopping.setText(movieName);
                holder.icTypeShopping.setImageResource(R.drawable.ic_tickets);
            }
        }

    }

    // When limited, at most 4 transactions are shown
    @Override
    public int getItemCount() {
        // For example, limited with 7 transactions gives 4 and with 3 gives 3; unlimited always
        // gives the full count.
        return !limited || countItems() <= 4 ? countItems(): 4;
    }

    private int countItems(){
        // A null list counts as zero rows instead of throwing.
        return  transactions != null ? transactions.size() : 0;
    }

    /**
     * Only changes the cap; the adapter must be notified before the visible rows reflect it.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
