/*
 * Shows a bottom-sheet summary of a cart: sorted seat labels, ticket lines grouped by ticket type,
 * concession lines split into regular and upsell items, a subtotal per section, a grand total, and
 * a countdown clock. createDialog inflates the layout and binds the annotated view fields, so it
 * must run before bindOrder or startCountdown, which write to those fields. bindOrder builds each
 * line with createItemRow and appends it to a container, summing integer amounts that FormatUtils
 * then formats. unbindViews cancels the running timer and clears the bindings, after which the
 * timer callbacks find null views.
 */
package com.torvelor.mvp.views.dialogs;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.ListSorter;
import app.util.PurchaseAnalytics;
import app.util.FormatUtils;

import com.torvelor.chile.R;
import com.torvelor.network.models.SimpleOrderModel;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.responses.SessionResponse;
import com.torvelor.network.models.responses.TicketResponse;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.base.FragmentHolder;

import app.ui.screens.CandyStoreScreen;

public class CartDetailDialogView extends FragmentHolder {

    @BindView(R.id.cart_detail_clock)
    TextView mClock;
    @BindView(R.id.clock_icon)
    View mClockIcon;
    @BindView(R.id.butacas_container)
    View mSelectedSeatsTitle;
    @BindView(R.id.seats_main_container)
    LinearLayout mSeatsMainContainer;
    @BindView(R.id.selected_seats_container)
    LinearLayout mSelectedSeatsContainer;
    @BindView(R.id.seats_disabled_container)
    LinearLayout mSelectedSeatsDisabledContainer;
    @BindView(R.id.seats_disabled_main_container)
    LinearLayout mSeatsDisabledMainContainer;
    @BindView(R.id.view_seats_disabled_separator)
    View mSeatsDisabledSeparator;
    @BindView(R.id.tickets_main_container)
    View mTicketsMainContainer;
    @BindView(R.id.tickets_container)
    LinearLayout mTicketsContainer;
    @BindView(R.id.tickets_subtotal)
    TextView mTicketsSubTotal;
    @BindView(R.id.candy_main_container)
    View mCandyMainContainer;
    @BindView(R.id.candy_upsell_main_container)
    View mCandyUpsellMainContainer;
    @BindView(R.id.candy_separator)
    View mCandySeparator;
    @BindView(R.id.candy_container)
    LinearLayout mCandyContainer;
    @BindView(R.id.candy_upsell_container)
    LinearLayout mCandyUpsellContainer;
    @BindView(R.id.candy_subtotal)
    TextView mCandySubTotal;
    @BindView(R.id.cart_detail_total)
    TextView mTotal;

    /**
     * Set by createDialog and used by unbindViews, so unbindViews needs createDialog to have run
     * first.
     */
    private Unbinder unbinder;
    /**
     * Holds at most one live timer, because startCountdown cancels the previous one before it
     * replaces it.
     */
    private CountDownTimer countDownTimer;

    public CartDetailDialogView(DialogFragment _fragment) {
        super(_fragment);
    }

    @OnClick(R.id.cart_detail_close)
    public void close() {
        // Records the close action for analytics before the dialog is dismissed.
        PurchaseAnalytics.ConcessionTracking.trackDetailView(CandyStoreScreen.NAME, "cerrar", "cerrar", null, null);
        getFragment().dismiss();
    }

    /**
     * Inflates one detail line with no parent, sets its texts and returns it for the caller to add
     * to a container; price must be non-null, and an empty price leaves the price cell blank.
     */
    public LinearLayout createItemRow(String desc, String descAlt, String cant, String price) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(getFragment().getContext()).inflate(R.layout.cart_detail_item, null, false);

        TextView itemDesc = item.findViewById(R.id.item_desc);
        TextView itemDescAlt = item.findViewById(R.id.item_desc_alt);
        TextView itemCant = item.findViewById(R.id.item_cant);
        TextView itemPrice = item.findViewById(R.id.item_price);

