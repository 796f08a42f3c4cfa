/*
 * Holds one location record of three strings that Gson binds to the keys id_ubigeo, nombre_ubigeo
 * and id_padre_ubigeo, and parcels them. The Parcel constructor reads the strings in the same
 * order writeToParcel writes them, so any reordering must happen in both places. Null strings
 * survive the round trip as null.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationData implements Parcelable {

    @SerializedName("id_ubigeo")
    private String idUbigeo;
    @SerializedName("nombre_ubigeo")
    private String nombreUbigeo;
    @SerializedName("id_padre_ubigeo")
    private String idPadreUbigeo;

    public LocationData() {
    }

    /**
     * All three values are strings, so swapping two reads would silently swap their values instead
     * of failing.
     */
    protected LocationData(Parcel in) {
        idUbigeo = in.readString();
        nombreUbigeo = in.readString();
        idPadreUbigeo = in.readString();
    }

    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public String getIdPadreUbigeo() {
        return idPadreUbigeo;
    }

    public String getIdUbigeo() {
        return idUbigeo;
    }

    public String getNombreUbigeo() {
        return nombreUbigeo;
    }

    public void setIdPadreUbigeo(String idPadreUbigeo) {
        this.idPadreUbigeo = idPadreUbigeo;
    }

    public void setIdUbigeo(String idUbigeo) {
        this.idUbigeo = idUbigeo;
    }

    public void setNombreUbigeo(String nombreUbigeo) {
        this.nombreUbigeo = nombreUbigeo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idUbigeo);
        dest.writeString(nombreUbigeo);
        dest.writeString(idPadreUbigeo);
    }
}
