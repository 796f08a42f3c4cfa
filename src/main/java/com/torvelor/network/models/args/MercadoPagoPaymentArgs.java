/*
 * Bundles a user session id, the payer's name, email and identification type and number, and a
 * back URL for a payment request, and makes them Parcelable. The only public constructor takes no
 * arguments, so callers fill the fields through the setters. The Parcel constructor reads the six
 * strings in the same order writeToParcel writes them, and CREATOR rebuilds instances from a
 * parcel.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class MercadoPagoPaymentArgs implements Parcelable {

    private String userSessionId;
    private String payerName;
    private String payerEmail;
    private String payerIdentificationType;
    private String payerIdentificationNumber;

    /**
     * Stored and parcelled like the payer fields, and used as given with no check on its form. It
     * is written last and read last.
     */
    private String backUrl;

    public MercadoPagoPaymentArgs(){}

    /**
     * Any field left unset is written as null and read back as null, since writeString and
     * readString carry null values.
     */
    protected MercadoPagoPaymentArgs(Parcel in) {
        userSessionId = in.readString();
        payerName = in.readString();
        payerEmail = in.readString();
        payerIdentificationType = in.readString();
        payerIdentificationNumber = in.readString();
        backUrl = in.readString();
    }

    public static final Creator<MercadoPagoPaymentArgs> CREATOR = new Creator<MercadoPagoPaymentArgs>() {
        @Override
        public MercadoPagoPaymentArgs createFromParcel(Parcel in) {
            return new MercadoPagoPaymentArgs(in);
        }

        @Override
        public MercadoPagoPaymentArgs[] newArray(int size) {
            return new MercadoPagoPaymentArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getPayerEmail() {
        return payerEmail;
    }

    public String getPayerIdentificationNumber() {
        return payerIdentificationNumber;
    }

    public String getPayerIdentificationType() {
        return payerIdentificationType;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setPayerEmail(String payerEmail) {
        this.payerEmail = payerEmail;
    }

    public void setPayerIdentificationNumber(String payerIdentificationNumber) {
        this.payerIdentificationNumber = payerIdentificationNumber;
    }

    public void setPayerIdentificationType(String payerIdentificationType) {
        this.payerIdentificationType = payerIdentificationType;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order mirrors the Parcel constructor. Inserting a field on only one side would
        // misalign every string after it.
        dest.writeString(userSessionId);
        dest.writeString(payerName);
        dest.writeString(payerEmail);
        dest.writeString(payerIdentificationType);
        dest.writeString(payerIdentificationNumber);
        dest.writeString(backUrl);
    }
}
