/*
 * Loads the signed-in member's profile as a chain of requests, where each reply handled in
 * onResponse launches the next. First loadAccountProfile posts the encrypted account credentials.
 * The encrypted reply is then decrypted into the validated member, and the extras request and
 * finally the bootstrap request follow. The chain ends with RequestFinishedEvent: 0 after
 * bootstrap data arrives, and 1 on a null reply, an encryption or decryption error, or a
 * middleware failure. The constructor also requests the cinema cache, whose reply fills the list
 * that turns loyalty codes into cinema ids. userSession and requestData carry state from one step
 * to the next.
 */
package app.checkout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcelable;

import app.base.BootstrapResponseAdapter;
import app.events.CinemasInfoEvent;
import app.events.RequestFinishedEvent;
import app.json.JsonSerializer;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.AesCipher;
import app.util.SessionManager;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETBootStrapDataBinder;
import com.torvelor.network.binders.GETCacheInfoCinemaBinder;
import com.torvelor.network.binders.MyProfileDataBinder;
import com.torvelor.network.binders.MyProfileExtrasDataBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.models.movieinfo.ListCinema;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.myprofile.MemberAllData;
import com.torvelor.network.models.myprofile.RequestData;
import com.torvelor.network.models.myprofile.RequestExtraData;
import com.torvelor.network.models.myprofile.ValidateMember;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ProfileLoader extends BootstrapResponseAdapter {

    /**
     * Decoded from the encrypted profile reply; its loyalty member updates the application user.
     */
    private ValidateMember validatedMember;

    private MemberAllData memberData;

    private RequestData requestData;

    private BootStrapData bootStrapData;

    /**
     * Comes from loadAccountProfile or from a UserSessionId reply. The decrypted-member step reads
     * its id for the extras request, so one of these must run first.
     */
    private UserSessionId userSession;

    /**
     * Used to find the device account and read its stored password.
     */
    private Context context;

    private ArrayList<MoviesCinemaObject> cinemas;

    /**
     * Starts the cinema cache request at once. That request does not use context, so it can launch
     * before context is stored.
     */
    public ProfileLoader(Context context) {
        this.context = context;
        loadCinemaCache();
    }

    @Override
    public void onResponse(Parcelable parcelable) {
        // A null reply ends the chain with code 1, the same code a middleware failure posts.
        if (parcelable == null) {
            getEventBus().post(new RequestFinishedEvent(1));
            return;
        }

        // Writes the new session id into the current request and saves the id and the time it was
        // saved in preferences. It then rebuilds the request with only that session id and sends
        // the profile request under it.
        if (parcelable instanceof UserSessionId) {
            userSession = (UserSessionId) parcelable;
            requestData.setUserSessionId(userSession.getUsersessionid());
            AppPreferences.saveSessionIdDate(Calendar.getInstance());
            AppPreferences.saveSessionId(userSession);
            try {
                requestData = new RequestData(userSession.getUsersessionid());

                String data = new JsonSerializer().toJson(requestData);
                requestData.setEncInfo(AesCipher.getInstance().encrypt(data));

                // Send the encrypted payload when encryption produced one, else the plain request
                if (requestData.getEncInfo().length() > 0) {
                    RequestsLauncher.buildPOST(MyProfileDataBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(data)), this).launch();
                } else {
                    RequestsLauncher.buildPOST(MyProfileDataBinder.class, requestData, this).launch();
                }
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
                // An encoding or crypto failure ends the chain with code 1, and no profile request
                // is sent.
                e.printStackTrace();
                getEventBus().post(new RequestFinishedEvent(1));
            }
            return;
        }

        // When decryption throws, the chain ends with the same code 1 that onFailure posts.
        if (parcelable instanceof EncResponseArgsSecure) {

            EncResponseArgsSecure result = (EncResponseArgsSecure) parcelable;
            String dataSecure = "";
            try {
                dataSecure = AesCipher.getInstance().decrypt(result.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                getEventBus().post(new RequestFinishedEvent(1));
                return;
            }
            JsonSerializer serializer = new JsonSerializer();
            // Parses the decrypted JSON into the member and pushes its loyalty data into the
            // application user. It then asks for the extras under the same session id.
            validatedMember = serializer.fromJson(dataSecure, ValidateMember.class);
            BaseApplication.getInstance().updateUserFromProfile(validatedMember.getLoyaltyMember());
            RequestExtraData data = new RequestExtraData();
            data.setUserSessionId(userSession.getUsersessionid());
            RequestsLauncher.buildPOST(MyProfileExtrasDataBinder.class, data, this).launch();
            return;
        }

        // Extras received: keep the member data and fetch bootstrap data, the last request in the
        // chain.
        if (parcelable instanceof MemberAllData) {
            memberData = (MemberAllData) parcelable;
            RequestsLauncher.buildGET(GETBootStrapDataBinder.class, this).launch();
            return;
        }

        // Code 0 is posted only here, once bootstrap data arrives.
        if (parcelable instanceof BootStrapData) {
            bootStrapData = (BootStrapData) parcelable;
            getEventBus().post(new RequestFinishedEvent(0));
            return;
        }

        // Reply to the cache request, separate from the profile chain. It fills the list
        // findCinemaId searches and notifies listeners.
        if (parcelable instanceof ListCinema) {
            ListCinema result = (ListCinema) parcelable;
            cinemas = result.getCinemas();
            getEventBus().post(new CinemasInfoEvent(result));
            return;
        }
    }

    /**
     * Compares loyalty codes without regard to case and returns the matching cinema's id, or an
     * empty string when none matches. cinemaLoyaltyId must be non-null, and cinemas is null until
     * the cache reply arrives. Example: "ab12" matches a cinema whose code is "AB12".
     */
    public String findCinemaId(String cinemaLoyaltyId) {
        for (MoviesCinemaObject cinema: cinemas) {
            if(cinemaLoyaltyId.equalsIgnoreCase(cinema.getLoyaltyCode())) {
                return cinema.getID();
            }
        }
        return "";
    }

    public MemberAllData getMemberData() {
        return memberData;
    }

    public void loadCinemaCache() {
        RequestsLauncher.buildGET(GETCacheInfoCinemaBinder.class, this).launch();
    }

    /**
     * Starts the chain from the device account. A fresh session key, the account name and its
     * stored password are serialized, encrypted and posted. With no account, nothing is sent and
     * no event is posted. The request goes out only when encryption returns a non-empty string.
     */
    public void loadAccountProfile() {
        try {
            requestData = new RequestData();
            final Account account = AccountHelper.getAccount(context);
            if (account != null) {
                userSession = new UserSessionId(SessionManager.createSessionKey());
                AccountManager manager = AccountManager.get(context);
                final String password = manager.getPassword(account);
                requestData = new RequestData(account.name, password, userSession.getUsersessionid());
                String data = new JsonSerializer().toJson(requestData);
                requestData.setEncInfo(AesCipher.getInstance().encrypt(data));

                if (requestData.getEncInfo().length() > 0) {
                    RequestsLauncher.buildPOST(MyProfileDataBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(data)), this).launch();
                }
            }
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // An encoding or crypto failure ends the chain with code 1.
            e.printStackTrace();
            getEventBus().post(new RequestFinishedEvent(1));
        }
    }

    /**
     * A middleware failure from any step, or from the cache request, posts code 1 and does not
     * call the base handler.
     */
    @Override
    public void onFailure(int tag, MiddleWareError error) {
        getEventBus().post(new RequestFinishedEvent(1));
    }
}
