/*
 * Handles the member check made before ordering concessions. validateMember sends an encrypted
 * login, requestConcessionDeals asks for deals, and onResponse lets BootstrapResponseAdapter see
 * each reply before turning it into an event. A received session id is also saved to
 * AppPreferences along with the current time. While a deals request is pending, awaitingDeals
 * makes both failure overloads report UpsellUnavailableEvent.
 */
package app.checkout;

import android.os.Parcelable;

import app.prefs.AppPreferences;
import app.util.AesCipher;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTConcessionsDealBinder;
import com.torvelor.network.binders.POSTValidateMemberBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.ConcessionsDealArgs;
import com.torvelor.network.models.args.ValidateMemberArgs;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.responses.SuggestedDeals;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.usersessionid.UserSessionId;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BootstrapResponseAdapter;
import app.events.BackendErrorEvent;
import app.events.ConcessionsUserValidatedEvent;
import app.events.UpsellReceivedEvent;
import app.events.UpsellUnavailableEvent;
import app.events.UserSessionIdEvent;

import app.json.JsonSerializer;

public class MemberCheckPresenter extends BootstrapResponseAdapter {

    private boolean awaitingDeals = false;
    private MoviesCinemaObject cinema;
    private ConcessionUpsell upsell;

    public MemberCheckPresenter(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }

    @Override
    public void onResponse(Parcelable response) {
        // The superclass handles every reply before the type checks below run.
        super.onResponse(response);

        if (response instanceof UserSessionId) {
            UserSessionId sessionId = (UserSessionId) response;
            getEventBus().post(new UserSessionIdEvent(sessionId));

            // Store the retrieved session ID for later use.
            AppPreferences.saveSessionIdDate(Calendar.getInstance());
            // The date stored with the id comes from Calendar.getInstance at the moment the reply
            // is handled.
            AppPreferences.saveSessionId(sessionId);
        }

        if (response instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure bytResponse = (EncResponseArgsSecure) response;
            String decodedString = "";

            try {
                decodedString = AesCipher.getInstance().decrypt(bytResponse.getEncResponse());
            } catch (BadPaddingException | IllegalBlockSizeException
                    | InvalidAlgorithmParameterException
                    | InvalidKeyException | NoSuchAlgorithmException
                    | NoSuchPaddingException e) {
                // Unlike CheckoutPresenter, a decryption error does not return here. decodedString
                // stays empty and is still parsed, so the outcome depends on what the parser
                // returns for it.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            ValidateMemberResponse loyaltyResponse = new JsonSerializer().fromJson(decodedString, ValidateMemberResponse.class);

            // Only the result code is checked; member status and membership activation are not. A
            // null parse result is treated as a credentials error (-2).
            if (loyaltyResponse != null && loyaltyResponse.getResult() == 0) {
                getEventBus().post(new ConcessionsUserValidatedEvent());
            } else {
                // The error is tagged with CheckoutPresenter's simple name, not this class's.
                getEventBus().post(new BackendErrorEvent(-2, new Exception("Credentials Error"), CheckoutPresenter.class.getSimpleName()));
            }
        }

        if (response instanceof ConcessionUpsell) {
            awaitingDeals = false;
            upsell = (ConcessionUpsell) response;

            if (upsell.getCode() != null && upsell.getCode().equalsIgnoreCase("0")) {
                getEventBus().post(new UpsellReceivedEvent());
            } else {
                getEventBus().post(new UpsellUnavailableEvent());
            }
        }
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    public ConcessionUpsell getUpsell() {
        return upsell;
    }

    /**
     * Builds and encrypts the request the same way CheckoutPresenter.validateMember does. The
     * reply arrives as an EncResponseArgsSecure and leads to ConcessionsUserValidatedEvent or a
     * credentials error.
     */
    public void validateMember(String userSessionId, String memberLogin, String memberPassword) {
        String loginRequest;

        ValidateMemberArgs args = new ValidateMemberArgs();
        args.setUserSessionId(userSessionId);
        args.setMemberLogin(memberLogin);
        args.setMemberPassword(memberPassword);

        try {
            loginRequest = new JsonSerializer().toJson(args);
            args.setEncInfo(AesCipher.getInstance().encrypt(loginRequest));

            ((args.getEncInfo().length() > 0)
                    ? RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(loginRequest)), this)
                    : RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, args, this)).launch();

        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException |
                BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException |
                InvalidKeyException e) {
            // The error is only logged and recorded; no request is launched and no event is
            // posted.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void requestConcessionDeals(String cinemaId, String userSessionId, ArrayList<SuggestedDeals> dealsToRequest) {
        ArrayList<String> ids = new ArrayList<>();

        for (SuggestedDeals deal : dealsToRequest) {
            ids.add(deal.getId());
        }

        ConcessionsDealArgs args = new ConcessionsDealArgs();
        args.setCinemaId(cinemaId);
        args.setUsersessionId(userSessionId);
        args.setDealIds(ids);

        // Must be set before launch, so that the reply or a failure finds it already set.
        awaitingDeals = true;

        RequestsLauncher.buildPOST(POSTConcessionsDealBinder.class, args, this).launch();
    }

    /**
     * Failures while no deals request is pending are posted as CheckoutPresenter's are.
     */
    @Override
    public void onFailure(int statusCode, MiddleWareError error) {
        if (awaitingDeals) {
            awaitingDeals = false;
            getEventBus().post(new UpsellUnavailableEvent());
        } else {
            getEventBus().post(new BackendErrorEvent(statusCode, error, CheckoutPresenter.class.getSimpleName()));
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        // The inherited handling runs first. While deals are pending, UpsellUnavailableEvent
        // follows it, so both reactions happen.
        super.onFailure(statusCode, error);

        if (awaitingDeals) {
            awaitingDeals = false;
            getEventBus().post(new UpsellUnavailableEvent());
        }
    }
}
