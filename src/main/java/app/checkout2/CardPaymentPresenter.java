/*
 * Completes an order paid with a card and keeps the locally saved cards in step with the server's
 * card-token replies. completeOrder fills buyer and payer from the current user, serializes the
 * request with Gson, AES-encrypts it and posts it; onResponse decrypts the encrypted reply and
 * turns its result code into a completion or error event. Card replies either add the returned
 * card to AppPreferences or remove it, then post a CardDataReceivedEvent. Both requests name this
 * presenter as listener, and both failure callbacks answer with a CompleteOrderErrorEvent.
 */
package app.checkout2;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTCompleteOrderBinder;
import com.torvelor.network.binders.POSTDeleteCardBinder;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.DeleteCard;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.SavedCard;
import com.torvelor.network.models.completeorder.Buyer;
import com.torvelor.network.models.completeorder.CompleteOrderArgs;
import com.torvelor.network.models.completeorder.CompleteOrderIn;
import com.torvelor.network.models.completeorder.CreditCard;
import com.torvelor.network.models.completeorder.Order;
import com.torvelor.network.models.completeorder.PayURequest;
import com.torvelor.network.models.completeorder.Payer;
import com.torvelor.network.models.completeorder.Transaction;
import com.torvelor.network.models.responses.ActionAddCardResponse;
import com.torvelor.network.models.responses.ActionCardResponse;
import com.torvelor.network.models.responses.BaseActionCardResponse;
import com.torvelor.network.models.responses.CompleteOrderResponse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderEvent;
import app.events.CompleteOrderErrorEvent;
import app.prefs.AppPreferences;
import app.util.AesCipher;

/**
 * The type Payment presenter.
 */

public class CardPaymentPresenter extends BaseResponseAdapter {


    /**
     * Removes the card with this token from AppPreferences and returns what removeSavedCard
     * returns; onResponse calls it for card replies that are not add-card replies.
     */
    private SavedCard getSavedCard(String creditCardTokenId) {
        return AppPreferences.removeSavedCard(creditCardTokenId);
    }

    /**
     * Copies the token reply's payer id, name, identification number, payment method, masked
     * number, expiration date and token id into a SavedCard, with an empty string as the seventh
     * argument.
     */
    private SavedCard toSavedCard(ActionCardResponse credit_card_token){
        return new SavedCard(credit_card_token.getPayerId(),credit_card_token.getName(),credit_card_token.getIdentificationNumber(),credit_card_token.getPaymentMethod(),
                credit_card_token.getMaskedNumber(),credit_card_token.getExpirationDate(),"",credit_card_token.getCreditCardTokenId());
    }
    private void saveCard(SavedCard savedCard){
        AppPreferences.addSavedCard(savedCard);
    }


