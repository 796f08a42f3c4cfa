/*
 * Holds an int Result and an ErrorDescription string, and moves them across Android Parcels
 * through CREATOR.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class CancerOrderResponse implements Parcelable {

    private int Result;
    private String ErrorDescription;

    /**
     * Leaves Result at 0 and ErrorDescription null; code that reads Result cannot tell this
     * default from a received 0.
     */
    public CancerOrderResponse() {
    }

    public CancerOrderResponse(int result, String errorDescription) {
        Result = result;
        ErrorDescription = errorDescription;
    }

    /**
     * Reads the int before the string, matching writeToParcel; reading them in the other order
     * would misread the parcel bytes.
     */
    protected CancerOrderResponse(Parcel in) {
        Result = in.readInt();
        ErrorDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Result);
        dest.writeString(ErrorDescription);
    }

    /**
     * Parcel.readParcelable and similar calls find this field by reflection, so it keeps the name
     * CREATOR even though nothing here uses it.
     */
    @SuppressWarnings("unused")
    public static final Creator<CancerOrderResponse> CREATOR = new Creator<CancerOrderResponse>() {
        @Override
        public CancerOrderResponse createFromParcel(Parcel in) {
            return new CancerOrderResponse(in);
        }

        @Override
        public CancerOrderResponse[] newArray(int size) {
            return new CancerOrderResponse[size];
        }
    };

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        this.Result = result;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.ErrorDescription = errorDescription;
    }

}
