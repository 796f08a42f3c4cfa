package com.torvelor.network.models.completeorder;

import java.io.Serializable;

/**
 * The card of a PayU transaction; a tokenised card carries only its security code.
 */
public class CreditCard implements Serializable {

    private String number;
    private String securityCode;
    private String expirationDate;
    private String name;

    public CreditCard(String number, String securityCode, String expirationDate, String name) {
        this.number = number;
        this.securityCode = securityCode;
        this.expirationDate = expirationDate;
        this.name = name;
    }

    public CreditCard(String securityCode) {
        this.securityCode = securityCode;
    }
}
