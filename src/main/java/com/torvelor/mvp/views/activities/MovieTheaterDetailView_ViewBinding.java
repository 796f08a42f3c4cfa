/*
 * Binds the MovieTheaterDetailView fields to views found by id in a source view and sends the
 * favorite icon's clicks to onFavoriteClick through a debouncing listener; unbind clears all of
 * these.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.torvelor.views.CustomViewPager;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.tabs.TabLayout;

public class MovieTheaterDetailView_ViewBinding extends BaseActivityView_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private MovieTheaterDetailView target;

    /**
     * Keeps the favorite view so unbind can remove its click listener.
     */
    private View view7f0901ed;

    public MovieTheaterDetailView_ViewBinding(MovieTheaterDetailView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup requires a view with the given id and type; the quoted text names the field
        // in the error raised otherwise.
        target.mMovieTheaterDetailLabel = Utils.findRequiredViewAsType(source, R.id.tvMovieTheaterLabel, "field 'mMovieTheaterDetailLabel'", LatoTextView.class);
        target.mMovieTheaterDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvMovieTheaterName, "field 'mMovieTheaterDetailTitle'", MontserratTextView.class);
        target.mMovieTheaterDetailDistance = Utils.findRequiredViewAsType(source, R.id.tvMovieTheaterDistance, "field 'mMovieTheaterDetailDistance'", MontserratTextView.class);
        target.mTabLayoutMovieTheaterDetail = Utils.findRequiredViewAsType(source, R.id.tabLayoutMovieTheaterDetail, "field 'mTabLayoutMovieTheaterDetail'", TabLayout.class);
        target.mPagerMovieTheaterDetail = Utils.findRequiredViewAsType(source, R.id.pagerMovieTheaterDetail, "field 'mPagerMovieTheaterDetail'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivIsFavorite, "field 'mMovieTheaterFavorite' and method 'onFavoriteClick'");
        target.mMovieTheaterFavorite = Utils.castView(view, R.id.ivIsFavorite, "field 'mMovieTheaterFavorite'", ImageView.class);

        view7f0901ed = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps on the
        // heart do not toggle it several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavoriteClick();
            }
        });
        target.cinemaAdsLabel = Utils.findRequiredViewAsType(source, R.id.cinema_ads_label, "field 'cinemaAdsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        MovieTheaterDetailView target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMovieTheaterDetailLabel = null;
        target.mMovieTheaterDetailTitle = null;
        target.mMovieTheaterDetailDistance = null;
        target.mTabLayoutMovieTheaterDetail = null;
        target.mPagerMovieTheaterDetail = null;
        target.mMovieTheaterFavorite = null;
        target.cinemaAdsLabel = null;

        // The listener is removed so the view no longer refers back to the target.
        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;

        // The base class's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
