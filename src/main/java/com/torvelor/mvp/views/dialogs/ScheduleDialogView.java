/*
 * Builds a bottom-sheet dialog that lists filter options for a schedule screen and reports the
 * option the user taps. createDialog inflates and binds the layout, reads the options, filter
 * type, default position and calling class from the fragment arguments, and then calls
 * setupFilterList. setupFilterList styles the header through styleHeader, marks the option that
 * matches a stored city or date filter, and attaches a FilterAdapter. A tap posts a
 * DateSelectedEvent on the event bus and dismisses the fragment. unbindViews uses the Unbinder
 * that createDialog stores, so it has to come after createDialog.
 */
package com.torvelor.mvp.views.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.DrawableBuilder;

import com.torvelor.adapters.FilterAdapter;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.FilterData;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import decoration.DividerDecoration;

import java.util.ArrayList;

import app.base.FragmentHolder;

import app.events.DateSelectedEvent;

public class ScheduleDialogView extends FragmentHolder {

    /**
     * Options shown in the list. The field starts empty and is replaced by the parcelable list
     * from the arguments key "schedule.array.data".
     */
    private ArrayList<? extends FilterData> filterOptions;
    private FilterAdapter filterAdapter;
    /**
     * Handed to the adapter as its expanded position; it stays 0 when the fragment has no
     * arguments.
     */
    private int defaultPosition = 0;
    /**
     * Picks both the header style and the list layout; it stays 0 without arguments, and
     * styleHeader has no case for 0.
     */
    private int filterType;
    /**
     * This field and cinemaFilter below decide which option is preselected. Both stay null unless
     * the calling class is MoviesListPresenter.
     */
    private FilterData cityFilter;
    private FilterData cinemaFilter;
    /**
     * Compared ignoring case to decide whether the stored filters are loaded, and carried in every
     * DateSelectedEvent this dialog posts.
     */
    private String callingClass;

    @BindView(R.id.rvFilterOptions)
    RecyclerView mRvFilterOptions;
    @BindView(R.id.main_container)
    View mMainContainer;
    @BindView(R.id.tvTitle)
    MontserratTextView mTvTitle;
    @BindView(R.id.btClose)
    Button mBtClose;
    /**
     * Set by ButterKnife.bind in createDialog and released by unbindViews.
     */
    private Unbinder unbinder;

    /**
     * Options start as an empty list, so setupFilterList has a list to give the adapter even when
     * the fragment has no arguments.
     */
    public ScheduleDialogView(DialogFragment fragment) {
        super(fragment);
        filterOptions = new ArrayList<>();
    }

