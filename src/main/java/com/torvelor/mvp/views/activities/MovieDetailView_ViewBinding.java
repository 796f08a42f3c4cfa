/*
 * Fills the movie detail view's nine bound fields from the given root view when constructed, and
 * sets them back to null on unbind, leaving the fields it does not own to the base binding. Each
 * lookup is a required one. If the layout lacks one of these ids, or uses another view type for
 * it, binding fails during construction rather than later when the field is used.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;
import com.torvelor.views.CustomNonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public class MovieDetailView_ViewBinding extends BaseActivityView_ViewBinding {
    private MovieDetailView target;

    public MovieDetailView_ViewBinding(MovieDetailView target, View view) {
        super(target, view);
        // The target is kept so unbind can clear the same object's fields.
        this.target = target;

        target.mGalleryPager = Utils.findRequiredViewAsType(view, R.id.pager_detail,
                "field 'mGalleryPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.indicator_detail,
                "field 'mIndicator'", CircleIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pagerMovieDetail,
                "field 'mPager'", CustomNonSwipeableViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayoutMovieDetail,
                "field 'mTabLayout'", TabLayout.class);
        target.mLabel = Utils.findRequiredViewAsType(view, R.id.movie_detail_label,
                "field 'mLabel'", TextView.class);

        target.mTitle = Utils.findRequiredViewAsType(view, R.id.movie_detail_title,
                "field 'mTitle'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(view, R.id.movie_detail_info,
                "field 'mInfo'", TextView.class);
        target.mRestrictedSymbol = Utils.findRequiredViewAsType(view, R.id.tvRestricted,
                "field 'mRestrictedSymbol'", TextView.class);
        target.adsLabel = Utils.findRequiredViewAsType(view, R.id.movies_ads_label,
                "field 'adsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        MovieDetailView target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target reference is dropped before the fields are cleared, so a repeated call hits
        // the check above and throws instead of clearing twice.
        this.target = null;

        target.mGalleryPager = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mTabLayout = null;
        target.mLabel = null;

        target.mTitle = null;
        target.mInfo = null;
        target.mRestrictedSymbol = null;
        target.adsLabel = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
