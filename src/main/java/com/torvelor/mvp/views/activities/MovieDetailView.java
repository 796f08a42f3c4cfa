/*
 * Drives the movie detail screen: it fills the title, label, info and restricted marker, and shows
 * an image gallery with a page indicator. It also builds a two-tab pager for details and ticket
 * buying, backed by SessionsPagerAdapter, and blocks the buy tab from taps and swipes when there
 * are no sessions. An optional advertisement text for the movie is shown, along with a toolbar
 * profile button drawn from the current user's initials and loyalty category. Menu and profile
 * clicks go to handleMenuItem, which either posts to the event bus or goes back.
 */
package com.torvelor.mvp.views.activities;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.AccountHelper;
import app.util.PurchaseAnalytics;

import app.base.ActivityPresenter;
import app.calneto.MovieDetailPresenter;
import app.events.ProfileButtonClickEvent;
import adapters.GalleryAdapter;
import app.movies.ui.SessionsPagerAdapter;
import app.ui.base.BaseActivity;

import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.torvelor.network.models.movieinfo.ImgFilmInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.views.CustomNonSwipeableViewPager;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Handles the view and the behavior of the Movie Detail
 */

public class MovieDetailView extends BaseActivityView {
    //region BindViews
    @BindView(R.id.pager_detail) ViewPager mGalleryPager;
    @BindView(R.id.indicator_detail) CircleIndicator mIndicator;

    @BindView(R.id.pagerMovieDetail) CustomNonSwipeableViewPager mPager;
    @BindView(R.id.tabLayoutMovieDetail) TabLayout mTabLayout;
    @BindView(R.id.movie_detail_label) TextView mLabel;
    @BindView(R.id.movie_detail_title) TextView mTitle;
    @BindView(R.id.movie_detail_info) TextView mInfo;
    @BindView(R.id.tvRestricted) TextView mRestrictedSymbol;
    @BindView(R.id.movies_ads_label) TextView adsLabel;
    //endregion

    private SessionsPagerAdapter pagerAdapter;

    public MovieDetailView(BaseActivity activity) {
        super(activity);
    }

    //region Options Menu Overrides
    public boolean inflateOptionsMenu(Menu menu) {
        AppCompatActivity activity = getActivity();

        if (activity == null) return false;

        // Only the profile item is added, so handleMenuItem has just home and menu_profile to
        // match.
        activity.getMenuInflater().inflate(R.menu.profile_only_menu, menu);

        return true;
    }

    public boolean handleMenuItem(MenuItem item) {
        ComponentActivity activity = getActivity();

        if (activity == null) return false;

        // Returns true for the up arrow and the profile item, and false for anything else or when
        // the activity is gone.
        switch (item.getItemId()) {
            case android.R.id.home: {
                activity.onBackPressed();

                return true;
            }
            case R.id.menu_profile: { //Send open profile
                getEventBus().post(new ProfileButtonClickEvent());

                return true;
            }
            default: {
                return false;
            }
        }
    }

    public boolean prepareOptionsMenu(Menu menu) {
        if (getActivity() == null) return false;

        MenuItem profile = menu.findItem(R.id.menu_profile);

        // The item is redrawn each time the menu is prepared, so a sign-in between showings is
        // picked up.
        updateProfileButton(profile);

        return true;
    }
    //endregion

    //region Public Methods
    public void resetView() {
    }

    public void refreshPager() {
        // Called from every scroll callback below so the pager is re-measured as pages of
        // different heights slide in.
        mPager.requestLayout();
    }

