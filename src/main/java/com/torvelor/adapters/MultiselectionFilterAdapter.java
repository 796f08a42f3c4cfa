/*
 * Shows a list of filter options in one of three row styles picked by the filterType set from
 * outside, and reports each user toggle by posting a FilterSettings event on the shared bus. Type
 * 4 gives check box rows, type 8 gives expandable rows whose nested list shows a sub-filter group
 * chosen by row position, and any other type gives cinema tiles with a logo or a text title.
 * setFilterType has to be called before holders are created, because holder creation and binding
 * both switch on that field and binding casts the holder to the matching class.
 */
package com.torvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaTypeFilter;
import com.torvelor.network.models.FilterData;
import com.torvelor.views.MontserratTextView;

import app.ui.EmptyStateView;

import decoration.DividerDecoration;

import app.events.FilterSettings;

import java.util.ArrayList;

public class MultiselectionFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<FilterData> items;
    private int filterType;

    /**
     * A single sub adapter is shared by all expandable rows; each updateExpandState call replaces
     * it, so it holds whichever one the latest bind or click built.
     */
    private SubFilterAdapter subFilterAdapter;

    /**
     * Stays -1 until a selected row in the type 8 layout is bound or toggled.
     */
    private int selectedPosition = -1;

    /**
     * Nothing in this class changes this private field after its start value, so every sub adapter
     * receives group id 0.
     */
    private int subFilterMode = 0;

    private ArrayList<FilterData> firstSubFilters;
    private ArrayList<FilterData> secondSubFilters;
    private ArrayList<FilterData> thirdSubFilters;
    private ArrayList<FilterData> defaultSubFilters;

    private String filterTitle = "";

    /**
     * Parameters come in the order items, default, second, first, third, title, which differs from
     * the field order, so callers must match them by position. The lists are stored as given, and
     * notifyDataSetChanged rebinds every row.
     */
    public void setFilterData(ArrayList<FilterData> items, ArrayList<FilterData> defaultSubFilters, ArrayList<FilterData> secondSubFilters, ArrayList<FilterData> firstSubFilters, ArrayList<FilterData> thirdSubFilters, String filterTitle) {
        this.items = items;
        this.secondSubFilters = secondSubFilters;
        this.thirdSubFilters = thirdSubFilters;
        this.firstSubFilters = firstSubFilters;
        this.defaultSubFilters = defaultSubFilters;
        this.filterTitle = filterTitle;
        notifyDataSetChanged();
    }

    /**
     * Only 4 and 8 are tested against this value; any other number selects the cinema tile rows.
     */
    public void setFilterType(int type) {
        this.filterType = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setFilterData supplies one.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FilterData filterData = items.get(position);
        if (filterType == 4) {
            final GenreViewHolder genreHolder = (GenreViewHolder) holder;
            genreHolder.mTvFilterName.setText(filterData.getFilterItemName());

            // detach the previous item's listener so rebinding does not report a change for it
            genreHolder.mCbSelect.setOnCheckedChangeListener(null);
            genreHolder.mCbSelect.setChecked(filterData.isSelected());

            // The listener is attached after setChecked, so only later changes to the check box
            // post the item, its new state and filterType.
            genreHolder.mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    BusProvider.getInstance().post(new FilterSettings(filterData, isChecked, filterType));
                }
            });
        } else if (filterType == 8) {
            final SimpleOthersHolder othersHolder = (SimpleOthersHolder) holder;

            othersHolder.mName.setText(filterData.getFilterItemName());
            // Binding applies the model's stored selection, so a row selected earlier comes back
            // expanded after it is scrolled away and rebound.
            othersHolder.updateExpandState(filterData.isSelected(), filterType, position);

            othersHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the selection on the FilterData itself, so it survives recycling, then
                    // redraws the row and posts the new state using the position captured at bind
                    // time.
                    filterData.setSelected(!filterData.isSelected());
                    othersHolder.updateExpandState(filterData.isSelected(), filterType, position);
                    BusProvider.getInstance().post(new FilterSettings(filterData, filterData.isSelected(), filterType));
                }
            });
        } else {
            final CinemaHolder cinemaHolder = (CinemaHolder) holder;

            // Rows in this branch must be CinemaTypeFilter items, or the cast throws
            // ClassCastException.
            final CinemaTypeFilter filterData1 = (CinemaTypeFilter) filterData;

            cinemaHolder.viewHelper.setSelected(filterData1.isSelected());

            // An image id of 0 falls back to showing the item name as text.
            if (filterData1.getLargeImageId() == 0) {
                cinemaHolder.viewHelper.showText(filterData1.getFilterItemName());
            } else {
                cinemaHolder.viewHelper.showImage(filterData1.getLargeImageId());
            }
            cinemaHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the view helper's state is flipped and posted; the FilterData is left
                    // unchanged, and the next bind resets the helper from the model.
                    boolean newState = !cinemaHolder.viewHelper.isSelected();
                    cinemaHolder.viewHelper.setSelected(newState);
                    BusProvider.getInstance().post(new FilterSettings(filterData, newState, filterType));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        View view;
        if (filterType == 4) {
            layoutId = R.layout.multiselection_filter_item;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new GenreViewHolder(view);
        } else if (filterType == 8) {
            layoutId = R.layout.filter_options_item;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new SimpleOthersHolder(view);
        } else {
            layoutId = R.layout.cinema_type_filter;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new CinemaHolder(view);
        }
    }

    class GenreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbSelect)
        CheckBox mCbSelect;

        @BindView(R.id.tvFilterName)
        MontserratTextView mTvFilterName;

        public GenreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CinemaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCinemaLogo)
        ImageView ivCinemaLogo;

        @BindView(R.id.tvFilterTitle)
        MontserratTextView mTvFilterTitle;

        @BindView(R.id.vSelected)
        View vSelected;

        View rootView;

        EmptyStateView viewHelper;

        /**
         * EmptyStateView is built after ButterKnife.bind because it needs the three bound views,
         * which are still null before that call.
         */
        public CinemaHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
            viewHelper = new EmptyStateView(ivCinemaLogo, vSelected, mTvFilterTitle);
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
        View rootView;

        public SimpleOthersHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            rootView = itemView;
        }

        /**
         * Shows the nested list and records the position when select is true, and hides the list
         * otherwise. It then switches the background color and the icon to match, builds a fresh
         * sub adapter and fills it for this position.
         */
        public void updateExpandState(boolean select, int type, int position) {
            if (select) {
                mRvFilterSecondOptions.setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                mRvFilterSecondOptions.setVisibility(View.GONE);
            }
            rootView.setBackgroundColor(rootView.getContext().getResources().getColor(select ? R.color.colorPrimaryDark : R.color.transparent));
            mIvExpandState.setImageDrawable(rootView.getContext().getResources().getDrawable(select ? R.drawable.ic_remove_black : R.drawable.ic_add_black));
            createSubAdapter();
            bindSubOptions(position);
        }

        public void bindSubOptions(int position) {
            // Position picks the sub-filter group: positions 1, 2 and 3 map to types 9, 10 and 11
            // with the first, second and third lists. Any other position, such as 0 or 5, falls to
            // type 4 with the default list; row 2, for example, gives type 10 with
            // secondSubFilters.
            switch (position) {
                case 1:
                    subFilterAdapter.setFilterType(9);
                    subFilterAdapter.setFilterItems(firstSubFilters);
                    break;
                case 2:
                    subFilterAdapter.setFilterType(10);
                    subFilterAdapter.setFilterItems(secondSubFilters);
                    break;
                case 3:
                    subFilterAdapter.setFilterType(11);
                    subFilterAdapter.setFilterItems(thirdSubFilters);
                    break;
                default:
                    subFilterAdapter.setFilterType(4);
                    subFilterAdapter.setFilterItems(defaultSubFilters);
                    break;
            }
            subFilterAdapter.setFilterKey(filterTitle);
            subFilterAdapter.setGroupId(subFilterMode);

            mRvFilterSecondOptions.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            DividerDecoration dividerItemDecoration = new DividerDecoration(context, context.getResources().getDrawable(
                    R.drawable.divider_background, null));
            // The count check stops a recycled row from stacking an extra divider each time it is
            // bound.
            if (mRvFilterSecondOptions.getItemDecorationCount() == 0) {
                mRvFilterSecondOptions.addItemDecoration(dividerItemDecoration);
            }
            mRvFilterSecondOptions.setAdapter(subFilterAdapter);
        }

        public void createSubAdapter() {
            subFilterAdapter = new SubFilterAdapter();
        }
    }
}
