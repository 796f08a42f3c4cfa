/*
 * Drives the payment steps of checkout: card orders, payer-only orders, booking completion, a
 * redirect payment that yields a checkout URL, adding a card and loading mail suggestions. Order
 * and booking requests are serialized with Gson, AES-encrypted and posted; their encrypted replies
 * are decrypted and mapped to completion or error events, and crypto errors are recorded to
 * Crashlytics. Most requests name this presenter as listener, so onResponse and the two onFailure
 * overrides serve them together, while booking completion and mail suggestions use listeners of
 * their own. Three fields carry state between calls: the last added card token, the user session
 * id for the checkout URL, and the in-progress flag that picks which error event a failure posts.
 */
package app.checkout2;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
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
import app.prefs.AppPreferences;
import app.util.AesCipher;

/**
 * The type Payment presenter.
 */

public class PaymentPresenter extends BaseResponseAdapter {


    /**
     * Token id of the card stored by the latest successful add-card reply, empty until then; the
     * MiddleWareError failure handler removes that card from AppPreferences when the error code is
     * -2.
     */
    private String lastCardTokenId = "";

    /**
     * Session id from the latest startMercadoPagoPayment call, echoed in the CheckoutUrlEvent once
     * the checkout URL arrives.
     */
    private String userSessionId = "";
    /**
     * Set by startMercadoPagoPayment and cleared when a MercadoPagoPaymentResponse arrives or a
     * failure handler reports a MercadoPagoErrorEvent. While it is set, they report
     * MercadoPagoErrorEvent instead of CompleteOrderErrorEvent.
     */
    private boolean mercadoPagoInProgress = false;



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

            // Left empty if any crypto exception is thrown; the exception is printed and recorded,
            // and parsing still runs.
            String responseDecoded = "";
            try {
                AesCipher aesCipher = AesCipher.getInstance();
                responseDecoded = aesCipher.decrypt(encResponseArgsSecure.getEncResponse());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            Gson serializer = new Gson();
            // Gson yields null for the empty string, so a failed decryption ends in the 300 error
            // event.
            CompleteOrderResponse completeOrderResponse = serializer.fromJson(responseDecoded, CompleteOrderResponse.class);


            if (completeOrderResponse == null) {
                getEventBus().post(new CompleteOrderErrorEvent(300));
            } else if (completeOrderResponse.getCompleteOrderResponseInfo().getResult() == 0) {
                getEventBus().post(new CompleteOrderEvent(completeOrderResponse));

            } else {
                getEventBus().post(new CompleteOrderErrorEvent(completeOrderResponse.getCompleteOrderResponseInfo().getResult()));
            }
        }

        if (response instanceof BaseActionCardResponse){
            BaseActionCardResponse baseActionCardResponse = (BaseActionCardResponse) response;
            // An ERROR code in any letter case posts code 1 with the reply's error; any other code
            // counts as success.
            if (baseActionCardResponse.getCode().equalsIgnoreCase("ERROR")) {
                getEventBus().post(new CardDataReceivedEvent(1,baseActionCardResponse.getError()));
            } else {
                SavedCard savedCard = toSavedCard(baseActionCardResponse.getCreditCardToken());
                // Only add-card replies change state here: the card is stored and its token
                // remembered for the -2 cleanup in onFailure. The success event carries code 0 and
                // the reply's error value, not the card.
                if ( response instanceof ActionAddCardResponse){
                    saveCard(savedCard);
                    lastCardTokenId = savedCard.getCreditCardTokenId();
                }
                getEventBus().post(new CardDataReceivedEvent(0,baseActionCardResponse.getError()));
            }

        }

