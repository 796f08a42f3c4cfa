/*
 * Carries one balance entry that Gson decodes from JSON through the @SerializedName keys, and
 * moves it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * share one field order, so a new field must go into both at the same position; otherwise every
 * later read shifts. The getters and setters read and write the fields with no checks.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BalanceType implements Parcelable {

    @SerializedName("BalanceTypeID")
    private String balanceTypeID;
    /**
     * Gson matches keys case-sensitively, so "BalanceTypeId" is a different key from
     * "BalanceTypeID" above. A payload fills only the field whose key it carries, and a missing
     * int key leaves 0.
     */
    @SerializedName("BalanceTypeId")
    private int balanceTypeID_puntos;
    @SerializedName("LifetimePointsBalanceDisplay")
    private int lifetimePointsBalanceDisplay;
    @SerializedName("Message")
    private String message;
    @SerializedName("Name")
    private String name;
    @SerializedName("NameAlt")
    private String nameAlt;
    @SerializedName("ExpireOn")
    private String expireOn;
    @SerializedName("PointsExpiring")
    private float pointsExpiring;

    public BalanceType() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a string, two ints, four strings, then a
     * float. A null string written by writeString comes back as null.
     */
    protected BalanceType(Parcel in) {
        balanceTypeID = in.readString();
        balanceTypeID_puntos = in.readInt();
        lifetimePointsBalanceDisplay = in.readInt();
        message = in.readString();
        name = in.readString();
        nameAlt = in.readString();
        expireOn = in.readString();
        pointsExpiring = in.readFloat();
    }

    /**
     * The Android framework calls this to rebuild instances from a Parcel; newArray only allocates
     * the typed array.
     */
    public static final Creator<BalanceType> CREATOR = new Creator<BalanceType>() {
        @Override
        public BalanceType createFromParcel(Parcel in) {
            return new BalanceType(in);
        }

        @Override
        public BalanceType[] newArray(int size) {
            return new BalanceType[size];
        }
    };

    public String getBalanceTypeID() {
        return balanceTypeID;
    }

    public int getBalanceTypeID_puntos() {
        return balanceTypeID_puntos;
    }

    public String getExpireOn() {
        return expireOn;
    }

    public int getLifetimePointsBalanceDisplay() {
        return lifetimePointsBalanceDisplay;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNameAlt() {
        return nameAlt;
    }

    public float getPointsExpiring() {
        return pointsExpiring;
    }

    public void setBalanceTypeID(String balanceTypeID) {
        this.balanceTypeID = balanceTypeID;
    }

    public void setBalanceTypeID_puntos(int balanceTypeID_puntos) {
        this.balanceTypeID_puntos = balanceTypeID_puntos;
    }

    public void setExpireOn(String expireOn) {
        this.expireOn = expireOn;
    }

    public void setLifetimePointsBalanceDisplay(int lifetimePointsBalanceDisplay) {
        this.lifetimePointsBalanceDisplay = lifetimePointsBalanceDisplay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAlt(String nameAlt) {
        this.nameAlt = nameAlt;
    }

    public void setPointsExpiring(float pointsExpiring) {
        this.pointsExpiring = pointsExpiring;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight values in the sequence the Parcel constructor reads them.
        dest.writeString(balanceTypeID);
        dest.writeInt(balanceTypeID_puntos);
        dest.writeInt(lifetimePointsBalanceDisplay);
        dest.writeString(message);
        dest.writeString(name);
        dest.writeString(nameAlt);
        dest.writeString(expireOn);
        dest.writeFloat(pointsExpiring);
    }
}
