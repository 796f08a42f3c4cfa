/*
 * Builds a bottom-sheet filter dialog whose styling, list layout and contents depend on a filter
 * type read from the fragment arguments. createDialog inflates and binds the layout and copies
 * five filter lists, the type and a caller name out of the arguments. setupFilters then styles the
 * sheet, restores earlier selections from the lists held by BaseApplication, and hands everything
 * to one adapter. The filter button posts a CountedLabel carrying the type and caller name and
 * then dismisses, so both values set in createDialog are reused at that point.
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
import decoration.DividerDecoration;

import com.torvelor.adapters.MultiselectionFilterAdapter;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.FilterData;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.base.FragmentHolder;

import app.events.ClearFiltersEvent;
import app.events.CountedLabel;

public class MultiselectionDialogView extends FragmentHolder {
    private Unbinder unbinder;

    @BindView(R.id.main_container)View mMainContainter;
    @BindView(R.id.tvTitle)MontserratTextView mTvTitle;
    @BindView(R.id.btFilter)MontserratTextView mBtFilter;
    @BindView(R.id.btClose)Button mBtClose;
    @BindView(R.id.rvFilterOptions)RecyclerView mRvFilterOptions;
    /**
     * Filter lists from the arguments. Each stays null when the arguments or its key are absent,
     * and setupFilters changes the selection flags on their items in place.
     */
    private ArrayList<FilterData> filters;
    private ArrayList<FilterData> genreFilters;
    private ArrayList<FilterData> formatFilters;
    private ArrayList<FilterData> languageFilters;
    private ArrayList<FilterData> censureFilters;

    private MultiselectionFilterAdapter filterAdapter;

    /**
     * Read from the arguments. The values 4, 5 and 8 choose styling and list layout, and the field
     * is 0 when no type was supplied.
     */
    private int filterType;

    /**
     * Caller name from the arguments, passed on to the adapter and to CountedLabel.
     */
    private String callingClass;

    public MultiselectionDialogView(DialogFragment fragment) {
        super(fragment);
    }

    /**
     * Types other than 4, 5 and 8 get no styling here and keep the layout's defaults. Only type 5
     * recolours the list and the close button, while 4 and 8 switch the container to the dark
     * gradient.
     */
    private void applyTypeStyle() {
        switch (filterType) {
            case 5: // cinema filter
                mMainContainter.setBackgroundColor(getActivity().getResources().getColor(R.color.cp_gray_ultra_light));
                mRvFilterOptions.setBackgroundColor(getActivity().getResources().getColor(R.color.cp_gray_light));
                mTvTitle.setText(R.string.movie_theater_filter_title_cinema);
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_salas, 0, 0, 0);
                mTvTitle.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                mBtClose.setBackgroundResource(R.drawable.ic_close_primary);
                break;
            case 4: // genre filter
                mMainContainter.setBackground(getActivity().getResources().
                        getDrawable(R.drawable.background_gradient_primary_dark));
                mTvTitle.setText(getActivity().getText(R.string.schedule_filter_title_genre));
                // The genre icon is tinted light grey before it is set as the title's left
                // drawable.
                Drawable icLeft = DrawableBuilder.withContext(mTvTitle.getContext())
                        .withDrawable(R.drawable.ic_genero)
                        .withColor(R.color.cp_gray_ultra_light)
                        .tint()
                        .get();
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(icLeft, null, null, null);
                break;
            case 8: // movie filter
                mMainContainter.setBackground(getActivity().getResources().
                        getDrawable(R.drawable.background_gradient_primary_dark));
                mTvTitle.setText(R.string.movie_filter_clear);
                break;
        }
    }

    @OnClick(R.id.btClose)
    public void close() {
        getFragment().dismiss();
    }

    public void release() {
        unbinder.unbind();
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_dialog, null, false);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, every list stays null and filterType stays 0. setupFilters then skips
        // all selection syncing and falls back to the grid layout.
        if (getFragment().getArguments() != null) {
            filters = getFragment().getArguments().getParcelableArrayList("schedule.array.data");
            genreFilters = getFragment().getArguments().getParcelableArrayList("schedule.array.data.genre");
            formatFilters = getFragment().getArguments().getParcelableArrayList("schedule.array.data.format");
            languageFilters = getFragment().getArguments().getParcelableArrayList("schedule.array.data.language");
            censureFilters = getFragment().getArguments().getParcelableArrayList("schedule.array.data.censure");

            filterType = getFragment().getArguments().getInt("schedule.filter.type");
            callingClass = getFragment().getArguments().getString("schedule.filter.calling.class");
        }

        // Runs after binding and after the arguments are read, because both the styling and the
        // adapter use them.
        setupFilters();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        mBtFilter.setVisibility(View.VISIBLE);
        return dialog;
    }

    /**
     * Each call builds a new adapter from the current lists, so the adapter sees whatever
     * selection flags the syncing below leaves on them.
     */
    public void setupFilters() {
        applyTypeStyle();
        filterAdapter = new MultiselectionFilterAdapter();

        // Genre, format and language sync by position: an item is marked selected when the
        // BaseApplication list has a selected entry at the same index. For example, a genre item
        // at index 2 gets selected when the stored list has size 3 and its entry 2 is selected; if
        // the stored list has size 2, the item is skipped. Items are only ever set selected here,
        // never cleared. The position comes from indexOf, so equal items share the index of the
        // first.
        if (BaseApplication.getInstance().getGenresFilters() != null && this.genreFilters != null) {
            for (FilterData filter : this.genreFilters) {
                if (genreFilters.indexOf(filter) < BaseApplication.getInstance().getGenresFilters().size()
                        && BaseApplication.getInstance().getGenresFilters().get(genreFilters.indexOf(filter)).isSelected()) {
                    filter.setSelected(true);
                }
            }
        }

        if (BaseApplication.getInstance().getFormatFilters() != null && this.formatFilters != null) {
            for (FilterData filter : this.formatFilters) {
                if (formatFilters.indexOf(filter) < BaseApplication.getInstance().getFormatFilters().size()
                        && BaseApplication.getInstance().getFormatFilters().get(formatFilters.indexOf(filter)).isSelected()) {
                    filter.setSelected(true);
                }
            }
        }

        if (BaseApplication.getInstance().getLanguageFilters() != null && this.languageFilters != null) {
            for (FilterData filter : this.languageFilters) {
                if (languageFilters.indexOf(filter) < BaseApplication.getInstance().getLanguageFilters().size()
                        && BaseApplication.getInstance().getLanguageFilters().get(languageFilters.indexOf(filter)).isSelected()) {
                    filter.setSelected(true);
                }
            }
        }
        // Censure is single-choice. Every item is cleared, then the item whose name matches the
        // stored censure name, ignoring case, is selected. For example, names A, b, C with stored
        // name B select index 1. With several matches the last one found wins, and with no match
        // all items stay cleared. When no censure is stored, the list is left untouched.
        int restoreIndex = -1;
        if (BaseApplication.getInstance().getCensureFilter() != null && this.censureFilters != null) {

            for (FilterData filter : this.censureFilters) {
                filter.setSelected(false);
                if (filter.getFilterItemName().equalsIgnoreCase(BaseApplication.getInstance().getCensureFilter().getFilterItemName())) {
                    restoreIndex = censureFilters.indexOf(filter);
                }
            }
            if (restoreIndex != (-1)) {
                this.censureFilters.get(restoreIndex).setSelected(true);
            }
        }


        filterAdapter.setFilterData(filters, genreFilters, formatFilters, languageFilters, censureFilters, callingClass);
        filterAdapter.setFilterType(filterType);

        // Genre (4) and movie (8) use a single-column list. Every other type, including 0, uses a
        // two-column grid.
        if (filterType == 4
                || filterType == 8) {
            mRvFilterOptions.setLayoutManager(new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false));
        } else {
            mRvFilterOptions.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        mRvFilterOptions.setAdapter(filterAdapter);
        DividerDecoration itemDecoration = new DividerDecoration(getActivity(),
                getActivity().getResources().getDrawable(R.drawable.divider_background, null));
        mRvFilterOptions.addItemDecoration(itemDecoration);
    }

    /**
     * Tapping the title posts ClearFiltersEvent and then closes the sheet.
     */
    @OnClick(R.id.tvTitle)
    public void onClickTitleMoreFilters() {
        ClearFiltersEvent mFilterEvent = new ClearFiltersEvent();
        getEventBus().post(mFilterEvent);
        close();
    }

    @OnClick(R.id.btFilter)
    public void sendSelectedFilters() {
        // Carries the type and caller name read from the arguments. It is posted before close
        // dismisses the fragment.
        CountedLabel countedLabel = new CountedLabel(filterType, callingClass);
        getEventBus().post(countedLabel);
        close();
    }
}
