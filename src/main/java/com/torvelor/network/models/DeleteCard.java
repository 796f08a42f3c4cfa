/*
 * Carries the two values needed to remove a stored card, a payer id and a card token id, and
 * parcels them for passing between Android components. The fields are set once in the constructor
 * and have no setters.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteCard implements Parcelable {

    private String payerId, creditCardTokenId;

    /**
     * Both values are fixed here; there is no way to change them later.
     */
    public DeleteCard(String payerId, String creditCardTokenId) {
        this.payerId = payerId;
        this.creditCardTokenId = creditCardTokenId;
    }

    /**
     * Reads payerId before creditCardTokenId, matching writeToParcel.
     */
    protected DeleteCard(Parcel in) {
        payerId = in.readString();
        creditCardTokenId = in.readString();
    }

    public static final Creator<DeleteCard> CREATOR = new Creator<DeleteCard>() {
        @Override
        public DeleteCard createFromParcel(Parcel in) {
            return new DeleteCard(in);
        }

        @Override
        public DeleteCard[] newArray(int size) {
            return new DeleteCard[size];
        }
    };

    public String getCreditCardTokenId() {
        return creditCardTokenId;
    }

    public String getPayerId() {
        return payerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payerId);
        dest.writeString(creditCardTokenId);
    }
}
