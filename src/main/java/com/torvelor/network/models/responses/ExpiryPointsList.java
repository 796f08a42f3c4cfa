/*
 * Describes one batch of expiring points: a balance type id, an expiry date kept as an unparsed
 * string, and the amount expiring as a float. Instances are built empty and filled through
 * setters. They travel between components as a Parcelable whose write and read sides handle the
 * three fields in the same order: int, string, float.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpiryPointsList implements Parcelable {
  private int BalanceTypeId;
  private String ExpireOn;
  /**
   * Stored as a float, so fractional amounts are allowed; writeFloat and readFloat carry the exact
   * bits, so the value is unchanged after a Parcel round trip.
   */
  private float PointsExpiring;

  public ExpiryPointsList() {
  }

  public int getBalanceTypeId() {
    return BalanceTypeId;
  }

  public String getExpireOn() {
    return ExpireOn;
  }

  public float getPointsExpiring() {
    return PointsExpiring;
  }

  public void setBalanceTypeId(int balanceTypeId) {
    BalanceTypeId = balanceTypeId;
  }

  public void setExpireOn(String expireOn) {
    ExpireOn = expireOn;
  }

  public void setPointsExpiring(float pointsExpiring) {
    PointsExpiring = pointsExpiring;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.BalanceTypeId);
    dest.writeString(this.ExpireOn);
    dest.writeFloat(this.PointsExpiring);
  }

  protected ExpiryPointsList(Parcel in) {
    this.BalanceTypeId = in.readInt();
    this.ExpireOn = in.readString();
    this.PointsExpiring = in.readFloat();
  }

  public static final Parcelable.Creator<ExpiryPointsList> CREATOR = new Parcelable.Creator<ExpiryPointsList>() {
    @Override
    public ExpiryPointsList createFromParcel(Parcel source) {
      return new ExpiryPointsList(source);
    }

    @Override
    public ExpiryPointsList[] newArray(int size) {
      return new ExpiryPointsList[size];
    }
  };
}
