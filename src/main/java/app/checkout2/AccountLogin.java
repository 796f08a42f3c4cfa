/*
 * Drives member login and session tracking: it adds an Android account and requests its auth
 * token, sends encrypted member-validation requests, and handles the replies in onResponse.
 * Outcomes are reported as events on the event bus rather than returned. The userSessionId field
 * is shared state: the constructor sets it, a UserSessionId response or refreshSession replaces
 * it, and a successful validation writes it to preferences. validateMember passes this object as
 * the request listener, so its POST reply comes back through onResponse as an
 * EncResponseArgsSecure.
 */
package app.checkout2;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.base.BaseResponseAdapter;
import events.LoginResultEvent;
import events.AccountCreationFailedEvent;
import app.events.MemberValidationHolder;
import app.events.MemberValidationResult;
import app.events.UserSessionEvent;
import app.json.JsonSerializer;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.AesCipher;
import logging.DebugLog;
import app.util.SessionManager;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTValidateMemberBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.args.ValidateMemberArgs;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.usersessionid.UserSessionId;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AccountLogin extends BaseResponseAdapter {
    /**
     * Current session id, read by getUserSessionId and saved to preferences after a validation
     * with result 0.
     */
    private String userSessionId;

    public AccountLogin(String userSesId) {
        userSessionId = userSesId;
    }

    @Override
    public void onResponse(Parcelable response) {
        // The base adapter handles the response first; the two type checks below are independent,
        // and a response matching neither gets no further handling here.
        super.onResponse(response);
        if (response instanceof UserSessionId) {
            UserSessionId responseSession = (UserSessionId) response;
            // Kept in the field so that a later successful validation saves this same id.
            userSessionId = responseSession.getUsersessionid();
            getEventBus().post(new UserSessionEvent(responseSession.getUsersessionid()));
            // The current time is stored next to the id.
            AppPreferences.saveSessionIdDate(Calendar.getInstance());
            AppPreferences.saveSessionId(responseSession);
        }

        if (response instanceof EncResponseArgsSecure) {
            ValidateMemberResponse responseValidateMember;
            String jsonObjDec = "";
            // If decryption fails, the exception is recorded and the method returns, so no
            // validation event of either kind is posted.
            try {
                jsonObjDec = AesCipher.getInstance().decrypt(((EncResponseArgsSecure) response).getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            JsonSerializer parser = new JsonSerializer();
            responseValidateMember = parser.fromJson(jsonObjDec, ValidateMemberResponse.class);
            // Result 0 counts as success: the app user, cached user data, favourites and session
            // id are all updated before MemberValidationResult is posted. Any other result posts
            // MemberValidationHolder with the parsed response instead.
            if (responseValidateMember.getResult() == 0) {
                BaseApplication.getInstance().updateUserFromValidation(responseValidateMember);
                BaseApplication.getInstance().getCurrentUser().getPreferredComplexList();
                //Actualización en el caché de la info actualizada del usuario
                AppPreferences.saveUserData(responseValidateMember);
                AppPreferences.saveFavoriteList(responseValidateMember.getLoyaltyMember().getPreferredComplexList());
                // Saves the id held in the field. This can differ from the id passed to
                // validateMember, because that parameter never updates the field.
                AppPreferences.saveSessionId(new UserSessionId(userSessionId));
                getEventBus().post(new MemberValidationResult(responseValidateMember));

            } else {
                getEventBus().post(new MemberValidationHolder(responseValidateMember));
            }
        }
    }

    /**
     * context must be an Activity, or the cast below throws ClassCastException. The account is
     * added before the token is requested. The callback posts LoginResultEvent with the result
     * bundle, or AccountCreationFailedEvent when the future is not done or the bundle is null.
     */
    public void loginWithAccount(String username, String password, String accountType, Context context) {
        Account account = new Account(username, accountType);
        AccountHelper.addAccount(context, account, password);
        AccountHelper.requestAuthToken(context, (Activity)context, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> accountManagerFuture) {

                try {

                    // getResult is called only after the future reports done. A future that is not
                    // done is reported as a failure and is not waited on.
                    if(accountManagerFuture.isDone()) {
                        Bundle bnd = accountManagerFuture.getResult();
                        if (bnd != null) {
                            DebugLog.log("USERTOKEN received");
                            getEventBus().post(new LoginResultEvent(accountManagerFuture.getResult()));
                        } else {
                            getEventBus().post(new AccountCreationFailedEvent());
                        }
                    } else {
                        getEventBus().post(new AccountCreationFailedEvent());
                    }

                } catch (Exception e) {
                    // Any exception from getResult, such as a cancelled or failed authenticator
                    // request, removes the account added above and posts
                    // AccountCreationFailedEvent.
                    handleError(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Uses the context captured by loginWithAccount, so the account is removed from the
            // same place it was added.
            private void handleError(Exception e) {
                e.printStackTrace();
                AccountHelper.removeAccount(context);
                getEventBus().post(new AccountCreationFailedEvent());
            }
        });

    }

    public String getUserSessionId() {
        return userSessionId;
    }


    /**
     * Swaps in a locally generated key and announces it with UserSessionEvent. Unlike a server
     * UserSessionId response, this saves nothing to preferences.
     */
    public void refreshSession() {
        userSessionId = SessionManager.createSessionKey();
        getEventBus().post(new UserSessionEvent(userSessionId));
    }

    /**
     * The userSessionId parameter goes only into the request arguments and does not replace the
     * field.
     */
    public void validateMember(String userSessionId, String email, String pin) {
        ValidateMemberArgs args = new ValidateMemberArgs();
        args.setUserSessionId(userSessionId);
        args.setMemberLogin(email);
        args.setMemberPassword(pin);
        try {
            JsonSerializer parser = new JsonSerializer();
            String jsonObj = parser.toJson(args);
            // The serialized arguments are encrypted with the shared AesCipher instance and stored
            // as encInfo.
            String jsonObjEnc = AesCipher.getInstance().encrypt(jsonObj);
            args.setEncInfo(jsonObjEnc);

            // A non-empty encrypted string sends an EncInfoArgsSecure wrapper; an empty one sends
            // the plain argument object.
            if (args.getEncInfo().length() > 0) {
                String encryptedRequestArgs = AesCipher.getInstance().encrypt(jsonObj);
                EncInfoArgsSecure encInfoArgs = new EncInfoArgsSecure(encryptedRequestArgs);

                // This object is the listener, so the reply arrives in onResponse above.
                RequestsLauncher.buildPOST(
                        POSTValidateMemberBinder.class, encInfoArgs, this)
                        .launch();
            } else {
                RequestsLauncher.buildPOST(
                        POSTValidateMemberBinder.class, args, this)
                        .launch();
            }
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // On a cipher or encoding error no request is launched and no event is posted; the
            // failure is only printed and recorded in Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
