/*
 * Carries two string ids, strIdDepto and strIdProvincia, which the caller sets, and parcels them
 * in that order. Neither field has a @SerializedName, so when Gson handles the object the keys
 * come from the field names under that Gson instance's naming policy.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationsRequest implements Parcelable {

    private String strIdDepto;
    private String strIdProvincia;

    public LocationsRequest(){}

    /**
     * Both values are strings, so reading them in the wrong order would swap them without any
     * error; the order must stay that of writeToParcel.
     */
    protected LocationsRequest(Parcel in) {
        strIdDepto = in.readString();
        strIdProvincia = in.readString();
    }

    public static final Creator<LocationsRequest> CREATOR = new Creator<LocationsRequest>() {
        @Override
        public LocationsRequest createFromParcel(Parcel in) {
            return new LocationsRequest(in);
        }

        @Override
        public LocationsRequest[] newArray(int size) {
            return new LocationsRequest[size];
        }
    };

    public String getStrIdDepto() {
        return strIdDepto;
    }

    public String getStrIdProvincia() {
        return strIdProvincia;
    }

    public void setStrIdDepto(String strIdDepto) {
        this.strIdDepto = strIdDepto;
    }

    public void setStrIdProvincia(String strIdProvincia) {
        this.strIdProvincia = strIdProvincia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strIdDepto);
        dest.writeString(strIdProvincia);
    }
}
