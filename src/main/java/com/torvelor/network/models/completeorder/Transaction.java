package com.torvelor.network.models.completeorder;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A PayU transaction: order, payer and card, or a saved card's token and payment method. Order
 * and card are null for an order that costs nothing.
 */
public class Transaction implements Serializable {

    private Order order;
    private Payer payer;
    private CreditCard creditCard;
    private String creditCardTokenId;
    private String paymentMethod;
    private String deviceSessionId;

    public Transaction(Order order, Payer payer, CreditCard creditCard) {
        this.order = order;
        this.payer = payer;
        this.creditCard = creditCard;
    }

    public Transaction(Order order, Payer payer, CreditCard creditCard, String creditCardTokenId, String paymentMethod) {
        this(order, payer, creditCard);
        this.creditCardTokenId = creditCardTokenId;
        this.paymentMethod = paymentMethod;
    }

    /**
     * The device session id is the MD5, in hex, of the session id followed by the current time.
     */
    public void generateDeviceSessionID(String sessionId) {
        String seed = sessionId + System.currentTimeMillis();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            deviceSessionId = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            deviceSessionId = seed;
        }
    }
}