    public void showTabs(final ActivityPresenter presenter, boolean showSessionTab,
                         List<List<SessionDetailInfo>> sessions, ArrayList<MoviesCinemaObject> stamps) {
        final FragmentActivity activity = getActivity();

        if (activity == null) return;

        // The detail tab is added first and selected at once, before any tab listener exists, so
        // no analytics are sent for it.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.detail), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.buy_tickets));

        // With an empty session list the buy tab stays visible but cannot be used.
        if (sessions.size() == 0) { // disable buy tab if no sessions
            LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
            // Child 0 of the tab layout is its tab strip, and child 1 of that strip is the buy
            // tab. A touch listener that returns true consumes every touch, so tapping the tab
            // never selects it.
            tabStrip.getChildAt(1).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            disablePagerSwipe();
        }

        // The page count is the tab count, which is 2 at this point, so the adapter gets one page
        // per tab.
        pagerAdapter = new SessionsPagerAdapter(activity.getSupportFragmentManager(), mTabLayout.getTabCount(), presenter, sessions, stamps);
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                refreshPager();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        }); //Adjust the height of the view depending on the content

        // Keeps the selected tab in step when the pager moves by swipe or by setCurrentItem.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mPager.setCurrentItem(tab.getPosition());
                // The presenter must be a MovieDetailPresenter, since both tracking calls cast it
                // to read the movie title. The tab text goes to analytics as shown, then
                // lower-cased in the second call.
                PurchaseAnalytics.ProductTracking.trackTabSelect(tab.getText().toString(), ((MovieDetailPresenter)presenter).getMovie().getTitle());
                PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_movie",
                        tab.getText().toString().toLowerCase(),
                        ((MovieDetailPresenter)presenter).getMovie().getTitle(), "", "", "", "");

            }
        });

        // The listeners are already attached, so jumping to page 1 also selects the buy tab and
        // sends its tracking events. This also works when the buy tab was blocked above, since the
        // touch block only stops taps.
        if (showSessionTab)
            mPager.setCurrentItem(1);

        if (BaseApplication.getInstance().getAdvertisements() != null
                && BaseApplication.getInstance().getAdvertisements().getMovieItemsAds() != null) {
            // The ad map is looked up by the movie's id. A missing entry or an empty detail text
            // hides the label; when there is no ad data at all, the label is left as the layout
            // set it.
            Advertisement advertisement = (Advertisement) BaseApplication.getInstance().getAdvertisements()
                    .getMovieItemsAds().get(((MovieDetailPresenter) presenter).getMovie().getId());
            if(advertisement != null && !advertisement.getDetail().isEmpty()) {
                String bgColor = advertisement.getBackgroundColor();
                String textAlign = advertisement.getTextAlign();
                if (bgColor != null) {
                    try{
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse. That exception is caught and printed, so a bad colour keeps the
                        // label's current background and the ad is still shown.
                        adsLabel.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (textAlign != null) {
                    // "right" is checked before "left", so a value containing both aligns to the
                    // end. Anything containing neither, such as "middle", stays centred.
                    int gravity = TextView.TEXT_ALIGNMENT_CENTER;
                    if (textAlign.contains("right")) {
                        gravity = TextView.TEXT_ALIGNMENT_TEXT_END;
                    } else if (textAlign.contains("left")) {
                        gravity = TextView.TEXT_ALIGNMENT_TEXT_START;
                    }
                    adsLabel.setTextAlignment(gravity);
                }
                adsLabel.setVisibility(View.VISIBLE);
                adsLabel.setText(advertisement.getDetail());
            } else {
                adsLabel.setVisibility(View.GONE);
            }
        }
    }


    public void showGallery(ArrayList<ImgFilmInfo> images, String title) {
        BaseActivity activity = getActivity();

        if (activity == null) return;

        mGalleryPager.setVisibility(View.VISIBLE);
        mGalleryPager.setAdapter(new GalleryAdapter(activity, images, title));
        mIndicator.setViewPager(mGalleryPager);

        // The gallery pager is shown even for an empty list; only the indicator is hidden then.
        mIndicator.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }
    //endregion

    public void updateProfileButton(final MenuItem item) {
        FrameLayout actionView = (FrameLayout) item.getActionView();
        View profileButton = actionView.findViewById(R.id.menu_profile_button);
        View loginButton = actionView.findViewById(R.id.menu_login_button);
        View loadingView = actionView.findViewById(R.id.progressBar);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMenuItem(item);
            }
        };

        // The profile button needs both an account and a loaded current user; if either is
        // missing, the login button is shown instead.
        if (AccountHelper.hasAccount(getActivity()) && BaseApplication.getInstance().getCurrentUser() != null) {
            MontserratTextView profileName =
                    actionView.findViewById(R.id.menu_profile_name);

            String name = BaseApplication.getInstance().getCurrentUser().getInitials();
            // Null initials are treated as empty, so the profile button shows a blank name with
            // the progress bar visible until a later redraw.
            if (name == null) {
                name = "";
            }
            loadingView.setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);

            profileName.setText(name.toUpperCase());

            loginButton.setVisibility(View.GONE);
            profileButton.setVisibility(View.VISIBLE);
            profileButton.setOnClickListener(listener);

            refreshToolbar();

            int background = R.drawable.profile_button_background;

            // "PLATA" and "BLACK" share the black background, and unknown values keep the default.
            // The category must not be null, or the switch throws NullPointerException.
            switch (BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory()) {
                case "CLASSIC":
                    background = R.drawable.profile_button_background;
                    break;
                case "PLATA":
                    background = R.drawable.profile_black_button_background;
                    break;
                case "ORO":
                    background = R.drawable.profile_golden_button_background;
                    break;
                case "BLACK":
                    background = R.drawable.profile_black_button_background;
                    break;

            }

            profileName.setBackground(getActivity().getResources().getDrawable(background));
        } else {
            profileButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(listener);
        }
    }

    // region SETTERS

    public void setLabel(String label) {
        // label must not be null; an empty string hides the label instead of showing a blank line.
        mLabel.setVisibility(label.isEmpty() ? View.GONE : View.VISIBLE);

        mLabel.setText(label);
    }

    public void setMovieTitle(String title) {
        mTitle.setText(title);
    }

    public void setInfoText(String text) {
        mInfo.setText(text);
    }

    public void setRestrictedVisible(boolean isVisible) {
        mRestrictedSymbol.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //endregion

    public void disablePagerSwipe() {
        // Turns off swiping on the custom pager; pages can still change through onTabSelected.
        mPager.setSwipePagingEnabled(false);
    }
}