    @Override
    public void onResponse(Parcelable response) {
        super.onResponse(response);
        if (response instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure encResponseArgsSecure = (EncResponseArgsSecure) response;
            // Stays empty if decryption throws, because each crypto exception below is only
            // printed.
            String responseDecoded = "";
            try {
                AesCipher aesCipher = AesCipher.getInstance();
                responseDecoded = aesCipher.decrypt(encResponseArgsSecure.getEncResponse());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
            Gson serializer = new Gson();
            // Gson returns null for empty input, so a failed decryption reaches the 300 error; the
            // return then skips the card-reply check.
            CompleteOrderResponse completeOrderResponse = serializer.fromJson(responseDecoded, CompleteOrderResponse.class);
            if (completeOrderResponse == null) {
                getEventBus().post(new CompleteOrderErrorEvent(300));
                return;
            }


            // Result 0 is success; any other result is forwarded as the error number, so a result
            // of 5 posts CompleteOrderErrorEvent(5).
            if (completeOrderResponse.getCompleteOrderResponseInfo().getResult() == 0) {
                getEventBus().post(new CompleteOrderEvent(completeOrderResponse));

            } else {
                getEventBus().post(new CompleteOrderErrorEvent(completeOrderResponse.getCompleteOrderResponseInfo().getResult()));
            }
        }

        if (response instanceof BaseActionCardResponse){
            BaseActionCardResponse baseActionCardResponse = (BaseActionCardResponse) response;
            // An ERROR code in any letter case posts code 1 with the reply's error; any other code
            // is treated as success and the token is converted to a SavedCard.
            if (baseActionCardResponse.getCode().equalsIgnoreCase("ERROR")) {
                getEventBus().post(new CardDataReceivedEvent(1,baseActionCardResponse.getError()));
            } else {
                SavedCard savedCard = toSavedCard(baseActionCardResponse.getCreditCardToken());
                // An add-card reply stores the card; any other card reply, such as the one
                // answering loadSavedCard, removes the card with the same token. Either way the
                // event carries code 0 and the converted card.
                if ( response instanceof ActionAddCardResponse){
                    saveCard(savedCard);
                }else{
                    getSavedCard(savedCard.getCreditCardTokenId());
                }
                getEventBus().post(new CardDataReceivedEvent(0,savedCard));
            }

        }
    }

    /**
     * Deletes the card's token on the server; the answer removes it from the saved cards.
     */
    public void loadSavedCard(String userSession, String creditCardTokenId){
        // This presenter is the listener, so the server's answer comes back through onResponse.
        RequestsLauncher.buildPOST(POSTDeleteCardBinder.class, new DeleteCard(userSession, creditCardTokenId), this).launch();
    }

    public void completeOrder(SavedCard savedCard, String deviceSessionId) {
        // Buyer and payer both take name, email and home phone from the current user and the
        // identification number from the card.
        final CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        Order order = new Order(new Buyer(currentUser.getFullName(), currentUser.getEmail(), currentUser.getHomePhone(), savedCard.getIdentificationNumber()));
        Payer payer = new Payer(currentUser.getFullName(), currentUser.getEmail(), currentUser.getHomePhone(), savedCard.getIdentificationNumber());

        Transaction transaction;

        // A null or empty token id means a card typed in, sent with number, CVV, expiry and name;
        // with a token, only the CVV, the token id and the payment method travel.
        if (TextUtils.isEmpty(savedCard.getCreditCardTokenId())){
            CreditCard creditCard = new CreditCard(
                    savedCard.getNumber(),
                    savedCard.getCvv(),
                    savedCard.getExpirationDate(),
                    savedCard.getName());

            transaction = new Transaction(order, payer, creditCard);
        } else {
            CreditCard creditCard = new CreditCard(savedCard.getCvv());
            transaction = new Transaction(order,payer ,creditCard, savedCard.getCreditCardTokenId(),savedCard.getPaymentMethod());
        }
        // The same device session id goes into the transaction and into CompleteOrderIn.
        transaction.generateDeviceSessionID(deviceSessionId);
        PayURequest payURequest = new PayURequest(transaction);

        CompleteOrderIn completeOrderIn = new CompleteOrderIn(deviceSessionId);

        CompleteOrderArgs completeOrderArgs = new CompleteOrderArgs(completeOrderIn, payURequest);

        try {
            Gson serializer = new Gson();
            // The JSON is taken before setEncInfo, so the encrypted text describes the args
            // without that value.
            String json = serializer.toJson(completeOrderArgs);
            completeOrderArgs.setEncInfo(AesCipher.getInstance().encrypt(json));
            // A non-empty encInfo sends only an EncInfoArgsSecure wrapping a fresh encryption of
            // the same JSON; an empty one sends the plain args.
            RequestsLauncher
                    .buildPOST(POSTCompleteOrderBinder.class, completeOrderArgs.getEncInfo().length() > 0 ? new EncInfoArgsSecure(AesCipher.getInstance().encrypt(json)) : completeOrderArgs, this)
                    .launch();
        } catch (UnsupportedEncodingException e) {
            // A crypto error is only printed, so no request goes out and no completion or error
            // event is posted.
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, MiddleWareError errorWrapper) {
        super.onFailure(statusCode, errorWrapper);
        try {
            // The middleware code becomes the error number when it parses as an integer, so "-2"
            // posts -2; a non-numeric code or a null wrapper throws, and the catch posts the HTTP
            // status instead.
            getEventBus().post(new CompleteOrderErrorEvent(Integer.valueOf(errorWrapper.getCodeError())));
        } catch (Exception exception) {
            getEventBus().post(new CompleteOrderErrorEvent(statusCode));
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable errorMessage) {
        super.onFailure(statusCode, errorMessage);
        // Transport failures post the status code as the error number.
        getEventBus().post(new CompleteOrderErrorEvent(statusCode));
    }

}
