/*
 * Handles payment and card management for cards the user has stored: paying with a stored card,
 * adding a card and removing one on the server. Each request uses this presenter as listener.
 * Replies therefore arrive in onResponse, which decrypts order replies into order events and turns
 * card replies into CardDataReceivedEvent while updating the cards kept in AppPreferences. It
 * keeps no fields, and every failure becomes a CompleteOrderErrorEvent.
 */
package app.checkout2;

import android.os.Parcelable;
import android.text.TextUtils;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTCompleteOrderBinder;
import com.torvelor.network.binders.POSTDeleteCardBinder;
import com.torvelor.network.binders.POSTNewCardBinder;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.DeleteCard;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.NewCard;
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
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.json.JsonSerializer;
import app.prefs.AppPreferences;
import app.util.AesCipher;

public class SavedCardPresenter extends BaseResponseAdapter {

    /**
     * Removes the card with this token from AppPreferences and returns whatever removeSavedCard
     * yields. onResponse calls it for a successful non-add card reply and ignores the result.
     */
    private SavedCard getSavedCard(String cardTokenId) {
        return AppPreferences.removeSavedCard(cardTokenId);
    }

    /**
     * Builds a SavedCard from the card-token fields of a response; the one field the response
     * lacks is filled with an empty string.
     */
    private SavedCard toSavedCard(ActionCardResponse response) {
        return new SavedCard(
                response.getPayerId(),
                response.getName(),
                response.getIdentificationNumber(),
                response.getPaymentMethod(),
                response.getMaskedNumber(),
                response.getExpirationDate(),
                "",
                response.getCreditCardTokenId()
        );
    }

    /**
     * Stores the card in AppPreferences; called only for successful add-card replies.
     */
    private void saveCard(SavedCard savedCard) {
        AppPreferences.addSavedCard(savedCard);
    }

