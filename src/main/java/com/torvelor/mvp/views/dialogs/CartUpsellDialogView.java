/*
 * Builds a bottom-sheet dialog that lists upsell concession items in a two-column grid and turns
 * its two buttons into event-bus posts. createDialog must run first. It inflates the layout, binds
 * the accept views and finds the grid, and showItems, setAcceptEnabled and getItems all depend on
 * those. Both buttons dismiss the owning fragment, and each posts a different event, so listeners
 * can tell accepting from cancelling.
 */
package com.torvelor.mvp.views.dialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.views.adapters.CandyUpsellItemAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.base.FragmentHolder;

import app.events.CancelUpsellEvent;
import app.events.ReferenceCode;

public class CartUpsellDialogView extends FragmentHolder {

    private Unbinder unbinder;

    /**
     * Found directly on the dialog in createDialog rather than through the bindings, so it stays
     * null until that call.
     */
    private RecyclerView recyclerView;
    /**
     * Created by the first showItems call and then kept for the life of this holder.
     */
    private CandyUpsellItemAdapter candyAdapter;

    @BindView(R.id.button_accept)
    TextView btAccept;

    @BindView(R.id.button_accept_container)
    RoundLayout btNextAcceptContainer;

    public CartUpsellDialogView(DialogFragment fragment) {
        super(fragment);
    }

    /**
     * Accept calls dismiss and then posts a ReferenceCode built from an empty string. Cancel uses the
     * opposite order and posts CancelUpsellEvent instead.
     */
    @OnClick(R.id.button_accept)
    public void close() {
        getFragment().dismiss();
        getEventBus().post(new ReferenceCode(""));
    }

    @OnClick(R.id.button_cancel)
    public void closeLeft() {
        getEventBus().post(new CancelUpsellEvent());
        getFragment().dismiss();
    }

    /**
     * Needs showItems to have run first, because the adapter is only created there.
     */
    public ArrayList<ConcessionItemsUpsell> getItems() {
        return this.candyAdapter.getItems();
    }

    public void dismissDialog() {
        this.getFragment().dismiss();
    }

    public void showItems(ArrayList<ConcessionItemsUpsell> items) {
        // Later calls reuse the first adapter, and the list passed on those calls is not handed to
        // it.
        if (this.candyAdapter == null) {
            this.candyAdapter = new CandyUpsellItemAdapter(getActivity(), items, 5);
        }
        // A new two-column grid manager is set on each call, so createDialog must already have
        // found the grid.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setAdapter(this.candyAdapter);
    }

    public void setAcceptEnabled(boolean enabled) {
        this.btAccept.setEnabled(enabled);
        // Enabled paints the container with the accent colour and disabled paints it light grey,
        // so the button's enabled flag and its colour always change together.
        btNextAcceptContainer.setBgColor(getActivity().getResources()
                .getColor(enabled? R.color.colorAccent: R.color.cp_gray_lite));
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_upsell_layout, null, false);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Once shown, the sheet is forced fully expanded and made non-hideable, so dragging it
        // down cannot hide it. Outside taps were already turned off above. The sheet frame is
        // found by the Material design_bottom_sheet id.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setHideable(false);
            }
        });

        this.recyclerView = (RecyclerView)dialog.findViewById(R.id.rv_candy_upsell_recycler);

        return dialog;
    }
}