        if (response instanceof MercadoPagoPaymentResponse) {
            // The flag is cleared before the result is checked, so later failures go back to
            // posting CompleteOrderErrorEvent.
            mercadoPagoInProgress = false;
            MercadoPagoPaymentResponse mercadoPagoPaymentResponse = (MercadoPagoPaymentResponse) response;
            // The checkout URL is used only with result 0; a non-zero result, or result 0 without
            // a URL, posts the reply's code and message as a payment error.
            if (mercadoPagoPaymentResponse.getResult() == 0 && mercadoPagoPaymentResponse.getCheckoutURL() != null) {
                getEventBus().post(new CheckoutUrlEvent(userSessionId, mercadoPagoPaymentResponse.getCheckoutURL()));
            }else {
                getEventBus().post(new MercadoPagoErrorEvent(mercadoPagoPaymentResponse.getCode(),mercadoPagoPaymentResponse.getMessage()));
            }
        }
    }


    public void startMercadoPagoPayment(String userSessionId, String payerName, String payerEmail, String payerIdentificationNumber) {
        // Both fields are set before the request launches, so a failure for this request finds the
        // flag set and posts the payment error event.
        this.userSessionId = userSessionId;
        mercadoPagoInProgress = true;

        MercadoPagoPaymentArgs mercadoPagoPaymentArgs = new MercadoPagoPaymentArgs();
        mercadoPagoPaymentArgs.setUserSessionId(userSessionId);
        mercadoPagoPaymentArgs.setPayerName(payerName);
        mercadoPagoPaymentArgs.setPayerEmail(payerEmail);
        // Identification type is fixed to RUT and the back URL is a fixed address; only session,
        // name, email and identification number come from the caller.
        mercadoPagoPaymentArgs.setPayerIdentificationType("RUT");
        mercadoPagoPaymentArgs.setPayerIdentificationNumber(payerIdentificationNumber);
        mercadoPagoPaymentArgs.setBackUrl("http://qa-canales.example:3000/mercado-pago/finish-android.html");

        RequestsLauncher
                .buildPOST(POSTMercadoPagoPaymentBinder.class, mercadoPagoPaymentArgs, this)
                .launch();

    }

    public void completeBooking(final String payerId, final String userSessionID, final String creditCardTokenId, final String secureValue, final String bookingID, final boolean isSubscribed) {
        // Payer id and secure value form the payment info; the member details take the caller's
        // subscription choice and true as the second value.
        PaymentInfo paymentInfo = new PaymentInfo(payerId, secureValue);
        PotentialMemberDetails potentialMemberDetails = new PotentialMemberDetails(isSubscribed, true);
        final CompleteBookingArgs completeBookingArgs = new CompleteBookingArgs(bookingID, paymentInfo, userSessionID, potentialMemberDetails);


        // A separate adapter rather than this presenter receives the booking reply, so success
        // posts BookingCompletedEvent instead of CompleteOrderEvent.
        APICallResponseAdapter<EncResponseArgsSecure> responseAdapater = new APICallResponseAdapter<EncResponseArgsSecure>() {

            @Override
            public void onResponse(EncResponseArgsSecure encResponseArgsSecure) {
                // Same decrypt-and-parse steps as onResponse: a decryption failure leaves the
                // string empty, Gson returns null and the 300 error is posted.
                String responseDecoded = "";
                try {
                    AesCipher aesCipher = AesCipher.getInstance();
                    responseDecoded = aesCipher.decrypt(encResponseArgsSecure.getEncResponse());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }


                Gson serializer = new Gson();
                CompleteOrderResponse completeOrderResponse = serializer.fromJson(responseDecoded, CompleteOrderResponse.class);
                if (completeOrderResponse == null) {
                    PaymentPresenter.this.getEventBus().post(new CompleteOrderErrorEvent(300));
                } else {
                    PaymentPresenter.this.getEventBus().post(new BookingCompletedEvent(completeOrderResponse));
                }
            }

            // Both failure paths replace the real status with 300 before delegating. In the
            // MiddleWareError override that selects the 300 branch, which posts
            // CompleteOrderErrorEvent(300) without reading the error code or the in-progress flag;
            // the Throwable override still consults the flag.
            @Override
            public void onFailure(int statusCode, MiddleWareError middleWareError) {
                PaymentPresenter.this.onFailure(300, middleWareError);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                PaymentPresenter.this.onFailure(300, error);
            }
        };


        try {
            Gson serializer = new Gson();
            // The JSON is taken before encInfo is set. A non-empty encInfo sends a fresh
            // encryption of the same JSON to the booking binder; an empty one sends the plain args
            // through the complete-order binder.
            String json = serializer.toJson(completeBookingArgs);
            completeBookingArgs.setEncInfo(AesCipher.getInstance().encrypt(json));
            (completeBookingArgs.getEncInfo().length() > 0
                    ? RequestsLauncher.buildPOST(POSTCompleteBookingBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(json)), responseAdapater)
                    : RequestsLauncher.buildPOST(POSTCompleteOrderBinder.class, completeBookingArgs, responseAdapater))
                    .launch();
        } catch (UnsupportedEncodingException e) {
            // A crypto error is printed and recorded, but nothing is launched and no event is
            // posted.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (BadPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * @param buyerFullName      Nombre del comprador
     * @param buyerMail          Correo del comprador
     * @param buyerContactPhone  Celular de contacto
     * @param buyerDNI           Documento de Identidad
     * @param payerFullNAme      Nombre de la tarjeta
     * @param payerMail          Correo electronico del pagador
     * @param payerDNI           Documento de identidad del pagador
     * @param creditCardNumber   Numero de tarjeta
     * @param verificationCode   Codigo de verificacion
     * @param expirationDate     Fecha de vencimiento
     * @param cardName           Nombre
     */
    public void completeCardOrder(String buyerFullName, String buyerMail, String buyerContactPhone, String buyerDNI,
                                  String payerFullNAme, String payerMail, String payerContactPhone, String payerDNI,
                                  String creditCardNumber, String verificationCode, String expirationDate, String cardName, String deviceSessionId) {

        Order order = new Order(new Buyer(buyerFullName, buyerMail, "", buyerDNI));
        Payer payer = new Payer(payerFullNAme, payerMail, "", payerDNI);
        CreditCard creditCard = new CreditCard(creditCardNumber, verificationCode, expirationDate, cardName);
        Transaction transaction = new Transaction(order, payer, creditCard);
        // The device session id is set on the transaction and also given to CompleteOrderIn.
        transaction.generateDeviceSessionID(deviceSessionId);

        PayURequest payURequest = new PayURequest(transaction);

        CompleteOrderIn completeOrderIn = new CompleteOrderIn(deviceSessionId);

        CompleteOrderArgs completeOrderArgs = new CompleteOrderArgs(completeOrderIn, payURequest);

        try {
            Gson serializer = new Gson();
            // Same encrypt-then-choose step as completeBooking, but both branches use the
            // complete-order binder and the reply comes to this presenter's onResponse.
            String json = serializer.toJson(completeOrderArgs);
            completeOrderArgs.setEncInfo(AesCipher.getInstance().encrypt(json));
            RequestsLauncher
                    .buildPOST(POSTCompleteOrderBinder.class, completeOrderArgs.getEncInfo().length() > 0 ? new EncInfoArgsSecure(AesCipher.getInstance().encrypt(json)) : completeOrderArgs, this)
                    .launch();
        } catch (UnsupportedEncodingException e) {
            // On a crypto error the request is never launched, so the caller gets neither a
            // completion nor an error event.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (BadPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * @param payerFullNAme      Nombre del comprador
     * @param payerMail          Correo del comprador
     * @param payerContactPhone  Celular de contacto
     * @param payerDNI           Documento de Identidad
     */
    public void completePayerOrder(String payerFullNAme, String payerMail, String payerContactPhone,
                                   String payerDNI, String deviceSessionId) {

        // Only payer data is sent: the transaction has no order and no card, and the device
        // session id goes only into CompleteOrderIn.
        Payer payer = new Payer(payerFullNAme, payerMail, "", payerDNI);
        Transaction transaction = new Transaction(null, payer, null);

        PayURequest payURequest = new PayURequest(transaction);
        CompleteOrderIn completeOrderIn = new CompleteOrderIn(deviceSessionId);
        CompleteOrderArgs completeOrderArgs = new CompleteOrderArgs(completeOrderIn, payURequest);
        try {
            Gson serializer = new Gson();
            // Encrypted as in the card order; the reply is handled by onResponse and failures by
            // this presenter's onFailure overrides.
            String json = serializer.toJson(completeOrderArgs);
            completeOrderArgs.setEncInfo(AesCipher.getInstance().encrypt(json));
            RequestsLauncher
                    .buildPOST(POSTCompleteOrderBinder.class, completeOrderArgs.getEncInfo().length() > 0 ? new EncInfoArgsSecure(AesCipher.getInstance().encrypt(json)) : completeOrderArgs, this)
                    .launch();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (BadPaddingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    public void loadMailSuggestions(){
        // A GET with its own listener: a non-null array is posted wrapped in a StringArrayHolder,
        // and a null one posts nothing.
        RequestsLauncher.buildGET( GETMailSuggestionsBinder.class, new APICallResponseListener<String[]>() {

            @Override
            public void onResponse(String[] response) {
                if (response != null) {
                    StringArrayHolder holder = new StringArrayHolder(response);
                    getEventBus().post(holder);
                }
            }

            @Override
            public void onFailure(int statusCode, MiddleWareError error) {
                // Failures are only logged, so subscribers waiting for suggestions receive no
                // event.
                final String simpleName = PaymentPresenter.class.getSimpleName();
                Log.e(simpleName, "onFailure: " + statusCode + ":");
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                final String simpleName = PaymentPresenter.class.getSimpleName();
                Log.e(simpleName, "onFailure: " + statusCode + ":" + error.getMessage());
            }
        }).launch();
    }


    public void addNewCard(String creditCarNumber, String fullName, String expirationMonth, String expirationYear, String cvv, String payerId) {
            // The last argument is an empty string; the reply comes back through onResponse, where
            // a successful add-card reply stores the card and remembers its token.
            NewCard newCard = new NewCard(creditCarNumber, fullName, expirationMonth, expirationYear, cvv, payerId, "");
            RequestsLauncher
                    .buildPOST(POSTNewCardBinder.class, newCard, this)
                    .launch();

    }

    @Override
    public void onFailure(int statusCode, MiddleWareError errorWrapper) {
        super.onFailure(statusCode, errorWrapper);
        try {
            // Status 300, which the booking adapter passes for each failure, posts
            // CompleteOrderErrorEvent(300) at once, skipping the code parse, the card cleanup and
            // the in-progress flag, which stays as it was.
            if (statusCode == 300) {
                getEventBus().post(new CompleteOrderErrorEvent(statusCode));
            } else {
                // A non-numeric code or a null wrapper throws here and lands in the catch below.
                int actionId = Integer.valueOf(errorWrapper.getCodeError());
                // Code -2 removes the last added card from AppPreferences if one was added; for
                // example codeError "-2" with a stored token removes that card, then posts -2 or
                // the payment error.
                if (actionId == -2) {
                    if (!TextUtils.isEmpty(lastCardTokenId)) {
                        AppPreferences.removeSavedCard(lastCardTokenId);
                    }
                }
                // Outside the redirect payment the parsed code becomes the error number; during it
                // the flag is cleared and a payment error with code "0" and no message is posted
                // instead.
                if (!mercadoPagoInProgress) {
                    getEventBus().post(new CompleteOrderErrorEvent(actionId));
                } else {
                    mercadoPagoInProgress = false;
                    getEventBus().post(new MercadoPagoErrorEvent("0",null));
                }
            }
        } catch (Exception exception) {
            // Falls back to the HTTP status with the same flag routing and records the exception
            // to Crashlytics.
            if (!mercadoPagoInProgress) {
                getEventBus().post(new CompleteOrderErrorEvent(statusCode));
            } else {
                mercadoPagoInProgress = false;
                getEventBus().post(new MercadoPagoErrorEvent("0",null));
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable errorMessage) {
        super.onFailure(statusCode, errorMessage);
        // Transport failures follow the same routing: the status code as an order error, or, while
        // the flag is set, the "0" payment error with the flag cleared.
        if (!mercadoPagoInProgress) {
            getEventBus().post(new CompleteOrderErrorEvent(statusCode));
        } else {
            mercadoPagoInProgress = false;
            getEventBus().post(new MercadoPagoErrorEvent("0",null));
        }
    }

}
