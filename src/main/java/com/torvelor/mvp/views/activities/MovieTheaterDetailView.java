/*
 * Drives the cinema detail screen. showCinema stores the cinema, then fills the title and favorite
 * heart, builds two tabs over a pager that cannot be swiped, and shows or hides a per-cinema ad
 * label taken from the application's advertisement data. Toolbar work goes through inflateMenu,
 * updateMenu and handleMenuItem: updateMenu wires the profile, search and register action views,
 * and their click listeners route back into handleMenuItem, which posts bus events or goes back.
 * The cinema field is the shared state that updateFavoriteState, setupTabs and onFavoriteClick
 * read, so showCinema sets it before calling the first two.
 */
package com.torvelor.mvp.views.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AccountHelper;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.views.CustomViewPager;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.tabs.TabLayout;

import app.movies.ui.FragmentsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.base.ActivityPresenter;

import app.events.CinemaFavoriteMessageEvent;
import app.events.CinemaProfileButtonClickEvent;
import app.events.Subtitle;
import app.events.SearchMenuClickEvent;

import app.ui.screens.MovieTheaterBillboardFragment;
import app.ui.screens.MovieTheaterDetailFragment;

import app.prefs.AppPreferences;
import favorites.FavoriteHelper;

public class MovieTheaterDetailView extends BaseActivityView {

    @BindView(R.id.tvMovieTheaterLabel)
    LatoTextView mMovieTheaterDetailLabel;

    @BindView(R.id.tvMovieTheaterName)
    MontserratTextView mMovieTheaterDetailTitle;

    @BindView(R.id.tvMovieTheaterDistance)
    MontserratTextView mMovieTheaterDetailDistance;

    @BindView(R.id.tabLayoutMovieTheaterDetail)
    TabLayout mTabLayoutMovieTheaterDetail;

    /**
     * Swiping is turned off in setupTabs, so the page changes only when a tab is selected.
     */
    @BindView(R.id.pagerMovieTheaterDetail)
    CustomViewPager mPagerMovieTheaterDetail;

    @BindView(R.id.ivIsFavorite)
    ImageView mMovieTheaterFavorite;

    /**
     * Replaced each time setupTabs runs; holds the pages built by createPages.
     */
    private FragmentsPagerAdapter pagerAdapter;

    /**
     * Set by showCinema and read by updateFavoriteState, setupTabs and onFavoriteClick.
     */
    private MoviesCinemaObject cinema;

    /**
     * showCinema makes this visible only when the ad map has an entry with non-empty detail for
     * this cinema's id; with no ad data loaded it keeps the visibility set by the layout.
     */
    @BindView(R.id.cinema_ads_label)
    TextView cinemaAdsLabel;

    public MovieTheaterDetailView(BaseActivity context) {
        super(context);
    }

    /**
     * The page order must match the tab order in setupTabs, billboard at 0 and services at 1,
     * because a tab's position is used directly as the pager index.
     */
    private ArrayList<BaseFragment> createPages(MoviesCinemaObject movieTheater, ActivityPresenter presenter) {
        ArrayList<BaseFragment> pages = new ArrayList<>();
        MovieTheaterDetailFragment details = MovieTheaterDetailFragment.newInstance(movieTheater, presenter);
        MovieTheaterBillboardFragment movies = MovieTheaterBillboardFragment.newInstance(movieTheater, presenter);
        pages.add(movies);
        pages.add(details);
        return pages;
    }

    /**
     * Expects the item's action view to be a FrameLayout holding menu_register_button; only that
     * child is hidden, and the menu item itself stays in the menu.
     */
    public void hideRegisterButton(MenuItem asset) {
        FrameLayout layout = (FrameLayout) asset.getActionView();
        View cartButton = layout.findViewById(R.id.menu_register_button);
        cartButton.setVisibility(View.GONE);
    }

