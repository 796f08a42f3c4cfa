/*
 * Shows the candy-store concession catalog as an expandable list and keeps category counters in
 * step with add and collapse events. setupAdapter runs the pipeline: it sets the empty message,
 * drops loyalty-only tabs for users without an account, keeps only prime or only non-prime items
 * depending on the presenter's session, sorts non-prime items for the given screen size, and
 * installs a CandyExpandableAdapter. notifyDataChanged and getTabs read the adapter field set
 * there, so setupAdapter must first have run with an activity present. showAds fills an ad label
 * from the application-wide advertisement map.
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
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.views.adapters.CandyExpandableAdapter;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.AddConcessionEvent;
import app.events.LabelHolder;

import app.calneto.CalneToPresenter;

public class CandyStoreView extends FragmentViewHolder {

    /**
     * Set only by setupAdapter and null until then.
     */
    private CandyExpandableAdapter adapter;

    @BindView(R.id.id_candy_expandable_recycler)
    RecyclerView mCandyRecycler;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.candystore_ads_label)
    TextView candyToreAdsLabel;

    /**
     * presenter must be a CalneToPresenter, and the cast happens before the activity check.
     * Each item's list is changed in place and the same tabs list is returned. Category names are
     * compared lowercased, so "Prime Combos" counts as prime. Example: with categories "Prime
     * Combos" and "Snacks", a prime session keeps only the first and any other session keeps only
     * the second.
     */
    private ArrayList<ExpandableConcessionTabs> filterPrimeItems(Object presenter, ArrayList<ExpandableConcessionTabs> items) {
        boolean isPrime = ((CalneToPresenter) presenter).isPrimeSession();
        if (getActivity() == null) return items;
        ArrayList<ConcessionItems> primeItems;
        ArrayList<ConcessionItems> noPrimeItems;

        for (ExpandableConcessionTabs tabs : items) {
            for (ExpandableConcessionItem item :
                    tabs.getItems()) {
                primeItems = new ArrayList<>();
                noPrimeItems = new ArrayList<>();
                for (int i = 0; i < item.getItems().size(); i++) {
                    ConcessionItems currentItem = item.getItems().get(i);
                    if (isPrime) {
                        if (currentItem.getCategoryName().toLowerCase().contains("prime"))
                            primeItems.add(currentItem);
                    } else if (!currentItem.getCategoryName().toLowerCase().contains("prime"))
                        noPrimeItems.add(currentItem);
                }
                item.getItems().clear();
                if (isPrime)
                    item.getItems().addAll(primeItems);
                else item.getItems().addAll(noPrimeItems);
            }
        }
        return items;
    }


    /**
     * Reorders each item's list in place by the digits in its alternate description. Entries
     * containing 1, 2 or 3 go into three buckets, checked in that order, so "12" counts as 1;
     * entries with none of them are appended last. screenSize 1 orders the buckets 1, 2, 3,
     * screenSize 2 orders them 2, 1, 3, and any other value orders them 3, 2, 1. Example: entries
     * marked "2", "x" and "1" with screenSize 2 come out as 2, 1, x.
     */
    private ArrayList<ExpandableConcessionTabs> sortItems(ArrayList<ExpandableConcessionTabs> items, int screenSize) {
        if (getActivity() == null) return items;
        ArrayList<ConcessionItems> firstOrderedItems;
        ArrayList<ConcessionItems> secondOrderedItems;
        ArrayList<ConcessionItems> thirddOrderedItems;
        ArrayList<ConcessionItems> unorderedItems;
        for (ExpandableConcessionTabs tabs : items
        ) {
            for (ExpandableConcessionItem item :
                    tabs.getItems()) {
                unorderedItems = new ArrayList<>();
                firstOrderedItems = new ArrayList<>();
                secondOrderedItems = new ArrayList<>();
                thirddOrderedItems = new ArrayList<>();
                for (int i = 0; i < item.getItems().size(); i++) {
                    ConcessionItems currentItem = item.getItems().get(i);
                    if (currentItem.getDescriptionAlt().contains("1"))
                        firstOrderedItems.add(currentItem);
                    else if (currentItem.getDescriptionAlt().contains("2"))
                        secondOrderedItems.add(currentItem);
                    else if (currentItem.getDescriptionAlt().contains("3"))
                        thirddOrderedItems.add(currentItem);
                    else
                        unorderedItems.add(currentItem);
                }

                // The list is cleared only after the scan, because the loop reads item.getItems()
                // and needs the full list.
                item.getItems().clear();

                switch (screenSize) {
                    case 1:
                        item.getItems().addAll(firstOrderedItems);
                        item.getItems().addAll(secondOrderedItems);
                        item.getItems().addAll(thirddOrderedItems);
                        break;

                    case 2:
                        item.getItems().addAll(secondOrderedItems);
                        item.getItems().addAll(firstOrderedItems);
                        item.getItems().addAll(thirddOrderedItems);
                        break;
                    default:
                        item.getItems().addAll(thirddOrderedItems);
                        item.getItems().addAll(secondOrderedItems);
                        item.getItems().addAll(firstOrderedItems);
                        break;
                }
                item.getItems().addAll(unorderedItems);
            }
        }
        return items;
    }


    public CandyStoreView(BaseFragment fragment, View container) {
        super(fragment, container);
    }

    /**
     * Adds one to the counter of each laid-out category row whose title matches the event's title.
     */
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
     * Toggles only the first group of the recycler's current adapter, not every group.
     */
    public void collapseAll() {
        CandyExpandableAdapter adapter = (CandyExpandableAdapter) mCandyRecycler.getAdapter();
        adapter.toggleGroup(0);
    }

    /**
     * Copies the adapter's groups into a new list, so adding or removing tabs on the result leaves
     * the adapter's list unchanged; the tab objects themselves are shared.
     */
    public ArrayList<ExpandableConcessionTabs> getTabs() {
        return new ArrayList<>((java.util.List<ExpandableConcessionTabs>) adapter.getGroups());
    }

    /**
     * Looks up the ad by key in the application's candy-store ad map and shows it only when it
     * exists with non-empty detail; otherwise the label stays as it was. An unparseable color is
     * caught and only the background is skipped. Alignment text containing "right" maps to end,
     * "left" to start and anything else to center, while a null alignment keeps the current
     * setting.
     */
    public void showAds(String ads) {
        if (BaseApplication.getInstance().getAdvertisements() != null
                && BaseApplication.getInstance().getAdvertisements().getCandyStoreFlowAds() != null) {
            Advertisement adsModel = BaseApplication.getInstance().getAdvertisements().getCandyStoreFlowAds().get(ads);
            if (adsModel != null && !adsModel.getDetail().isEmpty()) {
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
     * Changes the caller's list in place and returns that same list. Tabs are removed only when an
     * activity is present and has no account; with an account, or with no activity, the list comes
     * back unchanged.
     */
    public ArrayList<ExpandableConcessionTabs> removeLoyaltyOnlyTabs(ArrayList<ExpandableConcessionTabs> concessionTabs) {
        FragmentActivity activity = getActivity();
        if (activity != null && !AccountHelper.hasAccount(activity)) {
            ArrayList<ExpandableConcessionTabs> loyaltyOnlyTabs = new ArrayList<>();
            for (ExpandableConcessionTabs tabs: concessionTabs) {
                if(tabs.isTabForLoyaltyOnly()){
                    loyaltyOnlyTabs.add(tabs);
                }
            }
            concessionTabs.removeAll(loyaltyOnlyTabs);
        }
        return concessionTabs;
    }

    /**
     * Walks every adapter position, but findViewHolderForAdapterPosition returns null for rows not
     * currently laid out, so only on-screen matching category rows change their counters. isAdded
     * chooses between increment and decrement, and no adapter notification follows.
     */
    public void setCategoryExpanded(String title, boolean isAdded) {
        int i = 0;
        while (i < mCandyRecycler.getAdapter().getItemCount()) {
            if (mCandyRecycler.findViewHolderForAdapterPosition(i) instanceof CandyExpandableAdapter.CategoryViewHolder &&
                    ((CandyExpandableAdapter.CategoryViewHolder) mCandyRecycler.findViewHolderForAdapterPosition(i)).matchesTitle(title)) {
                CandyExpandableAdapter.CategoryViewHolder holder = (CandyExpandableAdapter.CategoryViewHolder) mCandyRecycler.findViewHolderForAdapterPosition(i);
                if (isAdded) holder.incrementCount();
                else holder.decrementCount();
            }
            i++;
        }
    }

    /**
     * The empty message is set from the list as passed in, before loyalty and prime filtering, so
     * a list emptied by those filters still hides the message. The presenter is cast to
     * CalneToPresenter, and in a prime session the sorting step is skipped.
     */
    public void setupAdapter(ArrayList<ExpandableConcessionTabs> items, int screenSize, Object presenter) {
        tvEmpty.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (items == null)
            items = new ArrayList<>();
        items = removeLoyaltyOnlyTabs(items);
        items = filterPrimeItems(presenter,items);
        if (!((CalneToPresenter) presenter).isPrimeSession())
            items = sortItems(items, screenSize);

        // Every call builds a new adapter that replaces the previous one, and the field keeps it
        // for later calls.
        adapter = new CandyExpandableAdapter(activity, items, presenter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mCandyRecycler.setLayoutManager(manager);
        mCandyRecycler.setAdapter(adapter);
    }

    /**
     * Subtracts one from the counters of the matching category rows, using the label's text as the
     * title.
     */
    public void onCollapseEvent(LabelHolder labelHolder) {
        setCategoryExpanded(labelHolder.getText(), false);
    }
}
