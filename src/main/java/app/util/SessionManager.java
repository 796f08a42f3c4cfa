package app.util;

import app.utils.BusProvider;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torvelor.activities.LoginActivity;
import com.torvelor.activities.MemberPurchasesActivity;
import com.torvelor.activities.MyProfileActivity;
import com.torvelor.activities.SeeCardActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.network.PurchasesServiceProvider;
import com.torvelor.network.ServiceProvider;
import com.torvelor.network.models.authenticate.AuthResponse;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.prefs.AppPreferences;
import app.ui.PopupDialogs;
import app.ui.base.BaseActivity;
import app.events.LogoutEvent;

/**
 * The API session (the gateway token handed to the service providers, new user-session keys) and
 * the way into the member's screens: profile when signed in, login or sign-up otherwise.
 */
public class SessionManager {

    /**
     * Extra of MyProfileActivity: the cinema list (ArrayList of MoviesCinemaObject) for the
     * profile's preferred-cinema choice; without it the profile loads the cinema cache.
     */
    public static final String EXTRA_CINEMAS = "MY_PROFILE_CINEMAS_KEY";

    /**
     * Login results for request 100: the dashboard restarts and the detail screens refresh
     * their menus.
     */
    private static final int REQUEST_LOGIN = 100;

    /**
     * Runs before each REST call: hands the gateway token of the last authentication to the
     * main service provider, and for purchase-flow calls to the purchases provider too. Nothing
     * happens before a token is stored.
     */
    public static void authenticate(boolean purchaseFlow) {
        String token = AppPreferences.getTokenAuthenticate();
        if (TextUtils.isEmpty(token)) return;
        ServiceProvider.getsInstance().authenticate(new AuthResponse(token));
        if (purchaseFlow) {
            PurchasesServiceProvider.getsInstance().authenticate(new AuthResponse(token));
        }
    }

    /**
     * A new user-session id for the backend: 32 hex digits led by the current time.
     */
    public static String createSessionKey() {
        String time = Long.toHexString(System.currentTimeMillis());
        String random = UUID.randomUUID().toString().replace("-", "");
        return (time + random).substring(0, 32).toUpperCase();
    }

    public static void openMyProfile(Activity activity, List<MoviesCinemaObject> cinemas) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MyProfileActivity.class);
        if (cinemas != null) {
            intent.putParcelableArrayListExtra(EXTRA_CINEMAS, new ArrayList<>(cinemas));
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the profile of a signed-in member, the login otherwise.
     */
    public static void openProfileIfLoggedIn(Activity activity, List<MoviesCinemaObject> cinemas) {
        if (activity == null) return;
        if (AccountHelper.hasAccount(activity)) {
            openMyProfile(activity, cinemas);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * The profile menu button: a signed-in member picks from the profile menu (profile, log out,
     * purchases, benefits, card), anyone else gets the login for request 100.
     */
    public static void openMenuOption(Activity activity, List<MoviesCinemaObject> cinemas) {
        if (activity == null) return;
        if (!AccountHelper.hasAccount(activity)) {
            openLoginFromDashboard(activity);
            return;
        }
        PopupDialogs.showProfileMenu((BaseActivity) activity, option -> {
            switch (option) {
                case 0: openMyProfile(activity, cinemas); break;
                case 1: logout(activity); break;
                case 2: activity.startActivity(new Intent(activity, MemberPurchasesActivity.class).putExtra("query", "PURCHASES")); break;
                case 3: activity.startActivity(new Intent(activity, MemberPurchasesActivity.class).putExtra("query", "BENEFITS")); break;
                case 4: activity.startActivity(new Intent(activity, SeeCardActivity.class)); break;
            }
        });
    }

    /**
     * The login for request 100, after which the dashboard restarts with the pending favourite.
     */
    public static void openLoginFromDashboard(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * The login screen opened on its sign-up form.
     */
    public static void openJoinUs(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_SHOW_KEEP_AS_GUEST", false);
        intent.putExtra("LOGIN_GO_TO_JOIN_US", true);
        activity.startActivity(intent);
    }

    /**
     * Signs the member out: the account and the stored member go, and LogoutEvent lets the open
     * screens drop the member's state and token.
     */
    public static void logout(Activity activity) {
        if (activity == null) return;
        AccountHelper.removeAccount(activity);
        BaseApplication.getInstance().setCurrentUser(null);
        AppPreferences.saveUserData(null);
        BusProvider.getInstance().post(new LogoutEvent());
    }
}
