/*
 * Finishes a checkout by sending the user session id to the complete-order endpoint and turning
 * the encrypted reply into bus events. submitOrder passes this model as the listener, so the reply
 * comes back through onResponse. There it is decrypted with AesCipher and parsed with Gson. A
 * result of 0 posts OrderCompletion, and any other outcome posts CompleteOrderErrorEvent. The
 * session and cinema ids are only held so callers can read them back.
 */
package app.checkout2;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTCompleteOrderV2Binder;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.args.CompleteOrderV2Args;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.events.CompleteOrderErrorEvent;
import app.events.OrderCompletion;
import app.util.AesCipher;

public class CompleteOrderModel extends BaseResponseAdapter {

    String userSessionId;
    String sessionId, cinemaId;

    public CompleteOrderModel(String userSessionId, String sessionId, String cinemaId){
        this.userSessionId = userSessionId;
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
    }

    public String getCinemaId() {
        return cinemaId;
    }
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);
        // Other response types produce no event from this class.
        if (object instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure encResponseSecure = (EncResponseArgsSecure) object;
            // Starts empty so that a failed decryption leaves text that Gson parses to null, which
            // then takes the error branch.
            String encodedDatastring = "";
            try {
                encodedDatastring = AesCipher.getInstance().decrypt(encResponseSecure.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            Gson jsonSerializer = new Gson();
            CompleteOrderResponse completeOrderResponse = jsonSerializer.fromJson(encodedDatastring, CompleteOrderResponse.class);
            // Null here means the reply was empty or could not be decrypted, so the fixed code 300
            // is posted instead of a server result.
            if (completeOrderResponse == null) {
                getBus().post(new CompleteOrderErrorEvent(300));
                return;
            }
            // Any nonzero result is forwarded unchanged as the error code; for example, a result
            // of 5 posts CompleteOrderErrorEvent(5).
            int result = completeOrderResponse.getCompleteOrderResponseInfo().getResult();
            switch (result) {
                case 0:
                    getBus().post(new OrderCompletion(completeOrderResponse));
                    return;
                default:
                    getBus().post(new CompleteOrderErrorEvent(completeOrderResponse.getCompleteOrderResponseInfo().getResult()));
                    return;
            }
        }
    }
    /**
     * Only the user session id goes into the request; sessionId and cinemaId are not sent.
     */
    public void submitOrder() {
        CompleteOrderV2Args args = new CompleteOrderV2Args();
        args.setUserSessionId(userSessionId);
        RequestsLauncher.buildPOST(POSTCompleteOrderV2Binder.class, args, this).launch();
    }
}
