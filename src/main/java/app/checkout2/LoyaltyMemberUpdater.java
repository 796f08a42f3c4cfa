/*
 * Refreshes the signed-in user's loyalty profile. It reads the device account and its stored
 * password, pairs them with a fresh session key, sends them as encrypted JSON to the profile
 * endpoint, then decrypts the reply and passes its loyalty member to the application. When no
 * account is found, nothing is sent. Encryption errors while building the request are printed and
 * swallowed, and the reply is handled by an anonymous listener rather than by this adapter's own
 * callbacks.
 */
package app.checkout2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.APICallResponseListener;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.MyProfileDataBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.myprofile.RequestData;
import com.torvelor.network.models.myprofile.ValidateMember;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.util.AesCipher;
import app.util.AccountHelper;
import app.util.SessionManager;
import com.google.gson.Gson;

public class LoyaltyMemberUpdater extends BaseResponseAdapter {

    private Context context;

    /**
     * Replaced on every update call with a new session built from a freshly created key.
     */
    private UserSessionId userSession;

    public LoyaltyMemberUpdater(Context context) {
        this.context = context;
    }

    public void updateLoyaltyMember () {
        try {
            RequestData requestData = new RequestData();
            // A null account ends the call silently, with no request and no callback.
            Account account = AccountHelper.getAccount(context);
            if (account != null) {
                //Create session key.
                String sessionKey = SessionManager.createSessionKey();
                userSession = new UserSessionId(sessionKey);

                AccountManager manager = AccountManager.get(context);
                String password = manager.getPassword(account);

                // The request carries the account name, the password the AccountManager holds for
                // that account, and the new session id.
                requestData = new RequestData(
                        account.name,
                        password,
                        userSession.getUsersessionid()
                );
                Gson jsonSerializer = new Gson();

                String requestString = jsonSerializer.toJson(requestData);
                // The encrypted JSON is stored on requestData only so its length can be checked
                // below; the POST body wraps a separate encrypt call on the same JSON.
                requestData.setEncInfo(AesCipher.getInstance().encrypt(requestString));

                // The request is sent only when encryption produced a non-empty string.
                if (requestData.getEncInfo().length() > 0) {
                    //Send the request.
                    RequestsLauncher
                            .buildPOST(MyProfileDataBinder.class,
                                    new EncInfoArgsSecure(AesCipher.getInstance().encrypt(requestString)),
                                    new APICallResponseListener<EncResponseArgsSecure>() {
                                        @Override
                                        public void onResponse(EncResponseArgsSecure response) {

                                            ValidateMember validateMember;
                                            String json = "";

                                            // Decryption errors are only printed, and the reply
                                            // is then ignored.
                                            try {
                                                // If decryption fails, the handler returns before
                                                // parsing, so the user is left unchanged.
                                                json = AesCipher.getInstance().decrypt(response.getEncResponse());
                                            } catch (NoSuchAlgorithmException |
                                                    NoSuchPaddingException |
                                                    InvalidKeyException |
                                                    InvalidAlgorithmParameterException |
                                                    IllegalBlockSizeException |
                                                    BadPaddingException e) {
                                                e.printStackTrace();
                                                return;
                                            }


                                            Gson serializer = new Gson();
                                            // The decrypted JSON is parsed into ValidateMember,
                                            // and its loyalty member is handed to the application
                                            // to update the current user.
                                            validateMember = serializer.fromJson(json, ValidateMember.class);
                                            BaseApplication.
                                                    getInstance().
                                                    updateUserFromProfile(validateMember.getLoyaltyMember());
                                        }

                                        @Override
                                        public void onFailure(int i, MiddleWareError middleWareError) {
                                            // Both failure callbacks only log the code, and the
                                            // message for a Throwable; no event is posted, so
                                            // callers get no failure signal.
                                            Log.e(CheckoutPresenter.class.getSimpleName(), "onFailure: " + i + ":");
                                        }

                                        @Override
                                        public void onFailure(int i, Throwable throwable) {
                                            Log.e(CheckoutPresenter.class.getSimpleName(), "onFailure: " + i + ":" + throwable.getMessage());
                                        }
                                    })
                            .launch();
                }
            }


        } catch (UnsupportedEncodingException |
                NoSuchPaddingException |
                NoSuchAlgorithmException |
                BadPaddingException |
                IllegalBlockSizeException |
                InvalidAlgorithmParameterException |
                InvalidKeyException e) {
            // Any listed crypto or encoding exception from building the request is printed and
            // swallowed, and no request is sent.
            e.printStackTrace();
        }

    }


}
