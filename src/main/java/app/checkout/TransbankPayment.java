/*
 * Drives a card payment through the payment gateway in two requests that must run in order.
 * requestTransbankInit sends the session id, and its reply sets the token and gateway URL and
 * becomes an auto-submitting HTML form carried by a LanguageCode event. requestTransactionResult
 * then sends that token with the buyer details, encrypted, and the encrypted reply is decrypted
 * into a CompleteOrderResponse posted as an OrderCompletionHolder. Request failures and encryption
 * or decryption errors post a TransbankFailureEvent.
 */
package app.checkout;

import android.os.Parcelable;

import app.util.AesCipher;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTTransbankInitBinder;
import com.torvelor.network.binders.POSTTransbanksResultBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.TransbankInitArgs;
import com.torvelor.network.models.args.TransbankResultArgs;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.torvelor.network.models.responses.TransbankInitResponse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BootstrapResponseAdapter;
import app.events.LanguageCode;
import app.events.OrderCompletionHolder;
import app.events.TransbankFailureEvent;
import com.google.gson.Gson;

public class TransbankPayment extends BootstrapResponseAdapter {

    private String sessionId;
    /**
     * Fixed values that are only returned by getInitUrl and getDistUrl.
     */
    private String initUrl = "https://webpay3g.transbank.cl/webpayserver/initTransaction";
    private String distUrl = "https://webpay3g.transbank.cl/webpayserver/dist/";
    /**
     * Both are set from the init reply; tokenWs stays null until then, and
     * requestTransactionResult sends whatever it holds.
     */
    private String transbankUrl;
    private String tokenWs;
    private String userName;
    private String userDocument;
    private String userEmail;
    private String userPhone;
    /**
     * Given by the constructor and only read back through getTransactionId; it is not sent in
     * either request.
     */
    private long transactionId = 0;


    public TransbankPayment(String userSessionId, String name, String userEmail, String userDocument, String userPhone, long transactionId) {
        this.sessionId = userSessionId;
        this.userName = name;
        this.userEmail = userEmail;
        this.userDocument = userDocument;
        this.userPhone = userPhone;
        this.transactionId = transactionId;
    }



    @Override
    public void onResponse(Parcelable responseObject) {
        super.onResponse(responseObject);
        if (responseObject instanceof TransbankInitResponse) {
            TransbankInitResponse response = (TransbankInitResponse) responseObject;
            // The token is kept so the later result request can send it after the form has been
            // submitted.
            tokenWs = response.getToken_ws();
            transbankUrl = response.getUrl();
            // Auto-submitting form that posts the token to the Transbank payment page
            String postData = "<html><head></head><body onload=\"document.transbankForm.submit()\"><form hidden id=\"transbankForm\" name=\"transbankForm\" method=\"post\" action=\"" +response.getUrl() + "\">" +
                    "<input type=\"text\" name=\"token_ws\" id=\"token_ws\" value=\"" + response.getToken_ws() + "\">" +
                    "<input type=\"submit\" value=\"Ver voucher de pago\"></form><body/></html>";
            // The page is handed to listeners in a LanguageCode event rather than loaded here.
            getEventBus().post(new LanguageCode(postData));
        }

        if (responseObject instanceof EncResponseArgsSecure) {

            EncResponseArgsSecure response = (EncResponseArgsSecure)responseObject;
            // Stays empty only if decryption throws, and that path returns before any parsing.
            String parsedResponse = "";
            try {
                // If decryption throws, a TransbankFailureEvent is posted instead.
                parsedResponse = AesCipher.getInstance().decrypt(response.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                getEventBus().post(new TransbankFailureEvent());
                return;
            }
            // An OrderCompletionHolder is fired after every successfully decrypted reply.
            CompleteOrderResponse completeOrderResponse = new Gson().fromJson(parsedResponse, CompleteOrderResponse.class);
            getEventBus().post(new OrderCompletionHolder(completeOrderResponse));
        }
    }

    /**
     * Must follow the init reply, since it sends the stored tokenWs along with the user's session,
     * name, email and phone. The arguments are serialised with Gson and encrypted. An encryption
     * exception prints the trace, posts a TransbankFailureEvent and sends nothing.
     */
    public void requestTransactionResult() {
        try{
            TransbankResultArgs args = new TransbankResultArgs();
            args.setUserSessionId(this.sessionId);
            args.setTokenWs(tokenWs);
            args.setUserName(userName);
            args.setUserEMail(userEmail);
            args.setUserPhone(userPhone);
            String json = new Gson().toJson(args);
            args.setEncInfo(AesCipher.getInstance().encrypt(json));
            RequestsLauncher req = args.getEncInfo().length() > 0 ? RequestsLauncher.buildPOST(POSTTransbanksResultBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(json)), this) : RequestsLauncher.buildPOST(POSTTransbanksResultBinder.class, args, this);
             req.launch();
        }catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e){
            e.printStackTrace();
            getEventBus().post(new TransbankFailureEvent());
        }
    }

    public String getInitUrl() {
        return initUrl;
    }

    public String getDistUrl() {
        return distUrl;
    }

    public String getTransbankUrl() {
        return transbankUrl;
    }

    public long getTransactionId() {
        return transactionId;
    }

    /**
     * Sends only the session id and two fixed return addresses; the reply arrives in onResponse as
     * a TransbankInitResponse.
     */
    public void requestTransbankInit() {
        TransbankInitArgs args = new TransbankInitArgs();
        args.setUserSessionId(sessionId);
        args.setFirstReturnURL("http://localhost:8080/url1");
        args.setFinalReturnURL("http://localhost:8080/url2");
        RequestsLauncher.buildPOST(POSTTransbankInitBinder.class, args,this).launch();
    }

    @Override
    public void onFailure(int statusCode, MiddleWareError result) {
        super.onFailure(statusCode, result);
        // Both failure kinds fire the same TransbankFailureEvent, whichever request failed.
        getEventBus().post(new TransbankFailureEvent());
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
        super.onFailure(statusCode, throwable);
        getEventBus().post(new TransbankFailureEvent());
    }
}
