/*
 * Drives the home banner carousel. It sets the bottom margins of a ViewPager and its page
 * indicator, fills the pager with highlights from a DashboardPresenter, and reports each banner to
 * PurchaseAnalytics the first time it is shown. loggedPositions is shared by the initial tracking
 * and the page listener, so within one HomeView a position is tracked once, even across repeated
 * showHighlights calls.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.DisplayUtils;
import app.util.PurchaseAnalytics;
import app.movies.ui.HomeBannerAdapter;
import app.base.ActivityPresenter;
import app.base.FragmentViewHolder;
import app.calneto.DashboardPresenter;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.network.models.highlights.Highlight;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeView extends FragmentViewHolder {
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    /**
     * Zero-based pager positions already sent to tracking; entries are only added here.
     */
    List<Integer> loggedPositions = new ArrayList<>();

    public HomeView(BaseFragment fragment, View view) {
        super(fragment, view);
    }

    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams viewPagerLayoutParams = (ViewGroup.MarginLayoutParams) mPager.getLayoutParams();
        viewPagerLayoutParams.setMargins(0, 0, 0, bottomMargin);

        // The indicator sits DisplayUtils.dpToPx(20) above the pager's margin; if that conversion
        // gives 40 and bottomMargin is 100, the indicator margin is 140.
        int paddingInPixels = bottomMargin + DisplayUtils.dpToPx(20);

        ViewGroup.MarginLayoutParams indicatorLayoutParams = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
        indicatorLayoutParams.setMargins(0, 0, 0, paddingInPixels);
    }

    public void showHighlights(ActivityPresenter presenter) {
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity == null) {
            return;
        }

        // The presenter must be a DashboardPresenter, or this cast throws.
        final List<Highlight> highlights = ((DashboardPresenter) presenter).getHighlights();

        //Asigna adapter al ViewPager
        HomeBannerAdapter myAdapter = new HomeBannerAdapter(activity, presenter, highlights, 0);
        mPager.setAdapter(myAdapter);

        //Muestra el pageIndicator de los banners
        mIndicator.setViewPager(mPager);

        // The first banner is visible without any page change, so it is tracked here directly with
        // rank 1.
        if(!highlights.isEmpty() && !loggedPositions.contains(0)) {
            PurchaseAnalytics.HighlightTracking.trackHighlightClick(highlights.get(0), 1);
            loggedPositions.add(0);
        }

        //Tracking de los banners que se muestran en home
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {}
            @Override
            public void onPageSelected(int position) {
                if(!loggedPositions.contains(position)) {
                    // The rank passed is one-based, so position 2 is reported as 3.
                    PurchaseAnalytics.HighlightTracking.trackHighlightClick(highlights.get(position), position + 1);
                    loggedPositions.add(position);
                }
            }
        });
    }
}
