/*
 * Shows a cinema's billboard as a vertical list built from movie entries, cinema info and the
 * selected date, along with a restricted-content note and an important-info block. setupBillboard
 * builds the list and the note. updateBillboard swaps the movies afterwards and does nothing until
 * setupBillboard has run.
 */
package com.torvelor.mvp.views.fragments;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.Calendar;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.checkout2.MovieEntry;

import app.movies.ui.MovieCinemaAdapter;

public class MoviesSchedulesFragmentView extends FragmentViewHolder {

    @BindView(R.id.rvMovieTheaterBillboard)
    RecyclerView rvMovieTheaterBillboard;

    @BindView(R.id.tviRestrictedDetail)
    TextView tviRestrictedDetail;

    @BindView(R.id.llaRestrictedInfo)
    View llaRestrictedInfo;

    @BindView(R.id.incImportantInfo)
    View incImportantInfo;

    private MovieCinemaAdapter billboardAdapter;

    public MoviesSchedulesFragmentView(BaseFragment fragment, View baseView) {
        super(fragment, baseView);

    }


    /**
     * Colours the restricted title with the accent colour across its full length, then joins the
     * title, a space and the description into one styled text. Needs an attached activity, because
     * the context comes from getActivity.
     */
    private void setRestrictedInfoText() {
        Context ctx = getActivity();
        Spannable titleText = new SpannableString(ctx.getString(R.string.restricted_title));
        titleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence restrictedText = TextUtils.concat(titleText, " ", ctx.getString(R.string.restricted_description));
        tviRestrictedDetail.setText(restrictedText);
    }

    /**
     * Each call builds a new adapter and a new layout manager, replacing any earlier ones.
     */
    public void setupBillboard(ArrayList<MovieEntry> movieList, MoviesCinemaObject cinemaInfo, Calendar selectedDate) {
        billboardAdapter = new MovieCinemaAdapter(movieList, cinemaInfo, selectedDate, getActivity());
        LinearLayoutManager lmnManager = new LinearLayoutManager(getActivity());
        rvMovieTheaterBillboard.setLayoutManager(lmnManager);
        rvMovieTheaterBillboard.setHasFixedSize(true);
        rvMovieTheaterBillboard.setAdapter(billboardAdapter);
        setRestrictedInfoText();
        // The two info blocks are shown after the list's next layout pass. The listener then
        // removes itself, so it runs once for each setupBillboard call.
        rvMovieTheaterBillboard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llaRestrictedInfo.setVisibility(View.VISIBLE);
                incImportantInfo.setVisibility(View.VISIBLE);
                rvMovieTheaterBillboard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void updateBillboard(ArrayList<MovieEntry> movies) {
        if (billboardAdapter != null) {
            billboardAdapter.setMovies(movies);
        }
    }

}
