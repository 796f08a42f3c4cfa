/*
 * Carries a reply made of a code, an error text and a nested TransactionResponse between Android
 * components as a Parcelable. The two strings are parcelled first and the nested object last, in
 * the same order on both sides.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUResponseInfo implements Parcelable {

    public static final Parcelable.Creator<PayUResponseInfo> CREATOR = new Parcelable.Creator<PayUResponseInfo>() {
        @Override
        public PayUResponseInfo createFromParcel(Parcel source) {
            return new PayUResponseInfo(source);
        }

        @Override
        public PayUResponseInfo[] newArray(int size) {
            return new PayUResponseInfo[size];
        }
    };
    private String code;
    private String error;
    private TransactionResponse transactionResponse;

    public PayUResponseInfo() {
    }

    protected PayUResponseInfo(Parcel in) {
        this.code = in.readString();
        this.error = in.readString();
        // The class loader of TransactionResponse lets the parcel find that class when rebuilding
        // the nested object; a null written by writeParcelable reads back as null.
        this.transactionResponse = in.readParcelable(TransactionResponse.class.getClassLoader());
    }

    public PayUResponseInfo(String code, String error, TransactionResponse transactionResponse) {
        this.code = code;
        this.error = error;
        this.transactionResponse = transactionResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setTransactionResponse(TransactionResponse transactionResponse) {
        this.transactionResponse = transactionResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.error);
        // Writes the nested object together with its class name so readParcelable can pick the
        // right creator, and passes the caller's flags on unchanged.
        dest.writeParcelable(this.transactionResponse, flags);
    }
}
