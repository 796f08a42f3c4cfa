/*
 * Connects the dashboard's bottom navigation bar and toolbar menu to the app's event bus. Tab
 * selections and menu clicks become bus events or direct actions, and the toolbar's profile,
 * register and search buttons are redrawn from the current account state. The constructor
 * registers this class as the navigation listener and then tries to switch off the bar's shifting
 * mode by reflection. prepareMenu must run before refreshMenu or updateRegisterButton, because it
 * stores the menu items they act on. Clicks wired up here from the action views all go through
 * handleMenuItem.
 */
package com.torvelor.mvp.views.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import app.ui.base.BaseActivity;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.SessionManager;

import events.ConcessionsButtonClickEvent;
import events.CinemasButtonClickEvent;
import events.PlaceholderClickEvent;
import events.HomeButtonClickEvent;
import events.MoreButtonClickEvent;
import app.events.PremiumEvent;
import app.events.ProfileButtonClickEvent;
import events.RequestClientInitialsEvent;
import app.events.SearchMenuClickEvent;

import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.views.MontserratTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.DebugLog;

import java.lang.reflect.Field;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import com.squareup.otto.Bus;

public class DashboardView extends BaseActivityView implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;

    private MenuItem profileItem;
    private MenuItem registerItem;
    private MenuItem searchItem;

    // region CONSTRUCTOR

    public DashboardView(BaseActivity activity) {
        super(activity);

        // The navigation field is used as soon as super returns, so it must already be bound by
        // then. Registering this class here routes every tab change to onNavigationItemSelected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        disableShiftMode(mBottomNavigationView);
    }

    // endregion

    // Turns off the shifting mode of the bottom navigation menu through reflection
    private void disableShiftMode(BottomNavigationView navView) {
        // Assumes the first child of the navigation view is a BottomNavigationMenuView. Any other type
        // throws ClassCastException, which is not caught below.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);

        try {
            // The field is looked up on the runtime class of the menu view. If the Material
            // library has no field by that name, the NoSuchFieldException branch runs and the bar
            // keeps its default shifting behaviour.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Accessibility is switched back off once the value is written; the boolean set above
            // stays in effect.
            shiftingMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            }
        } catch (NoSuchFieldException e) {
            DebugLog.error("ERROR NO SUCH FIELD", "Unable to get shift mode field");
            // Failures are only logged and reported to Crashlytics, so the constructor still
            // finishes and the bar stays usable.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalAccessException e) {
            DebugLog.error("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // region PUBLIC

    public int getNavigationHeight() {
        // Returns 0 until the bar has been through a measure pass, so callers that need the real
        // height must ask after layout.
        return mBottomNavigationView.getMeasuredHeight();
    }

    public BottomNavigationView getBottomNavigationView() {
        return this.mBottomNavigationView;
    }

    public void setupRegisterButton(final MenuItem item, boolean hideForcedNoRegister) {
        FrameLayout actionView = (FrameLayout) item.getActionView();
        View registerButton = actionView.findViewById(R.id.menu_register_button);

        // The button is hidden if any one of three conditions holds: the caller forces it off, an
        // account already exists, or the "register_client" parameter is inactive. For example, a
        // guest with the parameter active and no forcing sees it.
        if (hideForcedNoRegister || AccountHelper.hasAccount(getActivity()) ||
                !BaseApplication.getInstance().isParameterActive("register_client"))
            registerButton.setVisibility(View.GONE);
        else
            registerButton.setVisibility(View.VISIBLE);

        // A click passes the register item to handleMenuItem, which reaches the menu_register case
        // and opens the join screen.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMenuItem(item);
            }
        });
    }

    public void tintSearchButton(final MenuItem item) {
        final ImageView searchButton = ((FrameLayout) item.getActionView()).findViewById(R.id.menu_search_button);

        // Signed-in users get a white icon and guests get the primary colour.
        if (AccountHelper.hasAccount(getActivity()))
            searchButton.setColorFilter(searchButton.getContext().getResources().getColor(R.color.white));
        else
            searchButton.setColorFilter(searchButton.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public boolean createMainMenu(Menu menu) {
        // Returns false when there is no activity, so no menu is shown.
        if (getActivity() == null) return false;

        getActivity().getMenuInflater().inflate(R.menu.main_menu, menu);

        final int size = menu.size();

        // The loop starts at index 1, so the first item in main_menu gets no click listener here.
        // Each later item is assumed to have an action view that is a ViewGroup whose first child
        // takes the click.
        for (int i = 1; i < size; i++) {
            final MenuItem item = menu.getItem(i);

            View actionView = ((ViewGroup) item.getActionView()).getChildAt(0);

            // Items with a custom action view do not deliver their clicks through the usual
            // options-item callback, so each one is wired to handleMenuItem directly.
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleMenuItem(item);
                }
            });
        }

        return true;
    }

    /**
     * Returns true when the item id is one of the four handled here, and false otherwise or when
     * the activity is gone. Profile and search clicks are only posted to the bus; whoever
     * subscribes does the work.
     */
    public boolean handleMenuItem(MenuItem item) {
        BaseActivity activity = getActivity();
        if (activity == null) return false;

        switch (item.getItemId()) {
            case android.R.id.home: {
                activity.onBackPressed();

                return true;
            }
            case R.id.menu_profile: {
                getEventBus().post(new ProfileButtonClickEvent());

                return true;
            }
            case R.id.menu_search: {
                getEventBus().post(new SearchMenuClickEvent());

                return true;
            }
            case R.id.menu_register: {
                SessionManager.openJoinUs(activity);

                return true;
            }
            default: {
                return false;
            }
        }

    }

    public boolean prepareMenu(Menu menu) {
        if (getActivity() == null) return false;

        // The items are kept in fields so refreshMenu and updateRegisterButton can redraw them
        // later without the Menu.
        profileItem = menu.findItem(R.id.menu_profile);
        registerItem = menu.findItem(R.id.menu_register);
        searchItem = menu.findItem(R.id.menu_search);

        updateProfileButton(profileItem);
        // Passing false means the register button is hidden only by the account and parameter
        // checks.
        setupRegisterButton(registerItem, false);
        tintSearchButton(searchItem);

        return true;
    }

    /**
     * Does nothing for an item before prepareMenu has stored it. The register button is not
     * redrawn here; updateRegisterButton does that.
     */
    public void refreshMenu(){

        if (profileItem != null){
            updateProfileButton(profileItem);
        }

        if (searchItem != null){
            tintSearchButton(searchItem);
        }

    }

    public void setSelectedTab(int id) {
        // Selecting by id goes through the same selection path as a tap, so
        // onNavigationItemSelected runs and posts the matching event.
        mBottomNavigationView.setSelectedItemId(id);
    }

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

        if (AccountHelper.hasAccount(getActivity())) {
            // With an account but no stored initials, the method only asks for them over the bus
            // and returns, leaving the buttons as they were. A later call, such as through
            // refreshMenu, is needed to show them.
            if (AppPreferences.getClientInitials().isEmpty()) {
                getEventBus().post(new RequestClientInitialsEvent());
            } else {
                MontserratTextView profileName =
                        actionView.findViewById(R.id.menu_profile_name);

                CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();

                String nombre = AppPreferences.getClientInitials();
                // The initials were just checked to be non-empty in this branch, so the progress
                // bar ends up hidden here.
                loadingView.setVisibility(nombre.isEmpty() ? View.VISIBLE : View.GONE);

                profileName.setText(nombre.toUpperCase());

                loginButton.setVisibility(View.GONE);
                profileButton.setVisibility(View.VISIBLE);
                profileButton.setOnClickListener(listener);

                refreshToolbar();

                int background = R.drawable.profile_button_background;

                // The category string must not be null, since a switch on a null String throws
                // NullPointerException. Unknown values keep the default background, and "PLATA"
                // and "BLACK" share the black one.
                switch (currentUser.getLoyaltyCategory()) {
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
            }
        } else {
            // Without an account the login button takes the profile button's place. Its click
            // still goes through handleMenuItem, whose menu_profile case posts the profile event.
            profileButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(listener);
        }
    }

    public void updateRegisterButton(boolean hideForcedNoRegister) {
        // registerItem is only set by prepareMenu, so this needs that call first. Passing true
        // hides the button whatever the account state.
        setupRegisterButton(registerItem, hideForcedNoRegister);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Otto delivers events synchronously, so any toolbar change a subscriber makes while
        // handling the event below comes after this reset and is kept.
        resetToolbar();

        setToolbarColors(R.color.white, R.color.colorPrimary, true);

        Bus event = getEventBus();

        switch (item.getItemId()) {
            case R.id.nav_inicio:
                event.post(new HomeButtonClickEvent());
                break;
            case R.id.nav_peliculas:
                event.post(new PremiumEvent());
                break;
            case R.id.nav_cines:
                event.post(new CinemasButtonClickEvent());
                break;
            case R.id.nav_dulceria:
                event.post(new ConcessionsButtonClickEvent());
                break;
            case R.id.nav_more:
                event.post(new MoreButtonClickEvent());
                break;
            // Unknown ids still post an event, PlaceholderClickEvent.
            default:
                event.post(new PlaceholderClickEvent());
        }

        // Always returning true marks the tapped item as selected, including ids that only reach
        // the default branch.
        return true;
    }

    // endregion
}
