/*
 * Holds the bound text views and QR image of a purchase detail screen, and turns the action-bar
 * home item into back navigation.
 */
package com.torvelor.mvp.views.activities;

import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;

import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.MemberTransactions;

import app.ui.base.BaseActivity;

public class PurchaseDetailView extends BaseActivityView {

    /**
     * ButterKnife fills each field from the layout ID in its annotation during binding; until that
     * step runs, the fields are null.
     */
    @BindView(R.id.txtPurchTitle)
    TextView txtPurchTitle;

    @BindView(R.id.txtPurchType)
    TextView txtPurchType;

    @BindView(R.id.txtPurchDate)
    TextView txtPurchDate;

    @BindView(R.id.txtPurchCinema)
    TextView txtPurchCinema;

    @BindView(R.id.txtPurchViews)
    TextView txtPurchViews;

    @BindView(R.id.txtPurchNoTick)
    TextView txtPurchNoTick;

    @BindView(R.id.txtPurchPionts)
    TextView txtPurchPionts;

    @BindView(R.id.txtPurchChairsDet)
    TextView txtPurchChairsDet;

    @BindView(R.id.txtPurchSubTot)
    TextView txtPurchSubTot;

    @BindView(R.id.imgPurchQR)
    ImageView imgPurchQR;

    public PurchaseDetailView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void showTransaction(MemberTransactions transaction){

    }

    /**
     * Returns true only for android.R.id.home, after calling onBackPressed on the activity. Any
     * other item, or no activity, gives false so the caller's own menu handling continues.
     */
    public boolean handleHomeItem(MenuItem item) {
        final ComponentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
