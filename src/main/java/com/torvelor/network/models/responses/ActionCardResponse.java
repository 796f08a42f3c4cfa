/*
 * Holds the seven string fields of a card result (payer id, name, identification number, payment
 * method, masked number, expiration date and token id) and moves them across Android Parcels.
 * BaseActionCardResponse nests one of these and reads it back through this class's CREATOR, so the
 * write order here and the read order in the Parcel constructor must stay the same.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionCardResponse implements Parcelable {

    private String payerId;
    private String name;
    private String identificationNumber;
    private String paymentMethod;
    private String maskedNumber;
    private String expirationDate;
    private String creditCardTokenId;

    /**
     * Every field starts as an empty string, so the default object created inside a new
     * BaseActionCardResponse gives "" from each getter instead of null.
     */
    public ActionCardResponse() {
        payerId = "";
        name = "";
        identificationNumber = "";
        paymentMethod = "";
        maskedNumber = "";
        expirationDate = "";
        creditCardTokenId = "";
    }

    public ActionCardResponse(String payerId, String name, String identificationNumber, String paymentMethod, String maskedNumber, String expirationDate, String creditCardTokenId) {
        this.payerId = payerId;
        this.name = name;
        this.identificationNumber = identificationNumber;
        this.paymentMethod = paymentMethod;
        this.maskedNumber = maskedNumber;
        this.expirationDate = expirationDate;
        this.creditCardTokenId = creditCardTokenId;
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them; swapping two lines
     * would quietly put, for example, the name into payerId.
     */
    protected ActionCardResponse(Parcel in) {
        payerId = in.readString();
        name = in.readString();
        identificationNumber = in.readString();
        paymentMethod = in.readString();
        maskedNumber = in.readString();
        expirationDate = in.readString();
        creditCardTokenId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payerId);
        dest.writeString(name);
        dest.writeString(identificationNumber);
        dest.writeString(paymentMethod);
        dest.writeString(maskedNumber);
        dest.writeString(expirationDate);
        dest.writeString(creditCardTokenId);
    }

    /**
     * Parcel.readParcelable looks this static field up by reflection, so it must stay public,
     * static and named CREATOR even though nothing here refers to it.
     */
    @SuppressWarnings("unused")
    public static final Creator<ActionCardResponse> CREATOR = new Creator<ActionCardResponse>() {
        @Override
        public ActionCardResponse createFromParcel(Parcel in) {
            return new ActionCardResponse(in);
        }

        @Override
        public ActionCardResponse[] newArray(int size) {
            return new ActionCardResponse[size];
        }
    };

    public String getPayerId() {
        return payerId;
    }

    public String getName() {
        return name;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCreditCardTokenId() {
        return creditCardTokenId;
    }
}
