package app.ui.screens;

import android.app.Dialog;
import android.os.Bundle;

import app.ui.dialog.BaseDialogFragment;

import com.torvelor.mvp.views.dialogs.CartUpsellDialogView;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.consessions.Deals;

import java.util.ArrayList;

/**
 * The "improve your combo" offer: the items of every deal the server suggested, each with its
 * quantity. Accept and cancel are posted on the bus by the view.
 */
public class ConcessionsUpsellDialogFragment extends BaseDialogFragment {

    private ConcessionUpsell upsell;
    private CartUpsellDialogView dialogView;

    public static ConcessionsUpsellDialogFragment newInstance(ConcessionUpsell upsell) {
        ConcessionsUpsellDialogFragment fragment = new ConcessionsUpsellDialogFragment();
        fragment.upsell = upsell;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = new CartUpsellDialogView(this);
        Dialog dialog = dialogView.createDialog();
        ArrayList<ConcessionItemsUpsell> items = new ArrayList<>();
        for (Deals deal : upsell.getDeals()) {
            items.addAll(deal.getDealConcessions());
        }
        dialogView.showItems(items);
        return dialog;
    }

    /**
     * The offered items with the quantities chosen so far; null until the dialog is built.
     */
    public ArrayList<ConcessionItemsUpsell> getItems() {
        return dialogView != null ? dialogView.getItems() : null;
    }

    /**
     * Takes the number of items chosen; accept is enabled once there is one.
     */
    public void updateCount(int count) {
        if (dialogView != null) {
            dialogView.setAcceptEnabled(count > 0);
        }
    }
}
