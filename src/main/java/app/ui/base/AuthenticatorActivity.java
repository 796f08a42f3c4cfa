/*
 * Passes an account-authenticator flow's outcome back through the response object from the
 * launching intent. onCreate reads that object and signals that the request continues. finish then
 * reports the bundle set by setResultBundle, or a cancel error if none was set.
 */
package app.ui.base;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import app.base.ActivityPresenter;

public class AuthenticatorActivity extends BaseActivity {
    private AccountAuthenticatorResponse accountResponse = null;
    private Bundle resultBundle = null;

    public final void setResultBundle(Bundle bundle) {
        resultBundle = bundle;
    }

    @Override
    public void finish() {
        if (accountResponse != null) {
            if (resultBundle != null) {
                accountResponse.onResult(resultBundle);
            } else {
                accountResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so that a repeated finish call reports nothing more.
            accountResponse = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Null when launched without this extra, so finish then skips reporting.
        accountResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (accountResponse != null) {
            accountResponse.onRequestContinued();
        }
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return null;
    }
}
