/*
 * createDialog inflates and binds the layout and fills both lists, so it must run before
 * updateMonths or release. Each list keeps a single adapter: the first non-null data creates it,
 * and later data goes through updateItems. Null data leaves a list exactly as it was.
 */
package com.torvelor.mvp.views.dialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvelor.adapters.ExpirationAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.ExpirationData;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.base.FragmentHolder;

import events.ExpirationConfirmEvent;

/**
 * Bottom sheet with a year list and a month list. Accept posts ExpirationConfirmEvent and then
 * calls dismiss.
 */
public class ExpirationDialogView extends FragmentHolder {
    @BindView(R.id.rvYears)RecyclerView mRvYears;
    @BindView(R.id.rvMonths)RecyclerView mRvMonths;
    @BindView(R.id.btAccept)MontserratTextView mBtAccept;

    private Unbinder unbinder;
    private ExpirationAdapter yearsAdapter;
    private ExpirationAdapter monthsAdapter;

    public ExpirationDialogView(DialogFragment fragment) {
        super(fragment);
    }

    /**
     * Null input returns early and keeps the current adapter and items. Any non-null call
     * re-applies the adapter and a fresh vertical layout manager to the bound month list.
     */
    private void setMonthsData(ArrayList<ExpirationData> expirationData) {
        if(expirationData == null) {
            return;
        }
        if(monthsAdapter == null) {
            monthsAdapter = new ExpirationAdapter(expirationData, 20);
        } else {
            monthsAdapter.updateItems(expirationData);
        }
        mRvMonths.setAdapter(monthsAdapter);
        mRvMonths.setNestedScrollingEnabled(true);
        mRvMonths.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
    }

    /**
     * Same rules as the month list: null is ignored, the first data creates the adapter, and later
     * data is pushed through updateItems.
     */
    private void setYearsData(ArrayList<ExpirationData> expirationData) {
        if(expirationData == null) {
            return;
        }
        if(yearsAdapter == null) {
            yearsAdapter = new ExpirationAdapter(expirationData, 10);
        } else {
            yearsAdapter.updateItems(expirationData);
        }
        mRvYears.setAdapter(yearsAdapter);
        mRvYears.setNestedScrollingEnabled(true);
        mRvYears.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
    }

    /**
     * Requires createDialog to have run, since that is where the unbinder is set. A second call
     * makes the binding throw, because its target is cleared on the first.
     */
    public void release() {
        unbinder.unbind();
    }

    public BottomSheetDialog createDialog(ArrayList<ExpirationData> yData, ArrayList<ExpirationData> mData) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_expiration
                , null, false);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // The lists are filled only after binding, because both setters write to the bound
        // RecyclerViews.
        setYearsData(yData);
        setMonthsData(mData);
        // When shown, the sheet is expanded fully. Only the state is set here, and hideability is
        // left at the dialog's default.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Replaces the month items through the same adapter after the dialog exists. A null list is
     * ignored.
     */
    public void updateMonths(ArrayList<ExpirationData> items) {
        setMonthsData(items);
    }

    @OnClick(R.id.btAccept)
    public void onConfirmClick() {
        // The event is posted before dismiss is called on the fragment.
        getEventBus().post(new ExpirationConfirmEvent());
        getFragment().dismiss();
    }
}
