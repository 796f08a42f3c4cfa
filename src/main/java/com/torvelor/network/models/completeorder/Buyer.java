/*
 * Carries a buyer's name, email, phone and dniNumber, all set once by the constructor. There are
 * no getters, so the values leave only through serialization.
 */
package com.torvelor.network.models.completeorder;

import java.io.Serializable;

/**
 * The buyer of a PayU order.
 */
public class Buyer implements Serializable {

    private String fullName;
    private String emailAddress;
    private String contactPhone;
    private String dniNumber;

    public Buyer(String fullName, String emailAddress, String contactPhone, String dniNumber) {
        this.fullName = fullName;
        this.emailAddress = emailAddress;
        this.contactPhone = contactPhone;
        this.dniNumber = dniNumber;
    }
}
