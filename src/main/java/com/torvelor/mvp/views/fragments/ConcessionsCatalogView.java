/*
 * Shows the concession catalog as an expandable list built from tabs, without the prime filtering
 * and screen-size sorting that CandyStoreView applies. setupAdapter sets the empty message,
 * removes loyalty-only tabs for users without an account, and installs a CandyExpandableAdapter
 * that notifyDataChanged and getTabs then depend on. Add and collapse events change category
 * counters and then refresh the whole list. showAds fills an ad label from the application-wide
 * advertisement map.
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.AccountHelper;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.views.adapters.CandyExpandableAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.AddConcessionEvent;
import app.events.LabelHolder;

public class ConcessionsCatalogView extends FragmentViewHolder {

    private CandyExpandableAdapter adapter;

    @BindView(R.id.id_candy_expandable_recycler)
    RecyclerView mCandyRecycler;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.candystore_ads_label)
    TextView candyToreAdsLabel;

    public ConcessionsCatalogView(BaseFragment fragment, View container) {
        super(fragment, container);
    }

    public void onExpandEvent(AddConcessionEvent event) {
        setCategoryExpanded(event.getTitle(), true);
    }

    /**
     * Needs setupAdapter to have created the adapter, or adapter is still null.
     */
    public void notifyDataChanged() {
        adapter.hideBankStateCategories();
    }

    /**
     * Toggles group 0 only.
     */
    public void collapseAll() {
        CandyExpandableAdapter adapter = (CandyExpandableAdapter) mCandyRecycler.getAdapter();
        adapter.toggleGroup(0);
    }

    public ArrayList<ExpandableConcessionTabs> getTabs() {
        return new ArrayList<>((java.util.List<ExpandableConcessionTabs>) adapter.getGroups());
    }

    /**
     * Unlike the candy-store version, this shows the label whenever the ad exists, even when its
     * detail text is empty. A bad color string is caught and skipped, and the alignment text maps
     * "right" to end, "left" to start and anything else to center.
     */
    public void showAds(String ads) {
        if (BaseApplication.getInstance().getAdvertisements() != null
                && BaseApplication.getInstance().getAdvertisements().getCandyStoreFlowAds() != null) {
            Advertisement adsModel = BaseApplication.getInstance().getAdvertisements().getCandyStoreFlowAds().get(ads);
            if (adsModel != null) {
                String backgroundColor = adsModel.getBackgroundColor();
                String aligment = adsModel.getTextAlign();
                if (backgroundColor != null) {
                    try {
                        candyToreAdsLabel.setBackgroundColor(Color.parseColor(backgroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (aligment != null) {
                    if (aligment.contains("right")) {
                        candyToreAdsLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    } else if (aligment.contains("left")) {
                        candyToreAdsLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    } else
                        candyToreAdsLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                candyToreAdsLabel.setVisibility(View.VISIBLE);
                candyToreAdsLabel.setText(adsModel.getDetail());
            }
        }
    }

    /**
     * The caller's list is changed in place and returned. Nothing is removed when there is no
     * activity or when an account exists.
     */
    public ArrayList<ExpandableConcessionTabs> removeLoyaltyOnlyTabs(ArrayList<ExpandableConcessionTabs> concessionTabs) {
        FragmentActivity activity = getActivity();
        if (activity != null && !AccountHelper.hasAccount(activity)) {
            ArrayList<ExpandableConcessionTabs> loyaltyOnlyTabs = new ArrayList<>();
            for (ExpandableConcessionTabs tabs : concessionTabs) {
                if (tabs.isTabForLoyaltyOnly()) {
                    loyaltyOnlyTabs.add(tabs);
                }
            }
            concessionTabs.removeAll(loyaltyOnlyTabs);
        }
        return concessionTabs;
    }

    /**
     * Counters change on every matching category row. The adapter's notifyDataSetChanged() is then called once, even
     * when no row matched.
     */
    public void setCategoryExpanded(String title, boolean isAdded) {
        for (int i = 0; i < mCandyRecycler.getAdapter().getItemCount(); i++) {
            if (mCandyRecycler.findViewHolderForAdapterPosition(i) instanceof CandyExpandableAdapter.CategoryViewHolder &&
                    ((CandyExpandableAdapter.CategoryViewHolder) mCandyRecycler.findViewHolderForAdapterPosition(i)).matchesTitle(title)) {

                CandyExpandableAdapter.CategoryViewHolder holder =
                        (CandyExpandableAdapter.CategoryViewHolder) mCandyRecycler.findViewHolderForAdapterPosition(i);
                if (isAdded) {
                    holder.incrementCount();
                } else {
                    holder.decrementCount();
                }
            }
        }

        mCandyRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * No screen size is taken because nothing is sorted here. The empty message still reflects the
     * list before loyalty tabs are removed.
     */
    public void setupAdapter(ArrayList<ExpandableConcessionTabs> items, Object presenter) {
        tvEmpty.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (items == null)
            items = new ArrayList<>();
        items = removeLoyaltyOnlyTabs(items);

        adapter = new CandyExpandableAdapter(activity, items, presenter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mCandyRecycler.setLayoutManager(manager);
        mCandyRecycler.setAdapter(adapter);
    }

    /**
     * Subtracts one from the counters of the matching category rows, then refreshes the list
     * through setCategoryExpanded.
     */
    public void onCollapseEvent(LabelHolder labelHolder) {
        setCategoryExpanded(labelHolder.getText(), false);
    }
}
