/*
 * Shows tickets in a RecyclerView as section headers and ticket rows, with plus and minus buttons
 * that change each ticket's selection count. The constructor drops rows the user may not buy,
 * appends placeholder header tickets with display sequence -999, and sorts the list;
 * getItemViewType tells headers from tickets by that sequence. One remainingPoints balance, seeded
 * from the current user, falls on each add and rises on each remove of a points-costing ticket,
 * and decides whether add is enabled. Each selection change is posted on the bus as a
 * TicketsAmountChangedEvent carrying its row position.
 */
package com.torvelor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.FeatureFlags;
import app.util.FormatUtils;
import app.util.ListSorter;
import app.utils.BusProvider;
import app.util.AccountHelper;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.tickets.Ticket;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;

import app.events.TicketsAmountChangedEvent;
import app.events.AddCencosudCardEvent;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import app.calneto.CalneToPresenter;

public class TicketTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Ticket> tickets;
    private Object session;
    private Ticket cheapestGeneralTicket, cheapestLoyaltyTicket;
    private boolean ticketsEnabled;
    private boolean hasLoyaltyTickets = false;
    private float remainingPoints = 0f;
    private int maxTickets;

    /**
     * Cheapest tickets are found before prepareTickets appends the header placeholders, so the
     * placeholders never compete. Without a current user the balance stays 0, so a ticket with a
     * positive points cost fails the add check until setRemainingPoints is called.
     */
    public TicketTypeAdapter(Context context, ArrayList<Ticket> tickets, Object object) {
        this.context = context;
        this.tickets = tickets;
        this.session = object;
        findCheapestTickets();
        prepareTickets();
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            this.remainingPoints = BaseApplication.getInstance().getCurrentUser().getRemainingPoints();
        }
    }

    /**
     * Adds one selection to each non-header row whose description contains, ignoring case, either
     * st_banco_estado string, deducts its points cost and posts one change event per row. Every
     * call adds again, so two calls select two of each matching ticket.
     */
    public void autoSelectBancoTickets() {
        for (int i = 0; i < tickets.size(); i++) {
            if (getItemViewType(i) != 0 && ((tickets.get(i).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado).toLowerCase()) || tickets.get(i).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado_separate).toLowerCase())))) {
                tickets.get(i).addSelectedTicket();
                if (tickets.get(i).getLoyaltyPointsCost() > 0)
                    remainingPoints -= tickets.get(i).getLoyaltyPointsCost();
                BusProvider.getInstance().post(new TicketsAmountChangedEvent(i));
            }
        }
    }

    /**
     * Returns the running balance, after every add and remove made through this adapter since it
     * was last set.
     */
    public float getRemainingPoints2() {
        return remainingPoints;
    }

    /**
     * Counts seats, not rows: a package contributes its selection times its package size. Example:
     * 2 packages of 4 plus 3 single tickets give 2*4 + 3 = 11. Header placeholders are iterated
     * too, but this adapter never selects them.
     */
    public int getTotalSelectedQuantity() {
        int count = 0;
        for (Ticket ticket : tickets) {
            if (ticket.hasPackageTickets()) {
                count += ticket.getSelectionQuantity() * ticket.getPackageTicketsQuantity();
            } else {
                count += ticket.getSelectionQuantity();
            }
        }
        return count;
    }

    public ArrayList<Ticket> getTicketList() {
        return tickets;
    }

    /**
     * Removes redemption tickets, and also members-only tickets when AccountHelper reports no
     * account. Headers are appended only when the list is non-empty and its first row is not
     * already a header. The loyalty header is added only if a members-only ticket remains. The
     * final sort decides where the headers sit.
     */
    public void prepareTickets() {
        ArrayList<Ticket> ticketsToRemove = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if ((!AccountHelper.hasAccount(context) && ticket.isAvailableForLoyaltyMembersOnly()) || ticket.isRedemptionTicket()) {
                ticketsToRemove.add(ticket);
            }
        }
        tickets.removeAll(ticketsToRemove);

        // Runs after the removal, so dropped members-only tickets cannot cause a loyalty header.
        // The flag is only ever set to true, never cleared.
        checkLoyaltyTickets();
        // Section header rows are marked with display sequence -999
        if (!tickets.isEmpty() && tickets.get(0).getDisplaySequence() != -999) {
            Ticket generalTickets = new Ticket();
            generalTickets.setDisplaySequence(-999);
            generalTickets.setAvailableForLoyaltyMembersOnly(false);
            tickets.add(generalTickets);
            if (hasLoyaltyTickets) {
                Ticket loyaltyTickets = new Ticket();
                loyaltyTickets.setDisplaySequence(-999);
                loyaltyTickets.setAvailableForLoyaltyMembersOnly(true);
                tickets.add(loyaltyTickets);
            }
        }
        ListSorter.sortTicketsByLoyalty(tickets);
    }

    /**
     * Rebinds every row. The flag gates only the add button of tickets without packages; package
     * rows are gated by maxTickets.
     */
    public void setTicketsEnabled(boolean availableQuantity) {
        this.ticketsEnabled = availableQuantity;
        notifyDataSetChanged();
    }

    /**
     * For members-only and general tickets separately, picks the lowest positive price, breaking
     * ties by the lower display sequence. The first ticket of a group is the starting pick. If it
     * costs 0, only another 0-priced ticket with a lower sequence replaces it. Example: 5000 (seq
     * 2) followed by 3000 (seq 3) picks the 3000 ticket.
     */
    public void findCheapestTickets() {
        Ticket cheapestGeneralTicket = null;
        Ticket cheapestLoyaltyTicket = null;
        for (Ticket ticket : tickets) {
            if (ticket.isAvailableForLoyaltyMembersOnly()) {

                if (cheapestLoyaltyTicket == null) {
                    cheapestLoyaltyTicket = ticket;
                } else if ((ticket.getPriceInCents() > 0 && ticket.getPriceInCents() < cheapestLoyaltyTicket.getPriceInCents()) ||
                        (ticket.getPriceInCents() == cheapestLoyaltyTicket.getPriceInCents() && ticket.getDisplaySequence() < cheapestLoyaltyTicket.getDisplaySequence())) {
                    cheapestLoyaltyTicket = ticket;
                }

            } else {

                if (cheapestGeneralTicket == null) {
                    cheapestGeneralTicket = ticket;
                } else if ((ticket.getPriceInCents() > 0 && ticket.getPriceInCents() < cheapestGeneralTicket.getPriceInCents()) ||
                        (ticket.getPriceInCents() == cheapestGeneralTicket.getPriceInCents() && ticket.getDisplaySequence() < cheapestGeneralTicket.getDisplaySequence())) {
                    cheapestGeneralTicket = ticket;
                }

            }
        }

        // Results are written back only at the end, so a group with no tickets leaves its field
        // null.
        this.cheapestGeneralTicket = cheapestGeneralTicket;
        this.cheapestLoyaltyTicket = cheapestLoyaltyTicket;
    }

    public void checkLoyaltyTickets() {
        for (Ticket ticket : tickets) {
            if (ticket.isAvailableForLoyaltyMembersOnly()) {
                hasLoyaltyTickets = true;
                break;
            }
        }
    }

    public void setRemainingPoints(float remainingPoints) {
        this.remainingPoints = remainingPoints;
    }

    /**
     * Ceiling on total seats from getTotalSelectedQuantity, checked only for package tickets.
     * While it is 0, no package of size 1 or more can be added.
     */
    public void setMaxTickets(int maxTickets) {
        this.maxTickets = maxTickets;
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    private static final int HEADER = 0;
    private static final int CHILD = 1;

    @Override
    public int getItemViewType(int position) {
        if (tickets.get(position).getDisplaySequence() == -999) {
            return HEADER;
        } else {
            return CHILD;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == HEADER) {
            Ticket ticket = tickets.get(position);
            TicketTypeHolder ticketTypeHolder = (TicketTypeHolder) holder;
            // Only the placeholder marked members-only shows a subtitle. The general branch hides
            // it again, because views are recycled.
            if (ticket.isAvailableForLoyaltyMembersOnly()) {
                ticketTypeHolder.mTvSubtitle.setVisibility(View.VISIBLE);
                ticketTypeHolder.mTvTitle.setText(R.string.ticket_selection_title_loyalty);
                ticketTypeHolder.mTvSubtitle.setText(R.string.ticket_selection_subtitle_loyalty);
            } else {
                ticketTypeHolder.mTvTitle.setText(R.string.ticket_selection_title_general);
                ticketTypeHolder.mTvSubtitle.setVisibility(View.GONE);
            }
        } else {
            TicketHolder ticketHolder = (TicketHolder) holder;
            Ticket ticket = tickets.get(position);
            // Members-only rows are hidden when there is no account. prepareTickets already
            // removed such rows, so this matters only if the list or the account state changes
            // later.
            ticketHolder.itemView.setVisibility(ticket.isAvailableForLoyaltyMembersOnly() && !AccountHelper.hasAccount(context) ? View.GONE : View.VISIBLE);
            ticketHolder.mTvTicketName.setText(ticket.getDescription());
            ticketHolder.mTvTicketExpiration.setVisibility(View.GONE);
            // A points cost takes priority over the long description. The balance is formatted
            // with two decimals in the default locale, so 1234.5 shows as 1234.50.
            if (ticket.getLoyaltyPointsCost() > 0) {
                ticketHolder.mTvTicketDescription.setVisibility(View.VISIBLE);
                ticketHolder.mTvTicketDescription.setText(String.valueOf(ticket.getLoyaltyPointsCost()) + String.format(" Puntos (Puntos disponibles: %.2f)", remainingPoints));
            } else if (TextUtils.isEmpty(ticket.getLongDescription())) {
                ticketHolder.mTvTicketDescription.setVisibility(View.GONE);
            } else {
                ticketHolder.mTvTicketDescription.setVisibility(View.VISIBLE);
                ticketHolder.mTvTicketDescription.setText(ticket.getLongDescription());
            }
            // Free tickets show no price. The text is cleared so that a recycled row keeps no old
            // price. The currency prefix depends on FeatureFlags.isExperimentEnabled().
            if (ticket.getPriceInCents() > 0) {
                ticketHolder.mTvTicketPrice.setVisibility(View.VISIBLE);
                ticketHolder.mTvTicketPrice.setText((FeatureFlags.isExperimentEnabled()) ? "S/ " + FormatUtils.formatPrice(ticket.getPriceInCents()) : "$ " + FormatUtils.formatPrice(ticket.getPriceInCents()));
            } else {
                ticketHolder.mTvTicketPrice.setVisibility(View.GONE);
                ticketHolder.mTvTicketPrice.setText("");
            }
            ticketHolder.mMTvTicketAmount.setText(String.valueOf(ticket.getSelectionQuantity()));

            // Add starts disabled and each branch may enable it. The cheapest label is hidden on
            // every bind.
            boolean addEnabled = false;
            ticketHolder.mTvCheapestLabel.setVisibility(View.GONE);

            if (ticket.hasPackageTickets()) {
                ticketHolder.bindRemoveButton(ticket.getSelectionQuantity() > 0, position);
                // A package is allowed only if all its seats fit under maxTickets. Example:
                // maxTickets 10 with 8 seats selected and a package of 4 gives 12 > 10, so add
                // stays off. The balance must also cover the cost: 250 left against a cost of 300
                // fails.
                if ((getTotalSelectedQuantity() + ticket.getPackageTicketsQuantity() <= maxTickets) &&
                        (ticket.getLoyaltyPointsCost() <= 0 || (remainingPoints - ticket.getLoyaltyPointsCost()) >= 0)) {
                    addEnabled = true;
                }
            } else {
                ticketHolder.bindRemoveButton(ticket.getSelectionQuantity() > 0, position);
                // Single tickets skip maxTickets and depend on ticketsEnabled; their per-order
                // limit is checked only on click.
                if (ticketsEnabled && (ticket.getLoyaltyPointsCost() <= 0 || (remainingPoints - ticket.getLoyaltyPointsCost()) >= 0)) {
                    addEnabled = true;
                }
            }
            ticketHolder.bindAddButton(addEnabled, position);
            // The last row in list order has no separator.
            ticketHolder.mSeparator.setVisibility(position != tickets.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_parent_item, parent, false);
                return new TicketTypeHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_child_item, parent, false);
                return new TicketHolder(view);
            }
        }
    }

    /**
     * Row for one ticket. ButterKnife.bind fills the annotated fields in the constructor.
     */
    class TicketHolder extends ChildViewHolder {

        @BindView(R.id.tvTicketName)
        LatoTextView mTvTicketName;

        @BindView(R.id.tvTicketExpiration)
        LatoTextView mTvTicketExpiration;

        @BindView(R.id.tvTicketDescription)
        LatoTextView mTvTicketDescription;

        @BindView(R.id.mTvTicketPrice)
        MontserratTextView mTvTicketPrice;

        @BindView(R.id.mTvTicketAmount)
        MontserratTextView mMTvTicketAmount;

        @BindView(R.id.tvCheapestLabel)
        LatoTextView mTvCheapestLabel;

        @BindView(R.id.btRestar)
        ImageView mBtRestar;

        @BindView(R.id.btSumar)
        ImageView mBtSumar;

        @BindView(R.id.ticket_separator)
        View mSeparator;

        public TicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setRemoveButtonState(boolean isEnabled) {
            mBtRestar.setClickable(isEnabled);
            mBtRestar.setImageDrawable(itemView.getContext().getDrawable(isEnabled ? R.drawable.ic_restar_primary : R.drawable.ic_restar_primary_disabled));
        }

        private void setAddButtonState(boolean isEnabled) {
            mBtSumar.setClickable(isEnabled);
            mBtSumar.setImageDrawable(itemView.getContext().getDrawable(isEnabled ? R.drawable.ic_sumar_primary : R.drawable.ic_sumar_primary_disabled));
        }

        /**
         * When add is disabled, no listener is set. A recycled view may keep its old listener, but
         * setClickable(false) stops taps from reaching it. The captured position is the one being
         * bound now, and the next bind replaces the listener.
         */
        public void bindAddButton(boolean isEnabled, int position) {
            setAddButtonState(isEnabled);
            if (isEnabled) {
                mBtSumar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // For banco tickets, session has to be a CalneToPresenter. While it has
                        // no upsell items, the add is refused and AddCencosudCardEvent is posted
                        // instead.
                        if (tickets.get(position).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado).toLowerCase()) ||
                                tickets.get(position).getDescription().toLowerCase().contains(context.getString(R.string.st_banco_estado_separate).toLowerCase())
                        ) {
                            // Returning here leaves the selection, the balance and the analytics
                            // untouched.
                            if (!(((CalneToPresenter) session).hasUpsellItems())) {
                                Log.e(this.getClass().getName(), "setAddButtonClickable");
                                BusProvider.getInstance().post(new AddCencosudCardEvent());
                                return;
                            }
                        }

                        // The per-order limit is checked on tap, not on bind. At the limit, a tap
                        // only greys the button, and the next bind enables it again if the bind
                        // rules allow.
                        if (tickets.get(position).getSelectionQuantity() < tickets.get(position).getQuantityAvailablePerOrder()) {
                            tickets.get(position).addSelectedTicket();
                            if (tickets.get(position).getLoyaltyPointsCost() > 0)
                                remainingPoints = remainingPoints - tickets.get(position).getLoyaltyPointsCost();
                            // The adapter does not redraw the row itself. The count and buttons
                            // change only when the row is bound again.
                            BusProvider.getInstance().post(new TicketsAmountChangedEvent(position));
                            PurchaseAnalytics.MovieDetailTracking.trackSeats("click_screen_tickets", "anadir", "", null, "", null, "", null);
                        } else {
                            setAddButtonState(false);
                        }
                    }
                });
            }
        }

        /**
         * Remove is enabled only when the bound ticket has a selection. Each tap subtracts one and
         * refunds its points cost, and the row is not rebound here.
         */
        public void bindRemoveButton(boolean isEnabled, int position) {
            setRemoveButtonState(isEnabled);
            if (isEnabled) {
                mBtRestar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tickets.get(position).subtractSelectedTicket();
                        if (tickets.get(position).getLoyaltyPointsCost() > 0)
                            remainingPoints = remainingPoints + tickets.get(position).getLoyaltyPointsCost();
                        BusProvider.getInstance().post(new TicketsAmountChangedEvent(position));
                        PurchaseAnalytics.MovieDetailTracking.trackSeats("click_screen_tickets", "quitar", "", null, "", null, "", null);
                    }
                });
            }
        }
    }

    /**
     * Section header row. onBindViewHolder picks its title and subtitle from string resources.
     */
    class TicketTypeHolder extends GroupViewHolder {

        @BindView(R.id.tvTitle)
        MontserratTextView mTvTitle;

        @BindView(R.id.tvSubtitle)
        MontserratTextView mTvSubtitle;

        public TicketTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
