/*
 * Drives the startup profile load as a chain of requests, where each reply handled in onResponse
 * launches the next. First loadAccountProfile posts the encrypted account request. The encrypted
 * reply then becomes the validated member, and extras and bootstrap data are fetched after it. The
 * chain ends with a Sequence event: 0 once bootstrap data arrives, and 1 on a null reply, an
 * encryption or decryption error, or a middleware failure. A reply without a loyalty member posts
 * MemberNotFoundEvent instead. Cinemas come from the constructor or from a cache request and back
 * the loyalty-code lookups for id and name.
 */
package app.checkout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcelable;

import app.base.BootstrapResponseAdapter;
import app.events.CinemasInfoEvent;
import app.events.MemberNotFoundEvent;
import app.events.Sequence;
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
import com.torvelor.network.models.CurrentUser;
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
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class StartupLoader extends BootstrapResponseAdapter {

    private boolean initialized = false;

    private ValidateMember validatedMember;

    private MemberAllData memberData;

    private RequestData requestData;

    /**
     * Set when bootstrap data arrives, the step that ends the chain with Sequence 0.
     */
    private BootStrapData bootStrap;

    /**
     * Comes from loadAccountProfile or from a UserSessionId reply. The member step reads its id,
     * so it must be set before the encrypted reply arrives.
     */
    private UserSessionId userSession;

    private Context context;

    /**
     * Holds the cinemas passed to the constructor or those filled by the cache reply; both
     * loyalty-code lookups search this list.
     */
    private ArrayList<MoviesCinemaObject> cinemas;

    /**
     * Reuses the caller's cinemas when there are any. With null or an empty list it requests the
     * cache instead, and cinemas stays null until that reply arrives. The cache request starts
     * before context is stored, since that request does not use context.
     */
    public StartupLoader(ArrayList<MoviesCinemaObject> cinemas, Context context) {
        if ((cinemas == null || cinemas.isEmpty())) {
            loadCinemaCache();
        } else {
            this.cinemas = cinemas;
        }
        this.context = context;
    }

    @Override
    public void onResponse(Parcelable parcelable) {
        // A null reply ends the chain with Sequence 1.
        if (parcelable == null) {
            getEventBus().post(new Sequence(1));
            return;
        }

        // Rebuilds the profile request with only the new session id and sends it.
        if (parcelable instanceof UserSessionId) {
            userSession = (UserSessionId) parcelable;
            String userSessionId = userSession.getUsersessionid();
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
                // An encoding or crypto failure posts Sequence 1 but does not return, so the
                // preference writes below still run.
                e.printStackTrace();
                getEventBus().post(new Sequence(1));
            }
            // Saves the time and then the new session id, whether or not the request was sent.
            AppPreferences.saveSessionIdDate(Calendar.getInstance());
            AesCipher.encrypt(AppPreferences.getSessionId().toString().getBytes(StandardCharsets.UTF_8));
            AppPreferences.saveSessionId(userSession);
            return;
        }

        // Encrypted profile reply; userSession must already be set, because its id is reused
        // below.
        if (parcelable instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure result = (EncResponseArgsSecure) parcelable;
            String dataSecure = "";
            try {
                // When decryption throws, the chain ends with code 1.
                dataSecure = AesCipher.getInstance().decrypt(result.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                getEventBus().post(new Sequence(1));
                return;
            }
            JsonSerializer serializer = new JsonSerializer();
            validatedMember = serializer.fromJson(dataSecure, ValidateMember.class);
            // With a loyalty member present, its member id is set to the session id, the
            // application user is updated and the extras request is sent. Without one,
            // MemberNotFoundEvent is posted and the chain stops with no Sequence event.
            if(validatedMember.getLoyaltyMember() != null) {
                validatedMember.getLoyaltyMember().setMemberId(userSession.getUsersessionid());
                CurrentUser user = new CurrentUser();
                user.setFirstName(validatedMember.getLoyaltyMember().getFirsName());
                BaseApplication.getInstance().updateUserFromProfile(validatedMember.getLoyaltyMember());
                RequestExtraData data = new RequestExtraData();
                data.setUserSessionId(userSession.getUsersessionid());
                RequestsLauncher.buildPOST(MyProfileExtrasDataBinder.class, data, this).launch();
            } else {
                getEventBus().post(new MemberNotFoundEvent());
            }
            return;
        }

        // Extras received; keep them and fetch bootstrap data, the last request.
        if (parcelable instanceof MemberAllData) {
            memberData = (MemberAllData) parcelable;
            RequestsLauncher.buildGET(GETBootStrapDataBinder.class, this).launch();
            return;
        }

        // Sequence 0 is posted only here.
        if (parcelable instanceof BootStrapData) {
            bootStrap = (BootStrapData) parcelable;
            getEventBus().post(new Sequence(0));
            return;
        }

        // Cache reply, independent of the profile chain; it replaces any cinemas given to the
        // constructor.
        if (parcelable instanceof ListCinema) {
            ListCinema result = (ListCinema) parcelable;
            cinemas = result.getCinemas();
            getEventBus().post(new CinemasInfoEvent(result));
            return;
        }
    }

    public BootStrapData getBootStrap() {
        return bootStrap;
    }

    /**
     * Matches loyalty codes without regard to case and returns the cinema's id, or an empty string
     * when none matches. loyaltyCode must be non-null and cinemas loaded. Example: code "xy9"
     * finds a cinema stored with "XY9".
     */
    public String getCinemaId(String loyaltyCode) {
        for (MoviesCinemaObject cinema: cinemas) {
            if(loyaltyCode.equalsIgnoreCase(cinema.getLoyaltyCode())) {
                return cinema.getID();
            }
        }

        return "";
    }

    /**
     * Uses the same search as getCinemaId but returns the capitalized name, or an empty string
     * when none matches.
     */
    public String getCinemaName(String loyaltyCode) {
        for (MoviesCinemaObject cinema: cinemas) {
            if(loyaltyCode.equalsIgnoreCase(cinema.getLoyaltyCode())) {
                return cinema.getCapitalizedName();
            }
        }

        return "";
    }

    public MemberAllData getMemberData() {
        return memberData;
    }

    public UserSessionId getUserSession() {
        return userSession;
    }

    /**
     * Null until the encrypted profile reply is decrypted and parsed.
     */
    public ValidateMember getValidatedMember() {
        return validatedMember;
    }

    public ArrayList<MoviesCinemaObject> getCinemas() {
        return cinemas;
    }

    public void loadCinemaCache() {
        RequestsLauncher.buildGET(GETCacheInfoCinemaBinder.class, this).launch();
    }

    /**
     * Starts the chain from the device account with a new session key and the account's name and
     * stored password, encrypted before posting. With no account, or with an empty encrypted
     * string, nothing is sent and no Sequence event follows.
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
            // An encoding or crypto failure ends the chain with Sequence 1.
            e.printStackTrace();
            getEventBus().post(new Sequence(1));
        }
    }

    /**
     * A middleware failure from any step, including the cache request, posts Sequence 1 and skips
     * the base handler.
     */
    @Override
    public void onFailure(int tag, MiddleWareError error) {
        getEventBus().post(new Sequence(1));
    }
}
