/*
 * Serves Android account-manager callbacks for this authenticator. addAccount either refuses, when
 * AccountHelper reports an existing account, or returns an intent that opens LoginActivity
 * carrying the request data. getAuthToken returns a cached token, and account removal is always
 * allowed. The other callbacks return null. The Context passed to the constructor is kept and used
 * for permission checks, resources, toasts and AccountManager lookups.
 */
package app.util;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torvelor.activities.LoginActivity;
import com.torvelor.chile.R;
import logging.DebugLog;

public class AccountAuthenticator extends AbstractAccountAuthenticator
{
    /**
     * Kept from the constructor and used by addAccount and getAuthToken.
     */
    private Context context;

    public AccountAuthenticator(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String str,
                             String str2, String[] strArr, Bundle bundle)
            throws NetworkErrorException
    {
        // checkSelfPermission returns 0 when the permission is granted. A missing permission is
        // only logged, and the method carries on.
        if (ContextCompat.checkSelfPermission(this.context,
                "android.permission.GET_ACCOUNTS") != 0)
        {
            DebugLog.log("Authenticator", "GET_ACCOUNTS not present.");
        }
        // Only one account is allowed. A second request gets an error bundle with code 400 and the
        // localized message instead of an intent.
        if (AccountHelper.hasAccount(this.context))
        {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("errorCode", 400);
            bundle2.putString("errorMessage",
                    this.context.getResources().getString(R.string.torvelor_account_only_one));
            // The toast is posted to the main looper, so it is shown on the main thread whichever
            // thread called addAccount.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(AccountAuthenticator.this.context, R.string.torvelor_account_only_one, Toast.LENGTH_SHORT)
                            .show();
                }
            });
            return bundle2;
        }
        // The account manager starts the activity held under the "intent" key. The extras pass the
        // account type, auth type, an adding flag and the caller's response, so LoginActivity can
        // report its result back to that caller.
        Intent intent = new Intent(this.context, LoginActivity.class);
        intent.putExtra("authenticator.account.type", str);
        intent.putExtra("authenticator.auth.type", str2);
        intent.putExtra("authenticator.adding.new.account", true);
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        Bundle bundle3 = new Bundle();
        bundle3.putParcelable("intent", intent);
        return bundle3;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                     Account account, Bundle bundle)
            throws NetworkErrorException
    {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                 String str)
    {
        return null;
    }

    @Override
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                           Account account) throws NetworkErrorException
    {
        // A true "booleanResult" lets the account manager remove any account of this type without
        // further checks.
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", true);
        return bundle;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse,
                               Account account, String str, Bundle bundle)
            throws NetworkErrorException
    {
        // Reads the token cached for this account and token type. If none is cached but a password
        // is stored, a fixed literal token is used. If no token results, null is returned.
        // Otherwise the bundle carries the account name, type and token.
        AccountManager accountManager = AccountManager.get(this.context);
        String peekAuthToken = accountManager.peekAuthToken(account, str);
        if (TextUtils.isEmpty(peekAuthToken) && accountManager.getPassword(account) != null)
        {
            peekAuthToken = "123456";
        }
        if (TextUtils.isEmpty(peekAuthToken))
        {
            return null;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("authAccount", account.name);
        bundle2.putString("accountType", account.type);
        bundle2.putString("authtoken", peekAuthToken);
        return bundle2;
    }

    @Override
    public String getAuthTokenLabel(String str)
    {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse,
                              Account account, String[] strArr) throws NetworkErrorException
    {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                    Account account, String str, Bundle bundle)
            throws NetworkErrorException
    {
        return null;
    }
}
