/*
 * Drives the checkout screen's network calls. It builds payment, booking, card and
 * email-suggestion requests, launches them through RequestsLauncher and turns each answer into an
 * event on the event bus. Order-completion payloads are serialized to JSON and AES-encrypted
 * before sending, and encrypted replies are decrypted and parsed back into CompleteOrderResponse.
 * Most requests use this presenter as their listener, so their replies meet in onResponse and the
 * two onFailure overloads, which pick the event type from the response class; completeBooking uses
 * its own adapter instead. The fields carry state from a call to its callback: payWithMercadoPago
 * sets the session id and pending flag read later, and a successful card add records the token
 * that an error code -2 later removes.
 */
package app.checkout2;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.APICallResponseListener;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETMailSuggestionsBinder;
import com.torvelor.network.binders.POSTCompleteBookingBinder;
import com.torvelor.network.binders.POSTCompleteOrderBinder;
import com.torvelor.network.binders.POSTMercadoPagoPaymentBinder;
import com.torvelor.network.binders.POSTNewCardBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.NewCard;
import com.torvelor.network.models.SavedCard;
import com.torvelor.network.models.args.MercadoPagoPaymentArgs;
import com.torvelor.network.models.booking.CompleteBookingArgs;
import com.torvelor.network.models.booking.PaymentInfo;
import com.torvelor.network.models.booking.PotentialMemberDetails;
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
import com.torvelor.network.models.responses.MercadoPagoPaymentResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.events.BookingCompletedEvent;
import app.events.CardDataReceivedEvent;
import app.events.CheckoutUrlEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.events.MercadoPagoErrorEvent;
import app.events.StringArrayHolder;
import app.json.JsonSerializer;
import app.prefs.AppPreferences;
import app.util.AesCipher;

public class CheckoutPresenter extends BaseResponseAdapter {
    /**
     * Token of the card last stored after an ActionAddCardResponse; it stays empty until then, and
     * onFailure uses it to delete that stored card when the server error code is -2.
     */
    private String lastCardTokenId = "";
    /**
     * Session id given to payWithMercadoPago, echoed back in the CheckoutUrlEvent when the payment
     * reply arrives.
     */
    private String sessionId = "";
    /**
     * True from payWithMercadoPago until a MercadoPago reply or either onFailure runs; while it is
     * set, failures are reported as MercadoPagoErrorEvent rather than CompleteOrderErrorEvent.
     */
    private boolean mercadoPagoPending = false;

    /**
     * Copies the card-token fields of a response into a SavedCard, filling the one slot the
     * response does not supply with an empty string.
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
     * Persists the card in AppPreferences, where the -2 branch of onFailure can later remove it by
     * token.
     */
    private void saveCard(SavedCard savedCard) {
        AppPreferences.addSavedCard(savedCard);
    }

