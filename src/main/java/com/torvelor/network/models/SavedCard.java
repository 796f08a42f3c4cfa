/*
 * Extends NewCard with a stored card token id and a masked view of the card number. Its parcel
 * holds NewCard's seven strings followed by the token. The Parcel constructor reads the parent
 * fields first through super(in), and writeToParcel writes them first through super before
 * appending the token.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SavedCard extends NewCard {

    public static final Parcelable.Creator<SavedCard> CREATOR = new Parcelable.Creator<SavedCard>() {
        @Override
        public SavedCard createFromParcel(Parcel in) {
            return new SavedCard(in);
        }

        @Override
        public SavedCard[] newArray(int size) {
            return new SavedCard[size];
        }
    };
    private String creditCardTokenId;

    public SavedCard(Parcel in) {
        super(in);
        creditCardTokenId = in.readString();
    }

    public SavedCard(String payerId, String name, String identificationNumber, String paymentMethod, String number, String expirationDate, String creditCardTokenId) {
        // Unlike NewCard's six-argument form, this constructor passes an empty cvv rather than
        // null. Its seventh argument is the token, not a cvv.
        this(payerId, name, identificationNumber, paymentMethod, number, expirationDate, "", creditCardTokenId);
    }

    public SavedCard(String payerId, String name, String identificationNumber, String paymentMethod, String number, String expirationDate, String cvv, String creditCardTokenId) {
        super(payerId, name, identificationNumber, paymentMethod, number, expirationDate, cvv);
        this.creditCardTokenId = creditCardTokenId;
    }

    public String getCreditCardTokenId() {
        return creditCardTokenId;
    }

    public String getDigits() {
        String digits = "";
        // Keeps only the last four characters behind four stars. For example, "123456789" gives
        // "****6789" and "1234" gives "****1234". A null, empty or shorter number gives "".
        if (!TextUtils.isEmpty(number) && number.length() >= 4) {
            digits = "****" + number.substring(number.length() - 4);
        }
        return digits;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(creditCardTokenId);
    }
}
