package app.ui.screens;

import android.app.Dialog;
import android.os.Bundle;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.mvp.views.dialogs.CartDetailDialogView;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.seatplanmodels.Seat;

import java.util.ArrayList;

/**
 * The purchase summary sheet: seats, tickets, snacks and offer items of the order, its total and
 * the time left to pay.
 */
public class OrderSummaryDialogFragment extends BaseDialogFragment {

    private OrderResponse order;
    private boolean bindTickets;
    private boolean bindCandy;
    private boolean bindCandyUpsell;
    private long millisLeft;
    private ArrayList<Seat> seats;
    private ArrayList<ConcessionItemsUpsell> upsells;
    private CartDetailDialogView dialogView;

    public static OrderSummaryDialogFragment newInstance(OrderResponse order, boolean bindTickets, boolean bindCandy,
                                                         boolean bindCandyUpsell, long millisLeft, ArrayList<Seat> seats,
                                                         ArrayList<ConcessionItemsUpsell> upsells) {
        OrderSummaryDialogFragment fragment = new OrderSummaryDialogFragment();
        fragment.order = order;
        fragment.bindTickets = bindTickets;
        fragment.bindCandy = bindCandy;
        fragment.bindCandyUpsell = bindCandyUpsell;
        fragment.millisLeft = millisLeft;
        fragment.seats = seats;
        fragment.upsells = upsells;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = new CartDetailDialogView(this);
        Dialog dialog = dialogView.createDialog();
        dialogView.bindOrder(order, bindTickets, bindCandy, bindCandyUpsell, seats, upsells);
        dialogView.startCountdown(millisLeft);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogView != null) {
            dialogView.unbindViews();
        }
    }
}
