/*
 * Turns a list of concession tabs into an expandable list in which each tab row shows a title, a
 * quantity badge and an arrow, and each child row holds a two-column grid of items. Binding a
 * child builds a fresh CandyItemAdapter from the tab's first child entry and records it in
 * itemAdapters. hideBankStateCategories later walks that list to preselect items in grids whose
 * descriptions match either of two string resources. Tab holders keep their badge text as an
 * integer, which incrementCount and decrementCount change with animations.
 */
package com.torvelor.views.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.screens.CandyStoreScreen;
import app.util.AccountHelper;
import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CandyExpandableAdapter extends ExpandableRecyclerViewAdapter<CandyExpandableAdapter.CategoryViewHolder, CandyExpandableAdapter.ItemViewHolder> {
    /**
     * Adapters of the grids bound so far; hideBankStateCategories reaches only these, so grids
     * that were never bound are skipped.
     */
    private List<CandyItemAdapter> itemAdapters;
    private Context context;
    /**
     * Passed unchanged to every CandyItemAdapter this adapter creates.
     */
    private Object callback;

    public CandyExpandableAdapter(final Context context, final ArrayList<ExpandableConcessionTabs> tabs, final Object callback) {
        super(tabs);
        this.context = context;
        this.callback = callback;
        this.itemAdapters = new ArrayList<CandyItemAdapter>();
    }

    @Override
    public void onBindChildViewHolder(final ItemViewHolder itemViewHolder, final int n, final ExpandableGroup group, final int n2) {
        // A new layout manager is set on every bind, replacing whatever the recycled grid held.
        itemViewHolder.recycler.setLayoutManager(new GridLayoutManager(itemViewHolder.recycler.getContext(), 2));
        // Only the first child of the group is read, so each tab must hold at least one
        // ExpandableConcessionItem, and its own item list fills the grid.
        final ArrayList<ConcessionItems> items = ((ExpandableConcessionItem) group.getItems().get(0)).getItems();
        final CandyItemAdapter adapter = new CandyItemAdapter(itemViewHolder.recycler.getContext(), items, this.callback);
        // The adapter previously set on this grid is dropped before the new one is appended, so
        // hideBankStateCategories reaches each bound grid once.
        this.itemAdapters.remove(itemViewHolder.recycler.getAdapter());
        this.itemAdapters.add(adapter);
        itemViewHolder.recycler.setAdapter(adapter);
    }

    @Override
    public void onBindGroupViewHolder(final CategoryViewHolder categoryViewHolder, final int n, final ExpandableGroup group) {
        final ExpandableConcessionTabs expandableConcessionTabs = (ExpandableConcessionTabs) group;
        int visibility;
        // Loyalty-only tabs are set to GONE (8) while no account exists, so they take no space.
        // Every other tab is set to VISIBLE (0). Both branches assign a value because the holder
        // may be recycled from a hidden row.
        if (expandableConcessionTabs.isTabForLoyaltyOnly() && !AccountHelper.hasAccount(this.context)) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        categoryViewHolder.itemView.setVisibility(visibility);
        categoryViewHolder.title.setText(((ExpandableConcessionTabs) group).getTitle());
        // A zero count uses INVISIBLE (4) so the badge keeps its space, and its text is set to 0.
        // incrementCount and decrementCount parse this text, so it must hold an integer.
        if (expandableConcessionTabs.getItemsQuantity() != 0) {
            categoryViewHolder.count.setVisibility(0);
            categoryViewHolder.count.setText(String.valueOf(expandableConcessionTabs.getItemsQuantity()));
        } else {
            categoryViewHolder.count.setVisibility(4);
            categoryViewHolder.count.setText(String.valueOf(0));
        }
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(final ViewGroup viewGroup, final int n) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.candy_item_grid, viewGroup, false));
    }

    @Override
    public CategoryViewHolder onCreateGroupViewHolder(final ViewGroup viewGroup, final int n) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.candy_expandable_item, viewGroup, false));
    }

    /**
     * Lowercases each item description and checks whether it contains either string resource, also
     * lowercased. The first match calls addPreselectedItems for that adapter and stops its scan,
     * so an adapter with three matching items is still told only once.
     */
    public void hideBankStateCategories() {
        for (final CandyItemAdapter candyItemAdapter : this.itemAdapters) {
            final List<ConcessionItems> items = candyItemAdapter.getItems();
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).getDescription().toLowerCase().contains(this.context.getString(R.string.st_banco_estado).toLowerCase()) || items.get(i).getDescription().toLowerCase().contains(this.context.getString(R.string.st_banco_estado_separate).toLowerCase())) {
                    candyItemAdapter.addPreselectedItems();
                    break;
                }
            }
        }
    }

    /**
     * Row holder for a tab; the badge text also serves as the running count.
     */
    public class CategoryViewHolder extends GroupViewHolder {
        @BindView(R.id.number)
        TextView count;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.expand_icon)
        ImageView expIcon;

        public CategoryViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void collapse() {
            // After the base collapse, the arrow turns from 180 back to 0 degrees over 250 ms,
            // undoing the rotation from expand.
            super.collapse();
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.expIcon, "rotation", new float[]{180.0f, 0.0f});
            ofFloat.setDuration(250L);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.start();
        }

        @Override
        public void expand() {
            super.expand();
            // Each expand reports the tab title as a concession popup under the candy store screen
            // name, and then the arrow turns from 0 to 180 degrees.
            PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(CandyStoreScreen.NAME, this.title.getText().toString(), "", null, null);
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.expIcon, "rotation", new float[]{0.0f, 180.0f});
            ofFloat.setDuration(250L);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.start();
        }


        /**
         * Parses the badge and writes back the value plus one. Only the step from 0 to 1 plays a
         * bounce-in, which makes the badge visible as it starts. For example, "0" becomes "1" and
         * animates, while "2" becomes "3" with no animation.
         */
        public void incrementCount() {
            final int intValue = Integer.valueOf(this.count.getText().toString());
            this.count.setText(String.valueOf(intValue + 1));
            if (intValue + 1 == 1) {
                this.count.clearAnimation();
                YoYo.with(Techniques.BounceIn).interpolate(new LinearInterpolator()).duration(250L).withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animator) {
                        super.onAnimationStart(animator);
                        CategoryViewHolder.this.count.setVisibility(0);
                    }
                }).playOn(this.count);
            }
        }

        /**
         * Compares the given text with the shown title while ignoring case.
         */
        public boolean matchesTitle(final String s) {
            return s.equalsIgnoreCase(this.title.getText().toString());
        }

        /**
         * Does nothing when the badge already reads 0, so the count never goes below zero. From 1
         * it writes "0" and slides the badge out, then sets it INVISIBLE (4) when the animation
         * ends so its space is kept. A badge reading "3" simply becomes "2".
         */
        public void decrementCount() {
            int intValue = Integer.valueOf(this.count.getText().toString());
            if (intValue > 0) {
                this.count.setText(String.valueOf(--intValue));
                if (intValue == 0) {
                    this.count.clearAnimation();
                    YoYo.with(Techniques.SlideOutLeft).interpolate(new LinearInterpolator()).duration(250L).withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animator) {
                            super.onAnimationEnd(animator);
                            CategoryViewHolder.this.count.setVisibility(4);
                        }
                    }).playOn(this.count);
                }
            }
        }
    }

    /**
     * Child row that holds the grid; onBindChildViewHolder gives it a new adapter each time it is
     * bound.
     */
    public class ItemViewHolder extends ChildViewHolder {
        @BindView(R.id.candy_item_recycler)
        RecyclerView recycler;

        public ItemViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