    @Override
    public void onResponse(Parcelable response) {
        // Base handling runs first. The type checks are independent ifs, so each matching block
        // runs.
        super.onResponse(response);
        String decryptedData = "";
        if (response instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure securedResp = (EncResponseArgsSecure) response;
            try {
                decryptedData = AesCipher.getInstance().decrypt(securedResp.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                // A decryption failure goes to the Throwable overload, which posts
                // CompleteOrderErrorEvent(300); here it is only printed, not recorded to
                // Crashlytics.
                onFailure(300, e);
                return;
            }
            CompleteOrderResponse completeOrderResponse = new JsonSerializer().fromJson(decryptedData, CompleteOrderResponse.class);
            // Result 0 posts CompleteOrderEvent; any other result is posted as the error code.
            if (completeOrderResponse.getCompleteOrderResponseInfo().getResult() == 0) {
                getEventBus().post(new CompleteOrderEvent(completeOrderResponse));
            } else {
                getEventBus().post(new CompleteOrderErrorEvent(completeOrderResponse.getCompleteOrderResponseInfo().getResult()));
            }
        }

        if (response instanceof BaseActionCardResponse) {
            BaseActionCardResponse chekoutCardResponse = (BaseActionCardResponse) response;
            // A case-insensitive "ERROR" code posts status 1 with the server's error object.
            if (chekoutCardResponse.getCode().equalsIgnoreCase("ERROR")) {
                getEventBus().post(new CardDataReceivedEvent(1, chekoutCardResponse.getError()));
            } else {
                SavedCard savedCard = toSavedCard(chekoutCardResponse.getCreditCardToken());
                // An add-card reply stores the card locally. Any other successful card reply
                // removes the stored card with the same token, keeping local storage in step with
                // the server.
                if (response instanceof ActionAddCardResponse) {
                    saveCard(savedCard);
                } else {
                    getSavedCard(savedCard.getCreditCardTokenId());
                }
                // The event carries the SavedCard itself.
                getEventBus().post(new CardDataReceivedEvent(0, savedCard));
            }
        }
    }


    /**
     * Sends a DeleteCard request for this token. If the reply is a successful card response other
     * than an add-card reply, onResponse removes the locally stored copy.
     */
    public void fetchSavedCard(String sessionId, String cardTokenId) {
        RequestsLauncher.buildPOST(POSTDeleteCardBinder.class, new DeleteCard(sessionId, cardTokenId), this).launch();
    }


    /**
     * Pays with a stored card. Buyer and payer both use the current user's name and email with the
     * card's identification number, so BaseApplication must already hold a current user.
     */
    public void payWithSavedCard(SavedCard savedCard, String sessionCode) {
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        String payuBuyerFullName = currentUser.getFullName();
        String payuBuyerEmail = currentUser.getEmail();
        String payuBuyerIdentificationNumber = savedCard.getIdentificationNumber();
        String payuPayerFullName = currentUser.getFullName();
        String payuPayerEmail = currentUser.getEmail();
        String payuPayerIdentificationNumber = savedCard.getIdentificationNumber();
        String payuCardNumber = savedCard.getNumber();
        String payuCvv = savedCard.getCvv();
        String payuCardExpires = savedCard.getExpirationDate();
        String payuCardFullName = savedCard.getName();
        Buyer payuBuyer = new Buyer(payuBuyerFullName, payuBuyerEmail, "", payuBuyerIdentificationNumber);
        Order order = new Order(payuBuyer);
        Payer payer = new Payer(payuPayerFullName, payuPayerEmail, "", payuPayerIdentificationNumber);
        Transaction transaction;
        // Without a token, the full card number, CVV, expiry and name are sent. With a token, only
        // the CVV travels in the card, alongside the token and payment method.
        if (TextUtils.isEmpty(savedCard.getCreditCardTokenId())) {
            CreditCard creditCard = new CreditCard(payuCardNumber, payuCvv, payuCardExpires, payuCardFullName);
            transaction = new Transaction(order, payer, creditCard);
        } else {
            CreditCard creditCard = new CreditCard(savedCard.getCvv());
            transaction = new Transaction(order, payer, creditCard, savedCard.getCreditCardTokenId(), savedCard.getPaymentMethod());
        }
        // The device session id is derived from sessionCode before serialization, so it is part of
        // the encrypted JSON.
        transaction.generateDeviceSessionID(sessionCode);
        PayURequest payuRequest = new PayURequest(transaction);
        CompleteOrderIn data = new CompleteOrderIn(sessionCode);
        CompleteOrderArgs inObj = new CompleteOrderArgs(data, payuRequest);
        try {
            String encriptClearInObj = new JsonSerializer().toJson(inObj);
            inObj.setEncInfo(AesCipher.getInstance().encrypt(encriptClearInObj));
            // A non-empty ciphertext goes out as an EncInfoArgsSecure from a fresh encryption of
            // the same JSON, and an empty one sends inObj in plain form. The encrypted reply lands
            // in the EncResponseArgsSecure branch of onResponse.
            int length = inObj.getEncInfo().length();
            (length > 0 ? RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(encriptClearInObj)), this) : RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, inObj, this)).launch();
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // Encryption failures are only printed: nothing is sent and no event is posted.
            e.printStackTrace();
        }
    }

    /**
     * Adds a card. A successful ActionAddCardResponse stores it and posts CardDataReceivedEvent
     * with the card.
     */
    public void addNewCard(String cardNumber, String cvv, String expirationMonth,
                           String expirationYear, String name,
                           String identificationNumber) {
        NewCard newCard = new NewCard(cardNumber, cvv, expirationMonth, expirationYear, name, identificationNumber, "");
        RequestsLauncher.buildPOST(POSTNewCardBinder.class, newCard, this).launch();
    }

    @Override
    public void onFailure(int errorCode, MiddleWareError error) {
        super.onFailure(errorCode, error);
        try {
            // The server code string is parsed, so "-2" posts CompleteOrderErrorEvent(-2). A null
            // error or a non-numeric code throws, and the catch posts the raw errorCode instead.
            int codeError = Integer.valueOf(error.getCodeError());
            getEventBus().post(new CompleteOrderErrorEvent(codeError));
        } catch (Exception ex) {
            getEventBus().post(new CompleteOrderErrorEvent(errorCode));
        }
    }

    @Override
    public void onFailure(int errorCode, Throwable throwable) {
        super.onFailure(errorCode, throwable);
        // Failures without a server code are posted with errorCode unchanged, for example 300
        // after a decryption failure.
        getEventBus().post(new CompleteOrderErrorEvent(errorCode));
    }

}
