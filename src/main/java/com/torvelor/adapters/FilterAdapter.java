/*
 * Shows a list of FilterData entries as a single-choice filter whose row layout, click rules and
 * fallback behaviour depend on an integer filterType. The owner should call setFilterType before
 * setItems and before holders are created, since onCreateViewHolder picks the holder class from
 * the type and onBindViewHolder casts to that same class. Each row's click handler clears the
 * selected flag on every entry, selects or deselects the tapped one and reports the result through
 * FilterSelectListener. selectedPosition is shared between those handlers and the holders'
 * bindSelection methods, which record the selected row while binding.
 */
package com.torvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.EmptyStateView;
import decoration.DividerDecoration;
import app.util.ListSorter;

import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaTypeFilter;
import com.torvelor.network.models.FilterData;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the click handlers change the selected flags of the caller's own
     * objects. For filterType 5 every element must be a CinemaTypeFilter, and setupSubOptions
     * hands this whole list to the sub adapter.
     */
    private ArrayList<? extends FilterData> items;
    /**
     * Index of the row taken as selected, or -1 for none; it is compared with the tapped position
     * to detect a second tap on the same row.
     */
    private int selectedPosition = -1;
    /**
     * 5 gives cinema logo rows, 8 expandable option rows and 7 rows with a heart icon; any other
     * value gives plain rows. Type 1 also shows the province, type 3 sorts items by date, and
     * types 3 and 6 fall back to expandedPosition on deselection.
     */
    private int filterType;
    private FilterData selectedFilter;
    private FilterSelectListener listener;
    /**
     * Index of the entry selected when the current one is tapped again for types 3 and 6, and the
     * group id given to the sub adapter. It defaults to 0, so the first row is the fallback unless
     * it is set.
     */
    private int expandedPosition = 0;
    /**
     * One field serves every expandable row and is replaced on each SimpleOthersHolder bind, so it
     * refers to the sub adapter of the most recently bound row.
     */
    private SubFilterAdapter subAdapter;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterData item = items.get(position);
        // The holder cast matches the class onCreateViewHolder built for the same filterType.
        // Changing the type without recreating holders causes a ClassCastException.
        if (filterType == 5) {
            CinemaHolder innerHolder = (CinemaHolder) holder;
            CinemaTypeFilter cinema = (CinemaTypeFilter) item;
            innerHolder.cinemaSelector.setSelected(cinema.isSelected());
            if (cinema.isSelected()) {
                // Only a selected row updates selectedPosition here; binding an unselected row
                // never resets it to -1.
                selectedPosition = position;
            }
            // A large image id of 0 means there is no logo, so the cinema name is shown as text
            // instead.
            if (cinema.getLargeImageId() == 0) {
                innerHolder.cinemaSelector.showText(cinema.getFilterItemName());
            } else {
                innerHolder.cinemaSelector.showImage(cinema.getLargeImageId());
            }
            innerHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured at bind time. With no listener attached, a
                    // tap changes nothing, not even the selected flags.
                    if (listener != null) {
                        for (FilterData item: items) {
                            item.setSelected(false);
                        }
                        FilterData filter = items.get(position);
                        // A second tap on the selected cinema deselects it. Because filterType is
                        // 5 in this branch, the type 3 or 6 test is false and the deselected entry
                        // itself is reported. selectedPosition is not updated in this handler, so
                        // it keeps the value recorded at the last bind.
                        if (position == selectedPosition) {
                            filter.setSelected(false);
                            if ((filterType == 3 && filter.isSelected() == false) ||
                                    (filterType == 6 && filter.isSelected() == false)) {
                                filter = items.get(expandedPosition);
                                filter.setSelected(true);
                                listener.onFilterSelected(filter, expandedPosition, filterType);
                            } else {
                                listener.onFilterSelected(filter, position, filterType);
                            }
                        } else {
                            filter.setSelected(true);
                            listener.onFilterSelected(filter, position, filterType);
                        }
                    }
                }
            });
        } else if (filterType == 8) {
            SimpleOthersHolder innerHolder = (SimpleOthersHolder) holder;
            innerHolder.mName.setText(item.getFilterItemName());
            innerHolder.bindSelection(item.isSelected(), filterType, position);
            innerHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        for (FilterData item: items) {
                            item.setSelected(false);
                        }
                        FilterData filter = items.get(position);
                        if (position == selectedPosition) {
                            filter.setSelected(false);
                        } else {
                            filter.setSelected(true);
                            // item is the same entry as filter and is now flagged selected, so the
                            // row expands and redraws at once instead of waiting for a rebind.
                            innerHolder.bindSelection(item.isSelected(), filterType, position);
                        }
                        // This runs in both cases, so on deselection the listener receives the now
                        // unselected entry rather than null.
                        listener.onFilterSelected(filter, position, filterType);
                    }
                }
            });

        } else {
            SimpleHolder innerHolder = (SimpleHolder) holder;
            innerHolder.bindSelection(item.isSelected(), filterType, position);
            innerHolder.mName.setText(item.getFilterItemName());

            // Only type 1 shows the province line. Other types hide it so a recycled row does not
            // keep an old province.
            if (filterType == 1) {
                innerHolder.mProvince.setText(item.getFilterProvince());
                innerHolder.mProvince.setVisibility(View.VISIBLE);
            } else {
                innerHolder.mProvince.setVisibility(View.GONE);
            }

            innerHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        for (FilterData item: items) {
                            item.setSelected(false);
                        }
                        FilterData filter = items.get(position);
                        // The tapped entry was already selected, so this tap deselects it and the
                        // isSelected checks below are always false. That leaves the branch to
                        // filterType and, for type 3, a non-negative expandedPosition. Example:
                        // type 3 with expandedPosition 0, and selected row 2 tapped again: row 2
                        // is cleared, row 0 is selected, selectedPosition becomes 0 and the
                        // listener gets entry 0, position 0, type 3.
                        if (position == selectedPosition) {
                            filter.setSelected(false);
                            selectedPosition = -1;
                            // Deselecting the current entry falls back to the default one for types 3 and 6
                            if ((filterType == 3 && filter.isSelected() == false && expandedPosition >= 0) ||
                                    (filterType == 6 && filter.isSelected() == false)) {
                                filter = items.get(expandedPosition);
                                filter.setSelected(true);
                                selectedPosition = expandedPosition;
                                listener.onFilterSelected(filter, expandedPosition, filterType);
                            } else if ((filterType == 2 && filter.isSelected() == false)
                                || (filterType == 1 && filter.isSelected() == false)) {
                                // Types 1 and 2 may end with nothing selected, which is reported
                                // as a null filter with the tapped position.
                                listener.onFilterSelected(null, position, filterType);
                            } else {
                                listener.onFilterSelected(filter, position, filterType);
                            }
                        } else {
                            // Only the flags and selectedPosition change here; rows show the new
                            // state once the owner rebinds them.
                            filter.setSelected(true);
                            selectedPosition = position;
                            listener.onFilterSelected(filter, position, filterType);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (filterType == 5) {
            View v = inflater.inflate(R.layout.cinema_type_filter, viewGroup, false);
            holder = new CinemaHolder(v);
        } else if (filterType == 7) {
            View v = inflater.inflate(R.layout.favorite_movie_theater_item, viewGroup, false);
            holder = new SimpleHolder(v);
        } else if (filterType == 8) {
            View v = inflater.inflate(R.layout.filter_options_item, viewGroup, false);
            holder = new SimpleOthersHolder(v);
        } else {
            View v = inflater.inflate(R.layout.filter_movie_item, viewGroup, false);
            holder = new SimpleHolder(v);
        }
        return holder;
    }

    public void setItems(ArrayList<? extends FilterData> items) {
        this.items = items;
        // Sorting happens only if filterType is already 3, so setFilterType must be called before
        // setItems.
        if (filterType == 3) {
            ListSorter.sortDateFilters(items);
        }
        notifyDataSetChanged();
    }

    /**
     * There is no range check. For types 3 and 6 the value must be a valid index into items when a
     * selected row is tapped again, or items.get throws.
     */
    public void setExpandedPosition(int expandedPosition) {
        this.expandedPosition = expandedPosition;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedFilter(FilterData selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    class CinemaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCinemaLogo)
        ImageView ivCinemaLogo;
        @BindView(R.id.vSelected)
        View vSelected;
        @BindView(R.id.tvFilterTitle)
        MontserratTextView mTvFilterTitle;

        View root;
        EmptyStateView cinemaSelector;

        public CinemaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
            // Built after ButterKnife.bind, so the three views are already assigned.
            // EmptyStateView then drives the logo, text and selected marker for onBindViewHolder.
            cinemaSelector = new EmptyStateView(ivCinemaLogo, vSelected, mTvFilterTitle);
        }
    }

    class SimpleOthersHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFilterName)
        public MontserratTextView mName;
        @BindView(R.id.ivExpandState)
        public ImageView mIvExpandState;
        @BindView(R.id.rvFilterSecondOptions)
        public RecyclerView mRvFilterSecondOptions;

        private Context context;
        View root;

        public SimpleOthersHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            root = itemView;
        }

        public void bindSelection(boolean isSelected, int mFilterType, int position) {
            // An expanded row writes its index into the adapter's selectedPosition and shows its
            // nested options list; a collapsed row hides the list.
            if (isSelected) {
                selectedPosition = position;
                mRvFilterSecondOptions.setVisibility(View.VISIBLE);
            } else {
                mRvFilterSecondOptions.setVisibility(View.GONE);
            }
            root.setBackgroundColor(root.getContext().getResources().getColor((isSelected)?R.color.colorPrimaryDark:R.color.transparent));
            mIvExpandState.setImageDrawable(root.getContext().getResources().getDrawable((isSelected)?R.drawable.ic_remove_black:R.drawable.ic_add_black));
            // Every bind puts a new SubFilterAdapter into the shared field before setupSubOptions
            // configures it. setupSubOptions depends on createSubAdapter having run first.
            createSubAdapter();
            setupSubOptions();
        }

        public void setupSubOptions() {
            subAdapter.setFilterType(9);
            subAdapter.setFilterItems(items);
            // The group id is the adapter's expandedPosition, not this row's position.
            subAdapter.setGroupId(expandedPosition);

            mRvFilterSecondOptions.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            DividerDecoration decoration = new DividerDecoration(context, context.getResources().getDrawable(R.drawable.divider_background, null));
            // Adding the divider only when none exists stops repeated binds of a recycled row from
            // stacking dividers.
            if (mRvFilterSecondOptions.getItemDecorationCount() == 0) {
                mRvFilterSecondOptions.addItemDecoration(decoration);
            }
            mRvFilterSecondOptions.setAdapter(subAdapter);
        }

        public void createSubAdapter() {
            subAdapter = new SubFilterAdapter();
        }
    }

    class SimpleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFilterName)
        public MontserratTextView mName;
        @BindView(R.id.tvFilterProvince)
        public MontserratTextView mProvince;
        @BindView(R.id.ivFavorite)
        public ImageView mIvFavorite;

        View root;

        public SimpleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }

        public void bindSelection(boolean isSelected, int mFilterType, int position) {
            if (isSelected) {
                selectedPosition = position;
            }
            // Type 7 shows a filled or outlined heart over a cp_cloudy_blue or transparent
            // background. Other types hide the heart and use black_25Percent for the selected
            // background.
            if (mFilterType == 7) {
                root.setBackgroundColor(root.getContext().getResources().getColor((isSelected)?R.color.cp_cloudy_blue:R.color.transparent));
                mIvFavorite.setVisibility(View.VISIBLE);
                mIvFavorite.setImageDrawable(root.getContext().getResources().getDrawable(
                        (isSelected)?R.drawable.ic_heart_full_primary:R.drawable.ic_heart_primary));
            } else {
                root.setBackgroundColor(root.getContext().getResources().getColor((isSelected)?R.color.black_25Percent:R.color.transparent));
                mIvFavorite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * filter is null when a type 1 or 2 selection is cleared. position is the tapped row, or
     * expandedPosition when types 3 and 6 fall back.
     */
    public interface FilterSelectListener {
        void onFilterSelected(FilterData filter, int position, int filterType);
    }
}
