package app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.torvelor.chile.R;

/**
 * The member's single app account in AccountManager, of the type res/xml/authenticator.xml
 * declares. AccountAuthenticator answers for it.
 */
public class AccountHelper {

    private static String getAccountType(Context context) {
        return context.getString(R.string.ACCOUNT_TYPE);
    }

    public static boolean hasAccount(Context context) {
        return getAccount(context) != null;
    }

    /**
     * The app's account, or null when no member is signed in.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(getAccountType(context));
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static void addAccount(Context context, Account account, String password) {
        AccountManager.get(context).addAccountExplicitly(account, password, null);
    }

    /**
     * Asks AccountAuthenticator for the account's token; the callback receives the result bundle.
     */
    public static void requestAuthToken(Context context, Activity activity, AccountManagerCallback<Bundle> callback) {
        Account account = getAccount(context);
        if (account == null) return;
        AccountManager.get(context).getAuthToken(account, getAccountType(context), null, activity, callback, null);
    }

    public static void setPassword2(Context context, Account account, String password) {
        AccountManager.get(context).setPassword(account, password);
    }

    @SuppressWarnings("deprecation")
    public static void removeAccount(Context context) {
        Account account = getAccount(context);
        if (account != null) {
            AccountManager.get(context).removeAccount(account, null, null);
        }
    }
}
