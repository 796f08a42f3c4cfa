/*
 * Holds the response code and error description of a network response as two strings. It parcels
 * ResponseCode and then ErrorDescription, and the Parcel constructor reads them back in that same
 * order.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponseObject implements Parcelable {

    /**
     * Kept as a string, so callers compare codes as text rather than as numbers.
     */
    String ResponseCode;
    String ErrorDescription;

    public BaseResponseObject() {
    }

    protected BaseResponseObject(Parcel in) {
        ResponseCode = in.readString();
        ErrorDescription = in.readString();
    }

    /**
     * Sets both fields directly; either may be null, and null is written and read back as null in
     * the parcel.
     */
    public BaseResponseObject(String responseCode, String errorDescription){
        ResponseCode = responseCode;
        ErrorDescription = errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ResponseCode);
        dest.writeString(ErrorDescription);
    }
}
