/*
 * Drives the profile screen. setupView adds two tabs over a pager holding a profile page and an
 * info page, links tab and pager selection both ways, and shows or hides a profile ad label from
 * the application's advertisement data. resetView removes those tabs and listeners and shows
 * loading, so setupView can run again without duplicating them. handleMenuItem handles only the
 * toolbar's home button: it goes back and logs an analytics event.
 */
package com.torvelor.mvp.views.activities;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.google.android.material.tabs.TabLayout;

import app.movies.ui.PagerFragmentAdapterB;

import java.util.ArrayList;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;

import app.ui.screens.MyProfileFragment;
import app.ui.screens.MyProfileInfoFragment;

public class MyProfileMainView extends BaseActivityView {


    @BindView(R.id.mainTabLy)
    TabLayout mTabLayout;

    @BindView(R.id.pagerMyProfile)
    ViewPager mPager;

    @BindView(R.id.profile_ads_label)
    TextView profileAdsLabel;

    /**
     * Replaced on each setupView call.
     */
    private PagerFragmentAdapterB pagerAdapter;

    public MyProfileMainView(BaseActivity context) {
        super(context);
    }

    /**
     * The page order must match the tab order in setupView, profile at 0 and info at 1, because a
     * tab's position is used as the pager index.
     */
    private ArrayList<BaseFragment> createPages(ActivityPresenter presenter) {
        ArrayList<BaseFragment> pages = new ArrayList<>();
        MyProfileFragment profileFragment = MyProfileFragment.newInstance(presenter);

        MyProfileInfoFragment infoFragment = MyProfileInfoFragment.newInstance(presenter);

        pages.add(profileFragment);
        pages.add(infoFragment);

        return pages;
    }

    /**
     * Before a (re)load: drops the tabs and pager listeners setupView adds and shows the wait.
     */
    public void resetView() {
        mTabLayout.removeAllTabs();
        mTabLayout.clearOnTabSelectedListeners();
        mPager.clearOnPageChangeListeners();
        showLoading();
    }

    /**
     * Goes back before logging the analytics event; any other id returns false so the caller can
     * use its default handling.
     */
    public boolean handleMenuItem(MenuItem item) {
        ComponentActivity context = getActivity();
        if (context == null) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                context.onBackPressed();
                PurchaseAnalytics.DashboardTracking.trackDashboard("atras", "mi-perfil");
                return true;
            default:
                return false;
        }
    }

    public void setupView(final ActivityPresenter presenter) {
        final FragmentActivity activity = getActivity();
        // Without an activity nothing is added, and the loading state from resetView stays as it
        // is.
        if (activity == null) {
            return;
        }
        // The first tab is added already selected, so the profile page is current from the start.
        mTabLayout.addTab(mTabLayout.newTab().setTag("board.tab").setText(R.string.mp_tap_my_profile_title), true);
        mTabLayout.addTab(mTabLayout.newTab().setTag("next.releases.tab").setText(R.string.mp_tap_my_data_title));


        pagerAdapter = new PagerFragmentAdapterB(activity.getSupportFragmentManager(), createPages(presenter));
        mPager.setAdapter(pagerAdapter);

        // Pager swipes update the selected tab, and the tab listener below moves the pager, so the
        // two stay in step in both directions.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }
        });

        // Only the advertisements object is null-checked here; getProfileAds supplies a single ad
        // for the whole screen.
        if (BaseApplication.getInstance().getAdvertisements() != null) {
            Advertisement profileAds = BaseApplication.getInstance().getAdvertisements().getProfileAds();

            // A missing ad, or one with empty detail, hides the label.
            if (profileAds != null && !profileAds.getDetail().isEmpty()) {

                String ads_label_bg = profileAds.getBackgroundColor();
                String ads_label_position = profileAds.getTextAlign();

                if (ads_label_bg != null) {
                    // If the color string cannot be parsed, the stack trace is printed and the
                    // label keeps its previous background.
                    try {
                        profileAdsLabel.setBackgroundColor(Color.parseColor(ads_label_bg));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ads_label_position != null) {
                    // Matched by substring, with "right" before "left" and anything else centered.
                    profileAdsLabel.setTextAlignment(ads_label_position.contains("right") ? View.TEXT_ALIGNMENT_TEXT_END : ads_label_position.contains("left") ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER);
                }
                profileAdsLabel.setVisibility(View.VISIBLE);
                profileAdsLabel.setText(profileAds.getDetail());
            } else
                profileAdsLabel.setVisibility(View.GONE);
        }
    }

}