    public void setupSearchButton(final MenuItem asset) {
        FrameLayout layout = (FrameLayout) asset.getActionView();
        final ImageView cartButton = layout.findViewById(R.id.menu_search_button);
        // The icon is tinted white when an account exists and with the primary color otherwise.
        cartButton.setColorFilter(AccountHelper.hasAccount(getActivity()) ? cartButton.getContext().getResources().getColor(R.color.white)
                : cartButton.getContext().getResources().getColor(R.color.colorPrimary));
        // Clicks on the custom action view are passed to handleMenuItem with the same item, so
        // they behave like a normal menu selection.
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleMenuItem(asset);
            }
        });
    }

    /**
     * Returns false without inflating when the view has no activity, so the caller can tell that
     * no menu was created.
     */
    public boolean inflateMenu(Menu menu) {
        android.app.Activity context = getActivity();
        if (context == null) {
            return false;
        }
        MenuInflater inflater = context.getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    public boolean handleMenuItem(MenuItem item) {
        ComponentActivity context = getActivity();
        if (context == null) {
            return false;
        }
        // Profile posts CinemaProfileButtonClickEvent. Search resets the toolbar before posting
        // SearchMenuClickEvent. Home uses the activity's back handling. Any other id returns false
        // so the caller can fall back to its default handling.
        switch (item.getItemId()) {
            case R.id.menu_profile:
                getEventBus().post(new CinemaProfileButtonClickEvent());
                return true;
            case R.id.menu_search:
                resetToolbar();
                getEventBus().post(new SearchMenuClickEvent());
                return true;
            case android.R.id.home:
                context.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Must run after inflateMenu, because it looks up menu_profile, menu_search and menu_register
     * in that menu and each setup helper calls getActionView on the item it finds.
     */
    public boolean updateMenu(Menu menu) {
        if (getActivity() == null) {
            return false;
        }
        final MenuItem profileAsset = menu.findItem(R.id.menu_profile);
        final MenuItem searchAsset = menu.findItem(R.id.menu_search);
        final MenuItem registerAsset = menu.findItem(R.id.menu_register);
        setupProfileButton(profileAsset);
        setupSearchButton(searchAsset);
        hideRegisterButton(registerAsset);
        return true;
    }

    /**
     * Asks the pager for a new layout pass; setupTabs calls this on every scroll callback.
     */
    public void refreshPager() {
        mPagerMovieTheaterDetail.requestLayout();
    }

    public void setupProfileButton(final MenuItem asset) {
        FrameLayout layout = (FrameLayout) asset.getActionView();

        final View cartButton = layout.findViewById(R.id.menu_profile_button);
        final View loginButton = layout.findViewById(R.id.menu_login_button);
        final View progress = layout.findViewById(R.id.progressBar);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMenuItem(asset);
            }
        };

        // Logged in: shows the initials badge, hides the login button and chooses the badge
        // background from the loyalty category. Logged out: only the login button is shown and
        // wired.
        boolean loggedIn = AccountHelper.hasAccount(getActivity());
        if (loggedIn) {
            final TextView initialsTextView = layout.findViewById(R.id.menu_profile_name);
            // A spinner shows while the current user's initials are still empty; the text is set
            // either way, so empty initials give a blank badge under the spinner.
            boolean showProgress = BaseApplication.getInstance().getCurrentUser().getInitials().isEmpty();
            progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            initialsTextView.setText(BaseApplication.getInstance().getCurrentUser().getInitials().toUpperCase());
            loginButton.setVisibility(View.GONE);
            cartButton.setVisibility(View.VISIBLE);
            cartButton.setOnClickListener(clickListener);
            refreshToolbar();
            String cardId = BaseApplication.getInstance().getCurrentUser().getLoyaltyCategory();
            int itemResId = R.drawable.profile_button_background;
            // CLASSIC and any unlisted category keep the default background, PLATA and BLACK both
            // use the black background, and ORO uses the golden one.
            switch (cardId) {
                case "CLASSIC":
                    itemResId = R.drawable.profile_button_background;
                    break;
                case "PLATA":
                    itemResId = R.drawable.profile_black_button_background;
                    break;
                case "BLACK":
                    itemResId = R.drawable.profile_black_button_background;
                    break;
                case "ORO":
                    itemResId = R.drawable.profile_golden_button_background;
                    break;
            }
            initialsTextView.setBackground(getActivity().getResources().getDrawable(itemResId));
        } else {
            cartButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(clickListener);
        }
    }

    public void setTheaterName(String theaterName) {
        mMovieTheaterDetailTitle.setText(theaterName);
    }

    public void setDistance(String distance) {
        mMovieTheaterDetailDistance.setText(distance);
    }

    /**
     * With no current user the heart is cleared at once. Otherwise the cinema's loyalty code is
     * looked up in the stored favorite list, and if it is found FavoriteHelper decides. When no
     * cinema is set yet, the heart is left as it is.
     */
    public void updateFavoriteState() {
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        if (currentUser == null) {
            //not logged in
            setFavorite(false);
            return;
        }
        if (cinema != null) {
            boolean isFav = false;
            List<String> favCinemas = AppPreferences.getFavoriteList();
            // An empty list skips the lookup and leaves isFav false.
            if (favCinemas.size() > 0) {
                int indexOfFav = favCinemas.indexOf(cinema.getLoyaltyCode());
                if (indexOfFav != -1) {
                    isFav = FavoriteHelper.isFavorite(favCinemas.get(indexOfFav));
                }
            }
            setFavorite(isFav);
        }
    }

    /**
     * Full heart for true and outline for false; the drawable is loaded from the attached
     * activity.
     */
    public void setFavorite(boolean favorite) {
        Drawable icon = getActivity().getDrawable(favorite ? R.drawable.ic_heart_full_primary : R.drawable.ic_heart_primary);
        mMovieTheaterFavorite.setImageDrawable(icon);
    }

    /**
     * Returns early when there is no activity. Each call adds two more tabs and another set of
     * listeners.
     */
    public void setupTabs(ActivityPresenter presenter) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The billboard tab is added already selected, so position 0 is current from the start.
        mTabLayoutMovieTheaterDetail.addTab(mTabLayoutMovieTheaterDetail.newTab().setText(R.string.movie_theater_detail_tab_billboard), true);
        mTabLayoutMovieTheaterDetail.addTab(mTabLayoutMovieTheaterDetail.newTab().setText(R.string.movie_theater_detail_tab_services));

        pagerAdapter = new FragmentsPagerAdapter(activity.getSupportFragmentManager(), createPages(cinema, presenter));
        mPagerMovieTheaterDetail.setAdapter(pagerAdapter);
        mPagerMovieTheaterDetail.setEnableScroll(false);
        // Only onPageScrolled does any work, and it re-lays out the pager while pages move.
        mPagerMovieTheaterDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                refreshPager();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Keeps the tab indicator in step when the pager's page changes.
        mPagerMovieTheaterDetail.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayoutMovieTheaterDetail));

        mTabLayoutMovieTheaterDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index and logs an analytics event.
                mPagerMovieTheaterDetail.setCurrentItem(tab.getPosition());
                // The event is chosen from the tab's text: if the lowercased text contains
                // "cartelera" it sends "ver-cartelera", and any other text sends
                // "mas-informacion".
                String name = tab.getText().toString();
                PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_cinema",
                        name.toLowerCase().contains("cartelera") ? "ver-cartelera" : "mas-informacion", "",
                        "", "",
                        "", "");
            }
        });
    }

    /**
     * An empty label hides the label view, sets the title to 32sp and allows 3 lines. A non-empty
     * label shows the label view and allows 2 lines, but it does not reset the title size.
     */
    public void updateLabel(String label) {
        int lines = 2;
        if (label.isEmpty()) {
            mMovieTheaterDetailLabel.setVisibility(View.GONE);
            mMovieTheaterDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            lines = 3;
        } else {
            mMovieTheaterDetailLabel.setVisibility(View.VISIBLE);
        }
        mMovieTheaterDetailTitle.setMaxLines(lines);
        mMovieTheaterDetailLabel.setText(label);
    }

    public void showCinema(MoviesCinemaObject cinema, ActivityPresenter presenter) {
        // Stored first, because updateFavoriteState and setupTabs read the field.
        this.cinema = cinema;

        setTheaterName(this.cinema.getCapitalizedName() != null ? this.cinema.getCapitalizedName() : "");
        updateFavoriteState();
        setupTabs(presenter);
        // Always passes an empty label, so after showCinema the title is 32sp with up to three
        // lines.
        updateLabel("");

        // The ad label is changed only when both the advertisements object and its cinema map
        // exist.
        if (BaseApplication.getInstance().getAdvertisements() != null && BaseApplication.getInstance().getAdvertisements().getCinemaItemsAds() != null) {
            // Ads are keyed by the cinema's id.
            Advertisement cinemaAds = BaseApplication.getInstance().getAdvertisements().getCinemaItemsAds().get(cinema.getID());
            if (cinemaAds != null && !cinemaAds.getDetail().isEmpty()) {

                String ads_label_bg = cinemaAds.getBackgroundColor();
                String ads_label_position = cinemaAds.getTextAlign();

                if (ads_label_bg != null) {
                    // If Color.parseColor rejects the string, the stack trace is printed and the
                    // label keeps its previous background.
                    try {
                        cinemaAdsLabel.setBackgroundColor(Color.parseColor(ads_label_bg));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ads_label_position != null) {
                    // Alignment is matched by substring, with "right" checked before "left" and
                    // anything else centered; for example "top-left" gives start alignment.
                    cinemaAdsLabel.setTextAlignment(ads_label_position.contains("right") ? View.TEXT_ALIGNMENT_TEXT_END : ads_label_position.contains("left") ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER);
                }
                cinemaAdsLabel.setVisibility(View.VISIBLE);
                cinemaAdsLabel.setText(cinemaAds.getDetail());
            } else
                cinemaAdsLabel.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.ivIsFavorite)
    public void onFavoriteClick() {

        // A logged-in user toggles the favorite by the cinema's loyalty code unless that code,
        // read as an integer, equals their preferred complex. In that case a
        // CinemaFavoriteMessageEvent is posted and nothing changes. A logged-out user causes a
        // Subtitle event carrying the loyalty code.
        if (BaseApplication.getInstance().getCurrentUser() != null) {
            CurrentUser user = BaseApplication.getInstance().getCurrentUser();
            // Integer.parseInt throws NumberFormatException if the loyalty code is not numeric.
            if (user.getPreferredComplex() != Integer.parseInt(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(cinema.getID()))) {
                // The heart shows whatever toggle returns, so the icon follows FavoriteHelper's
                // result rather than a local flip.
                setFavorite(FavoriteHelper.toggle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(cinema.getID()), false));
            } else {
                Log.e("DETALLE_CINE", "NO SE PUEDE MODIF TU FAVORITO.");
                BusProvider.getInstance().post(new CinemaFavoriteMessageEvent());
            }
        } else {
            BusProvider.getInstance().post(new Subtitle(BaseApplication.getInstance().getCinemas2().getLoyaltyCodeFromCinemaId(cinema.getID())));
        }

    }
}
