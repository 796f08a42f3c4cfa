/*
 * Carries the details of a payment card as seven parcelable strings: payer id, holder name,
 * identification number, payment method, card number, expiration date and an optional cvv. Only
 * the cvv has a public setter. The Parcel constructor and writeToParcel use the same order and
 * both end with cvv, so a subclass can append its own fields after it.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewCard implements Parcelable {

    public static final Creator<NewCard> CREATOR = new Creator<NewCard>() {
        @Override
        public NewCard createFromParcel(Parcel in) {
            return new NewCard(in);
        }

        @Override
        public NewCard[] newArray(int size) {
            return new NewCard[size];
        }
    };
    /**
     * These fields are protected because SavedCard reads number directly in getDigits and builds
     * its parcel layout on top of these seven values.
     */
    protected String payerId;
    protected String name;
    protected String identificationNumber;
    protected String paymentMethod;
    protected String number;
    protected String expirationDate;
    protected String cvv;

    protected NewCard(Parcel in) {
        payerId = in.readString();
        name = in.readString();
        identificationNumber = in.readString();
        paymentMethod = in.readString();
        number = in.readString();
        expirationDate = in.readString();
        cvv = in.readString();
    }

    public NewCard(String payerId, String name, String identificationNumber, String paymentMethod, String number, String expirationDate) {
        // The six-argument form leaves cvv null. writeString and readString carry that null
        // through a parcel round trip.
        this(payerId, name, identificationNumber, paymentMethod, number, expirationDate, null);
    }

    public NewCard(String payerId, String name, String identificationNumber, String paymentMethod, String number, String expirationDate, String cvv) {
        this.payerId = payerId;
        this.name = name;
        this.identificationNumber = identificationNumber;
        this.paymentMethod = paymentMethod;
        this.number = number;
        this.expirationDate = expirationDate;
        this.cvv = cvv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payerId);
        dest.writeString(name);
        dest.writeString(identificationNumber);
        dest.writeString(paymentMethod);
        dest.writeString(number);
        dest.writeString(expirationDate);
        // cvv is written last so that SavedCard, which calls this method first, can append its
        // token right after it.
        dest.writeString(cvv);
    }

}
