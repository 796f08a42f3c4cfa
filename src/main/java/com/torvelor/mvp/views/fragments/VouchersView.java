package com.torvelor.mvp.views.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelor.activities.ScannerActivity;
import com.torvelor.chile.R;
import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

import app.base.FragmentViewHolder;
import app.events.Alias;
import app.ui.base.BaseFragment;
import events.VoucherCodeEvent;

/**
 * Voucher tab of the tickets step: a code typed or scanned is posted as a VoucherCodeEvent, and
 * each voucher in the order gets a row whose tap posts its code as an Alias, to remove it.
 */
public class VouchersView extends FragmentViewHolder {

    private final EditText mCode;
    private final LinearLayout mVouchers;

    public VouchersView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
        mCode = containerView.findViewById(R.id.et_voucher_code);
        mVouchers = containerView.findViewById(R.id.vouchers_container);
        containerView.findViewById(R.id.bt_add_voucher).setOnClickListener(v -> onAddClick());
        containerView.findViewById(R.id.bt_scan_voucher).setOnClickListener(v -> onScanClick());
    }

    private void onAddClick() {
        String code = mCode.getText().toString().trim();
        if (!code.isEmpty()) {
            getEventBus().post(new VoucherCodeEvent(code));
        }
    }

    /**
     * The scanned code comes back to the fragment under request 200.
     */
    private void onScanClick() {
        getFragment().startActivityForResult(new Intent(getContext(), ScannerActivity.class), 200);
    }

    public void showVouchers(ArrayList<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            TextView row = new TextView(getContext());
            row.setText(ticket.getDescription() + " (" + ticket.getVoucherId() + ")  \u2715");
            row.setOnClickListener(v -> getEventBus().post(new Alias(ticket.getVoucherId())));
            mVouchers.addView(row);
        }
    }

    public void removeLastVoucherView() {
        if (mVouchers.getChildCount() > 0) {
            mVouchers.removeViewAt(mVouchers.getChildCount() - 1);
        }
    }

    public void clearCodeInput() {
        mCode.setText("");
    }
}