    @Override
    public void onResponse(Parcelable response) {
        // Base handling runs first. The type checks below are separate ifs rather than else-ifs,
        // so a response matching more than one type is handled by each matching block.
        super.onResponse(response);
        String decryptedData = "";
        // Encrypted replies come from completeOrderWithCard and completeOrderWithPayer, which
        // register this presenter as listener.
        if (response instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure securedResp = (EncResponseArgsSecure) response;
            try {
                decryptedData = AesCipher.getInstance().decrypt(securedResp.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                // A decryption failure goes through the Throwable overload with code 300. That
                // posts a MercadoPagoErrorEvent if a MercadoPago payment is pending, and
                // CompleteOrderErrorEvent(300) otherwise. The return skips parsing the still-empty
                // string.
                onFailure(300, e);
                return;
            }
            CompleteOrderResponse completeOrderResponse = new JsonSerializer().fromJson(decryptedData, CompleteOrderResponse.class);
            // Result 0 posts the order event; any other value, say 5, is passed on as
            // CompleteOrderErrorEvent(5).
            if (completeOrderResponse.getCompleteOrderResponseInfo().getResult() == 0) {
                getEventBus().post(new CompleteOrderEvent(completeOrderResponse));
            } else {
                getEventBus().post(new CompleteOrderErrorEvent(completeOrderResponse.getCompleteOrderResponseInfo().getResult()));
            }
        }

        if (response instanceof BaseActionCardResponse) {
            BaseActionCardResponse chekoutCardResponse = (BaseActionCardResponse) response;
            // The code is compared ignoring case, so "error" also takes the failure branch and
            // posts status 1 with the server's error; getCode() must be non-null here.
            if (chekoutCardResponse.getCode().equalsIgnoreCase("ERROR")) {
                getEventBus().post(new CardDataReceivedEvent(1, chekoutCardResponse.getError()));
            } else {
                SavedCard savedCard = toSavedCard(chekoutCardResponse.getCreditCardToken());
                // Only an add-card reply stores the card and remembers its token; any other
                // successful card reply just posts status 0.
                if (response instanceof ActionAddCardResponse) {
                    saveCard(savedCard);
                    lastCardTokenId = savedCard.getCreditCardTokenId();
                }
                getEventBus().post(new CardDataReceivedEvent(0, chekoutCardResponse.getError()));
            }
        }

        if (response instanceof MercadoPagoPaymentResponse) {
            // The pending flag is cleared before the outcome is checked, so a later failure
            // callback is treated as an order error rather than a MercadoPago one.
            mercadoPagoPending = false;
            MercadoPagoPaymentResponse mercadoPagoPaymentResponse = (MercadoPagoPaymentResponse) response;
            // Both a zero result and a non-null checkout URL are required; a zero result without a
            // URL still falls through to the error event.
            if (mercadoPagoPaymentResponse.getResult() == 0 && mercadoPagoPaymentResponse.getCheckoutURL() != null) {
                getEventBus().post(new CheckoutUrlEvent(sessionId, mercadoPagoPaymentResponse.getCheckoutURL()));
            } else {
                getEventBus().post(new MercadoPagoErrorEvent(mercadoPagoPaymentResponse.getCode(), mercadoPagoPaymentResponse.getMessage()));
            }
        }
    }


    /**
     * Starts a MercadoPago checkout. sessionId and the pending flag are set before launching so
     * that the reply and any failure are routed to the MercadoPago events.
     */
    public void payWithMercadoPago(String userSessionId, String payerName, String payerEmail, String payerIdentificationNumber) {
        this.sessionId = userSessionId;
        mercadoPagoPending = true;
        MercadoPagoPaymentArgs inObj = new MercadoPagoPaymentArgs();
        inObj.setUserSessionId(userSessionId);
        inObj.setPayerName(payerName);
        inObj.setPayerEmail(payerEmail);
        // The identification type is fixed for every payer; only the number comes from the caller.
        inObj.setPayerIdentificationType("RUT");
        inObj.setPayerIdentificationNumber(payerIdentificationNumber);
        inObj.setBackUrl("http://qa.payments.example:3000/mercado-pago/finish-android.html");
        // The reply returns to this presenter's onResponse, which posts CheckoutUrlEvent carrying
        // the stored sessionId.
        RequestsLauncher.buildPOST(POSTMercadoPagoPaymentBinder.class, inObj, this).launch();
    }



    /**
     * Completes a seat booking with an already obtained payment token; isLateLoit and a fixed true
     * are passed into PotentialMemberDetails.
     */
    public void completeBooking(String paymentToken, String seatToken, String userSessionId, String paymentType, String transactionId, boolean isLateLoit) {
        PaymentInfo paymentInfo = new PaymentInfo(paymentToken, paymentType);
        PotentialMemberDetails potentialMemberDetails = new PotentialMemberDetails(isLateLoit, true);
        CompleteBookingArgs inObj = new CompleteBookingArgs(transactionId, paymentInfo, seatToken, potentialMemberDetails);
        // A dedicated adapter is used instead of this presenter, so booking replies bypass the
        // shared onResponse and post BookingCompletedEvent without inspecting the result code.
        APICallResponseAdapter<EncResponseArgsSecure> respAdapter = new APICallResponseAdapter<EncResponseArgsSecure>() {
            @Override
            public void onResponse(EncResponseArgsSecure securedResp) {
                String decryptedData = "";
                try {
                    decryptedData = AesCipher.getInstance().decrypt(securedResp.getEncResponse());
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // Decryption failures join the other booking failures on code 300 through the
                    // presenter's Throwable overload.
                    CheckoutPresenter.this.onFailure(300, e);
                    return;
                }
                CompleteOrderResponse completeOrderResponse = new JsonSerializer().fromJson(decryptedData, CompleteOrderResponse.class);
                getEventBus().post(new BookingCompletedEvent(completeOrderResponse));
            }

            // Booking failures are reported with code 300
            @Override
            public void onFailure(int errorCode, MiddleWareError error) {
                // The original errorCode is dropped. The presenter's MiddleWareError overload then
                // posts CompleteOrderErrorEvent(300) directly without reading error, even while a
                // MercadoPago payment is pending.
                CheckoutPresenter.this.onFailure(300, error);
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                CheckoutPresenter.this.onFailure(300, throwable);
            }

        };
        try {
            // The JSON is taken before encInfo is set, so the encrypted text is of the object as
            // it was before encInfo was filled in.
            String encriptClearInObj = new JsonSerializer().toJson(inObj);
            inObj.setEncInfo(AesCipher.getInstance().encrypt(encriptClearInObj));
            // A non-empty ciphertext sends an EncInfoArgsSecure, built from a second encryption of
            // the same JSON, to the booking endpoint. An empty one sends the plain args object
            // through POSTCompleteOrderBinder.
            int length = inObj.getEncInfo().length();
            (length > 0 ? RequestsLauncher.buildPOST(POSTCompleteBookingBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(encriptClearInObj)), respAdapter) : RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, inObj, respAdapter)).launch();
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // An encryption failure is logged and recorded but launches nothing and posts no
            // event, so the caller gets no callback.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Pays for the order with card data typed by the user. Buyer, payer and card go into a PayU
     * transaction, which is encrypted and posted with this presenter as listener.
     */
    public void completeOrderWithCard(String payuBuyerFullName, String payuBuyerEmail, String payuBuyerIdentificationType, String payuBuyerIdentificationNumber,
                                      String payuPayerFullName, String payuPayerEmail, String payuPayerIdentificationType, String payuPayerIdentificationNumber,
                                      String payuCardNumber, String payuCvv, String payuCardExpires, String payuCardFullName,
                                      String sessionCode
                                ) {
        Buyer payuBuyer = new Buyer(payuBuyerFullName, payuBuyerEmail, "", payuBuyerIdentificationNumber);
        Payer payer = new Payer(payuPayerFullName, payuPayerEmail, "", payuPayerIdentificationNumber);
        CreditCard creditCard = new CreditCard(payuCardNumber, payuCvv, payuCardExpires, payuCardFullName);
        Order order = new Order(payuBuyer);
        Transaction transaction = new Transaction(order, payer, creditCard);
        // The device session id is generated from sessionCode before serialization, so it is part
        // of the encrypted JSON.
        transaction.generateDeviceSessionID(sessionCode);
        PayURequest payuRequest = new PayURequest(transaction);
        CompleteOrderIn data = new CompleteOrderIn(sessionCode);
        CompleteOrderArgs inObj = new CompleteOrderArgs(data, payuRequest);
        try {
            String encriptClearInObj = new JsonSerializer().toJson(inObj);
            inObj.setEncInfo(AesCipher.getInstance().encrypt(encriptClearInObj));
            // Same rule as completeBooking: a non-empty ciphertext is wrapped in
            // EncInfoArgsSecure, and an empty one sends inObj itself. The encrypted reply is
            // handled by the EncResponseArgsSecure branch of onResponse.
            int length = inObj.getEncInfo().length();
            (length > 0 ? RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(encriptClearInObj)), this) : RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, inObj, this)).launch();
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // On an encryption exception nothing is sent and no event is posted.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Completes an order with payer details only. The transaction is built with a null order and a
     * null card, and the request is encrypted and sent the same way as in completeOrderWithCard.
     */
    public void completeOrderWithPayer(String payuPayerFullName, String payuPayerEmail, String payuPayerIdentificationType, String payuPayerIdentificationNumber,
                                      String sessionCode
    ) {
        Payer payer = new Payer(payuPayerFullName, payuPayerEmail, "", payuPayerIdentificationNumber);
        Transaction transaction = new Transaction(null, payer, null);
        PayURequest payuRequest = new PayURequest(transaction);
        CompleteOrderIn data = new CompleteOrderIn(sessionCode);
        CompleteOrderArgs inObj = new CompleteOrderArgs(data, payuRequest);
        try {
            String encriptClearInObj = new JsonSerializer().toJson(inObj);
            inObj.setEncInfo(AesCipher.getInstance().encrypt(encriptClearInObj));
            int length = inObj.getEncInfo().length();
            (length > 0 ? RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(encriptClearInObj)), this) : RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, inObj, this)).launch();
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches email suggestions. A non-null array is wrapped in StringArrayHolder and posted; a
     * null response is ignored.
     */
    public void loadMailSuggestions() {
        RequestsLauncher.buildGET(GETMailSuggestionsBinder.class, new APICallResponseListener<String[]>() {
            @Override
            public void onResponse(String[] response) {
                if (response != null) {
                    StringArrayHolder stringArrayHolder = new StringArrayHolder(response);
                    getEventBus().post(stringArrayHolder);
                }
            }

            @Override
            public void onFailure(int errorCode, MiddleWareError error) {
                // Failures are only logged, so subscribers receive no event at all.
                Log.e(CheckoutPresenter.class.getSimpleName(), "onFailure: " + errorCode + ":");
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                Log.e(CheckoutPresenter.class.getSimpleName(), "onFailure: " + errorCode + ":" + throwable.getMessage());
            }
        }).launch();
    }

    /**
     * Registers a new card. The reply reaches onResponse as a card response, where an
     * ActionAddCardResponse stores the card and records its token.
     */
    public void addNewCard(String cardNumber, String cvv, String expirationMonth,
                           String expirationYear, String name,
                           String identificationNumber) {
        NewCard newCard = new NewCard(cardNumber, cvv, expirationMonth, expirationYear, name, identificationNumber, "");
        RequestsLauncher.buildPOST(POSTNewCardBinder.class, newCard, this).launch();
    }

    @Override
    public void onFailure(int errorCode, MiddleWareError error) {
        // Handles server errors, including the code-300 reports forwarded by completeBooking's
        // adapter.
        super.onFailure(errorCode, error);
        try {
            // Code 300 posts CompleteOrderErrorEvent(300) without reading error, so a null error
            // is harmless on this path.
            if (errorCode == 300) {
                getEventBus().post(new CompleteOrderErrorEvent(errorCode));
            }else {
                // The server code arrives as a string, so "-2" yields -2. A non-numeric or null
                // code throws, and the catch below falls back to errorCode.
                int codeError = Integer.valueOf(error.getCodeError());
                // On error code -2, drop the last added card
                if (codeError == -2 && !TextUtils.isEmpty(lastCardTokenId)) {
                    AppPreferences.removeSavedCard(lastCardTokenId);
                }
                // While a MercadoPago payment is pending, the parsed code is dropped and a generic
                // MercadoPagoErrorEvent with code "0" is posted instead.
                if (!mercadoPagoPending) {
                    getEventBus().post(new CompleteOrderErrorEvent(codeError));
                } else {
                    getEventBus().post(new MercadoPagoErrorEvent("0", null));
                }
            }
        } catch (Exception ex) {
            // Any exception from parsing or posting is recorded. The same pending-flag choice is
            // then made with the raw errorCode.
            FirebaseCrashlytics.getInstance().recordException(ex);
            if(mercadoPagoPending) {
                getEventBus().post(new MercadoPagoErrorEvent("0", null));
            }else{
                getEventBus().post(new CompleteOrderErrorEvent(errorCode));
            }
        }
        // Cleared on every path, so only the first failure after payWithMercadoPago is reported as
        // a MercadoPago error.
        mercadoPagoPending = false;
    }

    @Override
    public void onFailure(int errorCode, Throwable throwable) {
        super.onFailure(errorCode, throwable);
        // Transport and decryption failures carry no server code, so errorCode is reported as is.
        // For example, 300 from a decryption failure becomes CompleteOrderErrorEvent(300) when no
        // MercadoPago payment is pending.
        if(mercadoPagoPending) {
            getEventBus().post(new MercadoPagoErrorEvent("0", null));
        }else{
            getEventBus().post(new CompleteOrderErrorEvent(errorCode));
        }
        // Reset here too, so the next failure is treated as an order error.
        mercadoPagoPending = false;
    }

}
