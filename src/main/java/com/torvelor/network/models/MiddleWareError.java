/*
 * An error carrying a description and a code that can be thrown as a Throwable and also parcelled
 * between Android components. Only the two string fields are parcelled.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Being a Throwable lets it be thrown or passed as an error value, while Parcelable lets it travel
 * in a Bundle.
 */
public class MiddleWareError extends Throwable implements Parcelable {

    String descriptionError;
    String codeError;

    public MiddleWareError() {
    }

    /**
     * Restores only the description and code; the Throwable message, cause and stack trace are not
     * read from the Parcel.
     */
    protected MiddleWareError(Parcel in) {
        descriptionError = in.readString();
        codeError = in.readString();
    }

    public static final Creator<MiddleWareError> CREATOR = new Creator<MiddleWareError>() {
        @Override
        public MiddleWareError createFromParcel(Parcel in) {
            return new MiddleWareError(in);
        }

        @Override
        public MiddleWareError[] newArray(int size) {
            return new MiddleWareError[size];
        }
    };

    /**
     * The values go into this class's own fields and are not passed to the Throwable constructor,
     * so getMessage returns null; read them with getDescriptionError and getCodeError.
     */
    public MiddleWareError(String descriptionError, String codeError) {
        this.descriptionError = descriptionError;
        this.codeError = codeError;
    }

    public String getCodeError() {
        return codeError;
    }

    public String getDescriptionError() {
        return descriptionError;
    }

    public void setCodeError(String codeError) {
        this.codeError = codeError;
    }

    public void setDescriptionError(String descriptionError) {
        this.descriptionError = descriptionError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes descriptionError before codeError, the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(descriptionError);
        dest.writeString(codeError);
    }
}
