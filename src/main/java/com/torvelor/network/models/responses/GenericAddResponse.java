/*
 * Models the reply to an add request, which can carry an order, seat data and session statuses. It
 * holds a result code and an extended result code, an error description, and a nested
 * OrderResponse. It also holds raw seat and area summary strings, seat counts, a SeatLayoutData
 * and a list of SessionStatus. Objects are built empty or by the full constructor and adjusted
 * through setters. For Parcelable transport, writeToParcel and the Parcel constructor walk the
 * same twelve fields in the same order and hand nested objects to their own parcelling.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.addtickets.SessionStatus;
import com.torvelor.network.models.seatplanmodels.SeatLayoutData;

import java.util.ArrayList;

public class GenericAddResponse implements Parcelable {
  private int Result;
  private
  OrderResponse Order;
  private String ErrorDescription, SeatData, AreaSummaryData;
  private int SeatDataLength;
  private boolean SeatsNotAllocated;
  private int AvailableSeats,
      MaxSeatsPerRow,
      ExtendedResultCode;
  /**
   * The field shares its simple name with its type, which is why the accessors below spell the
   * type out in full. The class literal in the Parcel constructor still names the type, not the
   * field.
   */
  private
  SeatLayoutData SeatLayoutData;
  /**
   * Kept as an ArrayList because the getter, the setter and createTypedArrayList all use that
   * concrete type.
   */
  private ArrayList<SessionStatus> SessionStatuses;

  public GenericAddResponse() {
  }

  /**
   * Stores the given references directly. The caller's OrderResponse, SeatLayoutData and list are
   * shared with this object, not copied.
   */
  public GenericAddResponse(int result, OrderResponse order, String errorDescription, String seatData, String areaSummaryData, int seatDataLength, boolean seatsNotAllocated, int availableSeats, int maxSeatsPerRow, int extendedResultCode, SeatLayoutData seatLayoutData, ArrayList<SessionStatus> sessionStatuses) {
    Result = result;
    Order = order;
    ErrorDescription = errorDescription;
    SeatData = seatData;
    AreaSummaryData = areaSummaryData;
    SeatDataLength = seatDataLength;
    SeatsNotAllocated = seatsNotAllocated;
    AvailableSeats = availableSeats;
    MaxSeatsPerRow = maxSeatsPerRow;
    ExtendedResultCode = extendedResultCode;
    SeatLayoutData = seatLayoutData;
    SessionStatuses = sessionStatuses;
  }

  public int getResult() {
    return Result;
  }

  public OrderResponse getOrder() {
    return Order;
  }

  public String getErrorDescription() {
    return ErrorDescription;
  }

  public String getSeatData() {
    return SeatData;
  }

  public String getAreaSummaryData() {
    return AreaSummaryData;
  }

  public int getSeatDataLength() {
    return SeatDataLength;
  }

  public boolean isSeatsNotAllocated() {
    return SeatsNotAllocated;
  }

  public int getAvailableSeats() {
    return AvailableSeats;
  }

  public int getMaxSeatsPerRow() {
    return MaxSeatsPerRow;
  }

  public int getExtendedResultCode() {
    return ExtendedResultCode;
  }

  public void setResult(int result) {
    Result = result;
  }

  public void setOrder(OrderResponse order) {
    Order = order;
  }

  public void setErrorDescription(String errorDescription) {
    ErrorDescription = errorDescription;
  }

  public void setSeatData(String seatData) {
    SeatData = seatData;
  }

  public void setAreaSummaryData(String areaSummaryData) {
    AreaSummaryData = areaSummaryData;
  }

  public void setSeatDataLength(int seatDataLength) {
    SeatDataLength = seatDataLength;
  }

  public void setSeatsNotAllocated(boolean seatsNotAllocated) {
    SeatsNotAllocated = seatsNotAllocated;
  }

  public void setAvailableSeats(int availableSeats) {
    AvailableSeats = availableSeats;
  }

  public void setMaxSeatsPerRow(int maxSeatsPerRow) {
    MaxSeatsPerRow = maxSeatsPerRow;
  }

  public void setExtendedResultCode(int extendedResultCode) {
    ExtendedResultCode = extendedResultCode;
  }

  public com.torvelor.network.models.seatplanmodels.SeatLayoutData getSeatLayoutData() {
    return SeatLayoutData;
  }

  public void setSeatLayoutData(com.torvelor.network.models.seatplanmodels.SeatLayoutData seatLayoutData) {
    SeatLayoutData = seatLayoutData;
  }

  public ArrayList<SessionStatus> getSessionStatuses() {
    return SessionStatuses;
  }

  /**
   * Replaces the list reference, so later changes the caller makes to the passed list show through
   * getSessionStatuses.
   */
  public void setSessionStatuses(ArrayList<SessionStatus> sessionStatuses) {
    SessionStatuses = sessionStatuses;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.Result);
    // writeParcelable records the nested object's class name before its contents and accepts null,
    // so a missing Order comes back as null.
    dest.writeParcelable(this.Order, flags);
    dest.writeString(this.ErrorDescription);
    dest.writeString(this.SeatData);
    dest.writeString(this.AreaSummaryData);
    dest.writeInt(this.SeatDataLength);
    dest.writeByte(this.SeatsNotAllocated ? (byte) 1 : (byte) 0);
    dest.writeInt(this.AvailableSeats);
    dest.writeInt(this.MaxSeatsPerRow);
    dest.writeInt(this.ExtendedResultCode);
    dest.writeParcelable(this.SeatLayoutData, flags);
    // writeTypedList writes only the items' contents, not their class, so the reader must supply
    // SessionStatus.CREATOR. A null list is written as a marker and is read back as null.
    dest.writeTypedList(this.SessionStatuses);
  }

  /**
   * Every read mirrors a write, one for one. The class loaders passed to readParcelable let Parcel
   * resolve the nested classes from the names written on the sending side.
   */
  protected GenericAddResponse(Parcel in) {
    this.Result = in.readInt();
    this.Order = in.readParcelable(OrderResponse.class.getClassLoader());
    this.ErrorDescription = in.readString();
    this.SeatData = in.readString();
    this.AreaSummaryData = in.readString();
    this.SeatDataLength = in.readInt();
    this.SeatsNotAllocated = in.readByte() != 0;
    this.AvailableSeats = in.readInt();
    this.MaxSeatsPerRow = in.readInt();
    this.ExtendedResultCode = in.readInt();
    this.SeatLayoutData = in.readParcelable(SeatLayoutData.class.getClassLoader());
    this.SessionStatuses = in.createTypedArrayList(com.torvelor.network.models.addtickets.SessionStatus.CREATOR);
  }

  public static final Parcelable.Creator<com.torvelor.network.models.responses.GenericAddResponse> CREATOR = new Parcelable.Creator<com.torvelor.network.models.responses.GenericAddResponse>() {
    @Override
    public com.torvelor.network.models.responses.GenericAddResponse createFromParcel(Parcel source) {
      return new com.torvelor.network.models.responses.GenericAddResponse(source);
    }

    @Override
    public com.torvelor.network.models.responses.GenericAddResponse[] newArray(int size) {
      return new com.torvelor.network.models.responses.GenericAddResponse[size];
    }
  };
}