        itemDesc.setText(desc);
        // The second line is shown only for a "combo" description (matched in any case) that has a
        // non-empty alternative text; otherwise it keeps the layout's own visibility.
        if (desc != null && desc.toLowerCase().contains("combo")) {
            if (descAlt != null && !descAlt.isEmpty()) {
                itemDescAlt.setVisibility(View.VISIBLE);
                itemDescAlt.setText(descAlt);
            }
        }

        itemCant.setText(String.format(getFragment().getString(R.string.cant), cant));
        // A non-empty price is wrapped in the currency format, while seat rows pass "" so that no
        // amount appears.
        itemPrice.setText(price.isEmpty() ? "" : String.format(getFragment().getString(R.string.currency_sign), price));

        return item;
    }

    public void unbindViews() {
        if (countDownTimer != null) countDownTimer.cancel();
        unbinder.unbind();
    }

    /**
     * Fills the seat, ticket and concession sections and the grand total; order must be non-null
     * whenever bindTickets or bindCandy is true, and a null seats list hides the whole seat
     * section.
     */
    public void bindOrder(OrderResponse order, boolean bindTickets, boolean bindCandy, boolean bindCandyUpsell, ArrayList<com.torvelor.network.models.seatplanmodels.Seat> seats, ArrayList<ConcessionItemsUpsell> upsells) {
        int totalAmount = 0;
        if(seats != null) {
            ArrayList<String> nSeats = new ArrayList<>();
            ArrayList<String> nDisabledSeats = new ArrayList<>();
            int countNSeats = 0;
            int countNDisabledSeats = 0;
            // Each label is the row name joined to the seat id, for example row "F" and id 12 give
            // "F12"; seats in status 3 go to their own list.
            for (Seat seat : seats) {
                if (seat.getOriginalStatus() == 3) { // 3 - inhabilitada
                    nDisabledSeats.add((seat.getRowName() + seat.getId()));
                    countNDisabledSeats++;
                } else {
                    nSeats.add((seat.getRowName() + seat.getId()));
                    countNSeats++;
                }
            }
            // Both lists are sorted with ListSorter before they are joined into one
            // comma-separated line.
            ListSorter.sortStrings(nSeats);
            ListSorter.sortStrings(nDisabledSeats);
            String finalSeats = "";
            String finalDisabledSeats = "";
            for (String nSeat : nSeats) {
                finalSeats += nSeat + ", ";
            }
            for (String nDisabledSeat : nDisabledSeats) {
                finalDisabledSeats += nDisabledSeat + ", ";
            }

            if (!finalSeats.isEmpty()){
                mSeatsMainContainer.setVisibility(View.VISIBLE);
                mSeatsDisabledSeparator.setVisibility(View.VISIBLE);
                // Drops the trailing ", ", so ["F11", "F12"] becomes "F11, F12, " and then "F11,
                // F12", shown with a count of 2.
                finalSeats = finalSeats.substring(0, (finalSeats.length() - 2));
                mSelectedSeatsContainer.addView(createItemRow(finalSeats, "", String.valueOf(countNSeats), ""));
            } else {
                mSeatsDisabledSeparator.setVisibility(View.GONE);
                mSeatsMainContainer.setVisibility(View.GONE);
            }

            if (!finalDisabledSeats.isEmpty()) {
                mSeatsDisabledMainContainer.setVisibility(View.VISIBLE);
                finalDisabledSeats = finalDisabledSeats.substring(0, (finalDisabledSeats.length() - 2));
                mSelectedSeatsDisabledContainer.addView(createItemRow(finalDisabledSeats, "", String.valueOf(countNDisabledSeats), ""));
            } else {
                mSeatsDisabledMainContainer.setVisibility(View.GONE);
            }
        } else {
            mSelectedSeatsTitle.setVisibility(View.GONE);
            mSelectedSeatsContainer.setVisibility(View.GONE);
            mSelectedSeatsDisabledContainer.setVisibility(View.GONE);
        }

        // Groups tickets from every session by ticket type code using a linear search, so each
        // type gives one line with a running count.
        if(bindTickets) {
            ArrayList<SimpleOrderModel> tickets = new ArrayList<>();
            for(SessionResponse session : order.getSessions()) {
                for(TicketResponse ticket : session.getTickets()) {
                    SimpleOrderModel item = null;
                    // The first ticket always starts a new entry; each later ticket either adds
                    // one to the entry with the same code or adds a new entry with count 1.
                    if(!tickets.isEmpty()) {
                        boolean found = false;
                        for (SimpleOrderModel t : tickets) {
                            if (t.getId().equals(ticket.getTicketTypeCode())) {
                                found = true;
                                t.setCant(t.getCant() + 1);
                                break;
                            }
                        }
                        if(!found)
                            item = new SimpleOrderModel(ticket.getTicketTypeCode(), ticket.getDescription(), ticket.getAltDescription(), 1, ticket.getPriceCents());
                    } else {
                        item = new SimpleOrderModel(ticket.getTicketTypeCode(), ticket.getDescription(), ticket.getAltDescription(), 1, ticket.getPriceCents());
                    }
                    if( item != null) {
                        tickets.add(item);
                    }
                }
            }

            int total = 0;
            for (SimpleOrderModel model : tickets) {
                // The line amount is count times unit price, for example 2 tickets at 3500 give
                // 7000, which is also added to the subtotal.
                total += model.getCant() * model.getPrice();
                mTicketsContainer.addView(createItemRow(
                        model.getDescription(),
                        "",
                        String.valueOf(model.getCant()),
                        FormatUtils.formatPrice(model.getCant() * model.getPrice())
                ));
            }
            // The ticket subtotal becomes part of the grand total.
            totalAmount += total;
            mTicketsSubTotal.setText(String.format(getFragment().getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mTicketsMainContainer.setVisibility(View.VISIBLE);
        } else {
            mTicketsMainContainer.setVisibility(View.GONE);
        }

        // Each concession unit is counted once, either in the upsell list when it matches a
        // selected upsell or in the regular candy list.
        if(bindCandy) {
            ArrayList<SimpleOrderModel> candy = new ArrayList<>();
            ArrayList<SimpleOrderModel> upsell = new ArrayList<>();
            boolean is_upsell = false;
            for(ConcessionResponse concession : order.getConcessions()) {
                /**
                 * Si vienen upsells, se guardan todos, para que en caso sea un upsell retirar.
                 * Agregarlo también al detalle de compra y no al check de candy.
                 */
                if (bindCandyUpsell && upsells != null) {
                    for (ConcessionItemsUpsell upsellFetched : upsells) {
                        // A concession counts as an upsell only when an upsell with the same id
                        // has a selected quantity above zero; the break at the first match leaves
                        // is_upsell true.
                        is_upsell = upsellFetched.getSelectedQuantity() > 0 && upsellFetched.getId().equals(concession.getItemId());
                        if (upsellFetched.getSelectedQuantity() > 0 && is_upsell) {
                            SimpleOrderModel item = null;
                            if (!upsell.isEmpty()) {
                                boolean found = false;
                                for (SimpleOrderModel t : upsell) {
                                    // Entries are unique by item id, because a new entry is added
                                    // only when no match is found, so the increment hits a single
                                    // entry.
                                    if (t.getId().equals(concession.getItemId())) {
                                        found = true;
                                        t.setCant(t.getCant() + 1);
                                    }
                                }
                                if (!found)
                                    item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(), 1, concession.getDealPriceCents());
                            } else {
                                item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(), 1, concession.getDealPriceCents());
                            }
                                if (item != null)
                                    upsell.add(item);
                            break;
                        }
                    }
                }
                // Concessions that were counted as upsells are left out of the regular candy list.
                if(!is_upsell) {
                    SimpleOrderModel item = null;
                    if(!candy.isEmpty()) {
                        boolean found = false;
                        for (SimpleOrderModel t : candy) {
                            if (t.getId().equals(concession.getItemId())) {
                                found = true;
                            t.setCant(t.getCant() + 1);
                            }
                        }
                        if(!found)
                            item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(), 1, concession.getDealPriceCents());
                    } else {
                        item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(), 1, concession.getDealPriceCents());
                    }
                    if(item != null)
                    candy.add(item);
                }
            }

            int total = 0;
            // Candy rows pass the alternative description, which createItemRow shows only for
            // combos.
            for (SimpleOrderModel model : candy) {
                total += model.getPrice() * model.getCant();
                mCandyContainer.addView(createItemRow(
                        model.getDescription(),
                        model.getDescriptionAlt(),
                        String.valueOf(model.getCant()),
                        FormatUtils.formatPrice(model.getPrice() * model.getCant())
                ));
            }

            // Upsell amounts are added to the same candy subtotal as regular items, but their rows
            // go in a separate container.
            for (SimpleOrderModel model : upsell) {
                total += model.getPrice() * model.getCant();
                mCandyUpsellContainer.addView(createItemRow(
                        model.getDescription(),
                        model.getDescriptionAlt(),
                        String.valueOf(model.getCant()),
                        FormatUtils.formatPrice(model.getPrice() * model.getCant())
                ));
            }
            // The upsell header is hidden when no concession matched an upsell.
            mCandyUpsellMainContainer.setVisibility(!upsell.isEmpty() ? View.VISIBLE : View.GONE);

            totalAmount += total;
            mCandySubTotal.setText(String.format(getFragment().getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mCandyMainContainer.setVisibility(View.VISIBLE);
            // The separator above candy appears only when the ticket section is also shown.
            mCandySeparator.setVisibility(bindTickets ? View.VISIBLE : View.GONE);
        } else {
            mCandyMainContainer.setVisibility(View.GONE);
            mCandyUpsellMainContainer.setVisibility(View.GONE);
        }
        // The grand total is the ticket subtotal plus the candy subtotal (upsells included), for
        // example 7000 + 4000 = 11000; seats add nothing.
        mTotal.setText(String.format(getFragment().getString(R.string.currency_sign), FormatUtils.formatPrice(totalAmount)));
    }

    /**
     * Inflates the sheet with getActivity() as the Context and binds all view fields to it.
     * Call this before any other method that touches views.
     */
    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cart_detail, null, false);
        dialog.setContentView(sheetView);
        unbinder = ButterKnife.bind(this, sheetView);
        // The sheet behavior is looked up when the dialog is shown, from the Material container
        // view with id design_bottom_sheet.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
            // 3: expanded state
            behavior.setState(3);
        });
        return dialog;
    }

    /**
     * time is in milliseconds and the clock ticks every 1000 ms, so 90000 gives about 90 updates
     * before onFinish.
     */
    public void startCountdown(long time) {
        // Cancelling first stops an older timer from writing to the clock at the same time as the
        // new one.
        if (countDownTimer != null) countDownTimer.cancel();
        if ( time > 0 ) {
            countDownTimer =
                    new CountDownTimer(time, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // mClock is null once views are unbound, so each tick checks for
                            // null.
                            if (mClock != null)
                                mClock.setText(FormatUtils.formatCountdown(millisUntilFinished));
                        }

                        // The clock ends by showing a countdown of zero.
                        public void onFinish() {
                            if (mClock != null)
                                mClock.setText(FormatUtils.formatCountdown(0));
                        }
                    };
            countDownTimer.start();
        } else {
            // A zero or negative time hides the clock and its icon and starts no timer; this
            // branch needs the views to be bound.
            mClock.setVisibility(View.GONE);
            mClockIcon.setVisibility(View.GONE);
        }
    }
}