    /**
     * Sets the background, title text and title icon for filter types 1, 2, 3, 5, 6, 7 and 8; any
     * other value, 4 for example, keeps the inflated layout's defaults. Types 1, 2, 3, 7 and 8
     * tint their icon at runtime, while 5 and 6 use the drawable as it is. Types 5 and 7 also
     * recolor the title text and switch the close button to the primary icon.
     */
    private void styleHeader() {
        switch (filterType) {
            case 1:
                mMainContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.background_gradient_primary));
                mTvTitle.setText(getActivity().getText(R.string.schedule_filter_title_city));
                Drawable cityDrawable = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_point)
                        .withColor(R.color.cp_gray_ultra_light)
                        .tint()
                        .get();
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(cityDrawable, null, null, null);
                break;
            case 2:
                mMainContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.background_gradient_primary_dark));
                mTvTitle.setText(getActivity().getText(R.string.schedule_filter_title_cinema));
                Drawable cine = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_cines)
                        .withColor(R.color.cp_gray_ultra_light)
                        .tint()
                        .get();
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(cine, null, null, null);
                break;
            case 3:
                mMainContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.background_gradient_red));
                mTvTitle.setText(getActivity().getText(R.string.schedule_filter_title_date));
                Drawable dateDrawable = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_calendar)
                        .withColor(R.color.cp_gray_ultra_light)
                        .tint()
                        .get();
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(dateDrawable, null, null, null);
                break;
            case 5:
                // Only type 5 gives the RecyclerView its own background color.
                mMainContainer.setBackgroundColor(getActivity().getResources().getColor(R.color.cp_gray_ultra_light));
                mRvFilterOptions.setBackgroundColor(getActivity().getResources().getColor(R.color.cp_gray_light));
                mTvTitle.setText(R.string.movie_theater_filter_title_cinema);
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_salas, 0, 0, 0);
                mTvTitle.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                mBtClose.setBackgroundResource(R.drawable.ic_close_primary);
                break;
            case 6:
                mMainContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.background_gradient_red));
                mTvTitle.setText(R.string.movie_theater_day_selector);
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_calendar_white), null, null, null);
                break;
            case 7:
                mMainContainer.setBackgroundColor(getActivity().getResources().getColor(R.color.white_25Percent));
                mTvTitle.setText(R.string.join_us_favorite_filter);

                Drawable cinesDrawableSmall = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_cines)
                        .withColor(R.color.colorPrimary)
                        .tint()
                        .get();


                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(cinesDrawableSmall, null, null, null);
                mTvTitle.setTextColor(mTvTitle.getContext().getResources().getColor(R.color.colorPrimary));
                mBtClose.setBackgroundResource(R.drawable.ic_close_primary);
                break;
            case 8:
                mMainContainer.setBackground(getActivity().getResources().getDrawable(R.drawable.background_gradient_primary_dark));
                // Unlike the other cases, this title is a fixed string instead of a string
                // resource.
                mTvTitle.setText("Filtros adicionales");
                Drawable additionalFilter = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_cines)
                        .withColor(R.color.cp_gray_ultra_light)
                        .tint()
                        .get();

                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(additionalFilter, null, null, null);
                break;
        }
    }

    /**
     * Called through the debouncing click listener that ScheduleDialogView_ViewBinding attaches to
     * the close button.
     */
    @OnClick(R.id.btClose)
    public void close() {
        getFragment().dismiss();
    }

    /**
     * unbinder is only set by createDialog, so this must run after it; a second call throws
     * IllegalStateException from the binding's unbind.
     */
    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * Views are bound before the arguments are read because setupFilterList styles and fills them
     * right away. Without arguments the dialog still opens, with an empty list and filter type 0.
     */
    public BottomSheetDialog createDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity())
                .inflate(R.layout.filter_dialog, null, false);
        mBottomSheetDialog.setContentView(sheetView);
        unbinder = ButterKnife.bind(this, sheetView);

        if (getFragment().getArguments() != null) {
            // The calling class is read first because it decides whether the stored filters are
            // loaded. Both come from the application singleton, and its date filter is stored in
            // cinemaFilter.
            callingClass = getFragment().getArguments().getString("schedule.filter.calling.class");
            filterOptions = getFragment().getArguments().getParcelableArrayList("schedule.array.data");
            if (callingClass.equalsIgnoreCase("MoviesListPresenter")) {
                cityFilter = BaseApplication.getInstance().getCityFilter();
                cinemaFilter = BaseApplication.getInstance().getDateFilter();
            }
            filterType = getFragment().getArguments().getInt("schedule.filter.type");
            defaultPosition = getFragment().getArguments().getInt("schedule.filter.default.position");
        }
        setupFilterList();
        // Once the dialog is shown, the sheet is forced to the expanded state, so the whole list
        // opens instead of a partial peek. design_bottom_sheet is the Material library's container
        // id for the sheet.
        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return mBottomSheetDialog;
    }

    /**
     * Styles the header, then preselects one option. Each pass clears every option's flag and
     * records the position whose name matches the stored filter, ignoring case; a later match
     * overwrites an earlier one. Example: with options North and South and a city filter named
     * south, selectedPos becomes 1 and only South is flagged.
     */
    public void setupFilterList() {
        styleHeader();
        int selectedPos = -1;
        filterAdapter = new FilterAdapter();
        filterAdapter.setFilterType(filterType);

        if (cityFilter != null) {
            for (FilterData data : filterOptions) {
                data.setSelected(false);
                if (data.getFilterItemName().equalsIgnoreCase(cityFilter.getFilterItemName()))
                    selectedPos = filterOptions.indexOf(data);
            }

            if (selectedPos != -1) {
                filterOptions.get(selectedPos).setSelected(true);
            }
        }

        // The position found for the city is kept when no cinema entry matches
        if (cinemaFilter != null) {
            // This pass also clears the flag that the city pass set. Example: if the city matched
            // index 0 and the cinema filter matches index 2, only index 2 ends up selected.
            for (FilterData data : filterOptions) {
                data.setSelected(false);
                if (data.getFilterItemName().equalsIgnoreCase(cinemaFilter.getFilterItemName()))
                    selectedPos = filterOptions.indexOf(data);
            }

            if (selectedPos != -1) {
                filterOptions.get(selectedPos).setSelected(true);
            }
        }

        filterAdapter.setItems(filterOptions);
        // The adapter always receives cityFilter here, even when the cinema pass chose the flagged
        // option.
        filterAdapter.setSelectedFilter(cityFilter);
        filterAdapter.setExpandedPosition(defaultPosition);
        DividerDecoration divider;

        // Type 5 uses a two-column grid and every other type a vertical list. Both paths end up
        // adding the same divider decoration.
        if (filterType != 5) {
            mRvFilterOptions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            divider = new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider_background, null));
            mRvFilterOptions.addItemDecoration(divider);
        } else {
            mRvFilterOptions.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        }

        if (filterType == 5) {
            divider = new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider_background, null));
            mRvFilterOptions.addItemDecoration(divider);
        }
        mRvFilterOptions.setAdapter(filterAdapter);
        // The event is posted before the fragment is dismissed. Its constructor takes dayPosition
        // ahead of position.
        filterAdapter.setListener(new FilterAdapter.FilterSelectListener() {
            @Override
            public void onFilterSelected(FilterData data, int position, int dayPosition) {
                getEventBus().post(new DateSelectedEvent(data, dayPosition, position, callingClass));
                getFragment().dismiss();
            }
        });
    }
}
