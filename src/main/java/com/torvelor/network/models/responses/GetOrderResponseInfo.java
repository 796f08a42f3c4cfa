/*
 * Holds the reply to an order lookup: a result code, the OrderResponse, an error description and
 * an extended result code. The fields are declared in between the accessors. The wire order is
 * still fixed by writeToParcel and the Parcel constructor as result, Order, ErrorDescription,
 * ExtendedResultCode. Both sides must keep that order whenever a field is added.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class GetOrderResponseInfo implements Parcelable {
  private int result;

  public GetOrderResponseInfo() {
  }

  /**
   * Keeps the passed OrderResponse reference as is; nothing is copied.
   */
  public GetOrderResponseInfo(int result, OrderResponse order, String errorDescription, int extendedResultCode) {
    this.result = result;
    Order = order;
    ErrorDescription = errorDescription;
    ExtendedResultCode = extendedResultCode;
  }

  public OrderResponse getOrder() {
    return Order;
  }

  public int getResult() {
    return result;
  }

  public String getErrorDescription() {
    return ErrorDescription;
  }

  public void setOrder(OrderResponse order) {
    Order = order;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public void setErrorDescription(String errorDescription) {
    ErrorDescription = errorDescription;
  }

  private OrderResponse Order;
  private String ErrorDescription;


  public int getExtendedResultCode() {
    return ExtendedResultCode;
  }

  public void setExtendedResultCode(int extendedResultCode) {
    ExtendedResultCode = extendedResultCode;
  }

  private int ExtendedResultCode;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.result);
    // Order may be null. writeParcelable records that case, and readParcelable returns null for it
    // in the constructor below.
    dest.writeParcelable(this.Order, flags);
    dest.writeString(this.ErrorDescription);
    dest.writeInt(this.ExtendedResultCode);
  }

  protected GetOrderResponseInfo(Parcel in) {
    this.result = in.readInt();
    this.Order = in.readParcelable(OrderResponse.class.getClassLoader());
    this.ErrorDescription = in.readString();
    // Read last because it was written last; an int read earlier would take the ErrorDescription
    // slot and fail or misread.
    this.ExtendedResultCode = in.readInt();
  }

  public static final Parcelable.Creator<GetOrderResponseInfo> CREATOR = new Parcelable.Creator<GetOrderResponseInfo>() {
    @Override
    public GetOrderResponseInfo createFromParcel(Parcel source) {
      return new GetOrderResponseInfo(source);
    }

    @Override
    public GetOrderResponseInfo[] newArray(int size) {
      return new GetOrderResponseInfo[size];
    }
  };
}
