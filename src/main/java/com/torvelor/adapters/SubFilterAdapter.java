/*
 * Shows a list of FilterData either as checkbox rows (filter types 4, 9 and 10) or as
 * single-select rows, choosing the layout and holder from filterType. Checkbox toggles post
 * FilterSettings on the bus without changing the item. A single-select tap deselects every item,
 * then toggles or moves the one selection tracked in selectedPosition and posts DateSelectedEvent
 * with the filter key. setFilterType must be called before setFilterItems and before holders are
 * created, since the sort and the holder casts depend on it.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ListSorter;
import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.network.models.FilterData;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;

import app.events.DateSelectedEvent;
import app.events.FilterSettings;

public class SubFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<? extends FilterData> filterItems;
    /**
     * Set by updateState whenever a selected item is bound and reset on deselection, so it holds
     * the latest row drawn as selected; NO_POSITION means none.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int filterType;
    private int groupId = 0;
    private String filterKey = "";

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setFilterItems(ArrayList<? extends FilterData> filterItems) {
        this.filterItems = filterItems;
        // The list passed in is sorted in place, and only if the type was already set to 3.
        if (filterType == 3) ListSorter.sortDateFilters(filterItems);
        notifyDataSetChanged();
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setFilterType(int type) {
        filterType = type;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never reached before items are set.
        return (filterItems != null) ? filterItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final FilterData item = (FilterData) filterItems.get(position);
        // Types 4, 10 and 9 use the multi-selection (checkbox) layout
        if (filterType == 4
                || filterType == 10
                || filterType == 9) {
            GenreViewHolder multiHolder = (GenreViewHolder) holder;
            multiHolder.mTvFilterName.setText(item.getFilterItemName());
            // The old listener is detached first, so setChecked on a recycled holder does not post
            // an event for the previously bound item.
            multiHolder.mCbSelect.setOnCheckedChangeListener(null);
            multiHolder.mCbSelect.setChecked(item.isSelected());
            // Posts the item, its new checked state and the filter type; the item's own selected
            // flag is left unchanged here.
            multiHolder.mCbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> BusProvider.getInstance().post(new FilterSettings(item, isChecked, filterType)));
            return;
        }

        @SuppressWarnings("deprecation") final SimpleHolder simpleHolder = (SimpleHolder) holder;

        // Besides styling the row, this records position as selectedPosition when the item is
        // selected.
        simpleHolder.updateState(item.isSelected(), filterType, position);

        simpleHolder.mName.setText(item.getFilterItemName());
        simpleHolder.mProvince.setVisibility(View.GONE);
        // The click uses the position captured at bind time.
        simpleHolder.rootView.setOnClickListener(v -> {

            // Every item is cleared first, so at most one item remains selected after any tap.
            for (Object f : filterItems) {
                ((FilterData) f).setSelected(false);
            }
            FilterData filter = (FilterData) filterItems.get(position);

            // Tapping the selected row toggles it off: with selectedPosition 2, tapping row 2
            // leaves nothing selected, posts the deselected filter and resets to NO_POSITION.
            if (position == selectedPosition) {
                filter.setSelected(false);
                simpleHolder.updateState(filter.isSelected(), filterType, position);
                BusProvider.getInstance().post(new DateSelectedEvent(filter, filterType, position, filterKey));
                selectedPosition = RecyclerView.NO_POSITION;
            } else {
                // Tapping another row redraws the old one: with selectedPosition 2, tapping row 5
                // rebinds row 2 unselected, while updateState below sets selectedPosition to 5.
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    ((FilterData) filterItems.get(selectedPosition)).setSelected(false);
                    notifyItemChanged(selectedPosition);
                }

                filter = (FilterData) filterItems.get(position);
                filter.setSelected(true);
                simpleHolder.updateState(filter.isSelected(), filterType, position);
                BusProvider.getInstance().post(new DateSelectedEvent(filter, filterType, position, filterKey));
            }
        });
    }

    @NonNull
    @SuppressWarnings("deprecation")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The same type test as in binding picks the layout; viewType is ignored, so all rows
        // share one holder class.
        if (filterType == 4
                || filterType == 10
                || filterType == 9) {
            View multiSelectView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multiselection_filter_item, parent, false);
            return new GenreViewHolder(multiSelectView);
        }
        View simpleSelectView = inflater.inflate(R.layout.filter_movie_item, parent, false);
        return new SimpleHolder(simpleSelectView);
    }

    class SimpleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFilterName)
        public MontserratTextView mName;
        @BindView(R.id.tvFilterProvince)
        public MontserratTextView mProvince;
        @BindView(R.id.ivFavorite)
        public ImageView mIvFavorite;

        View rootView;

        @SuppressWarnings("deprecation")
        public SimpleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;

        }

        /**
         * Type 7 rows get a cloudy-blue background and a full heart when selected, or a
         * transparent background and an empty heart otherwise; other types get a 25% black or
         * transparent background with the icon hidden.
         */
        public void updateState(boolean isSelected, int filterType, int position) {
            if (isSelected) selectedPosition = position;
            // Type 7 shows the favorite heart icon
            if (filterType == 7) {
                rootView.setBackgroundColor(rootView.getContext().getResources().getColor(isSelected ? R.color.cp_cloudy_blue : R.color.transparent));
                mIvFavorite.setVisibility(View.VISIBLE);
                mIvFavorite.setImageDrawable(rootView.getContext().getResources().getDrawable(isSelected ? R.drawable.ic_heart_full_primary : R.drawable.ic_heart_primary));
            } else {
                rootView.setBackgroundColor(rootView.getContext().getResources().getColor(isSelected ? R.color.black_25Percent : R.color.transparent));
                mIvFavorite.setVisibility(View.GONE);
            }
        }
    }

    class GenreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbSelect)
        CheckBox mCbSelect;
        @BindView(R.id.tvFilterName)
        MontserratTextView mTvFilterName;

        View rootView;

        public GenreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }
}
