/*
 * Holds a result code, an error string and one nested ActionCardResponse, and moves them across
 * Android Parcels. ActionAddCardResponse and ActionRemoveCardResponse extend it and call its
 * Parcel constructor, so this read order serves all three classes.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseActionCardResponse implements Parcelable {

    private String code;
    private String error;
    private ActionCardResponse creditCardToken;

    /**
     * Starts with empty strings and an empty ActionCardResponse, so getCreditCardToken is not null
     * on a new object.
     */
    public BaseActionCardResponse() {
        code = "";
        error = "";
        creditCardToken = new ActionCardResponse();
    }

    public BaseActionCardResponse(String code, String error, ActionCardResponse creditCardToken) {
        this.code = code;
        this.error = error;
        this.creditCardToken = creditCardToken;
    }

    protected BaseActionCardResponse(Parcel in) {
        code = in.readString();
        error = in.readString();
        // readParcelable finds the nested class's CREATOR through the given class loader and
        // returns null if a null card was written.
        creditCardToken = in.readParcelable(ActionCardResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(error);
        dest.writeParcelable(creditCardToken, flags);
    }

    @SuppressWarnings("unused")
    public static final Creator<BaseActionCardResponse> CREATOR = new Creator<BaseActionCardResponse>() {
        @Override
        public BaseActionCardResponse createFromParcel(Parcel in) {
            return new BaseActionCardResponse(in);
        }

        @Override
        public BaseActionCardResponse[] newArray(int size) {
            return new BaseActionCardResponse[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public ActionCardResponse getCreditCardToken() {
        return creditCardToken;
    }
}
