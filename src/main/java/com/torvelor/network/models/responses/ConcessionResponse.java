/*
 * Holds one concession line item and lets it travel between Android components as a Parcelable.
 * The item carries an id, a quantity, a deal price in cents, a delivery option, several flags, and
 * a name and description. Values come in through the full constructor or the setters.
 * writeToParcel and the Parcel constructor must handle the twelve fields in the same order,
 * because a Parcel stores values by position and not by name. CREATOR is what Android calls to
 * rebuild an instance from a Parcel.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcessionResponse implements Parcelable {
  /**
   * The lowercase flags here are separate fields from the capitalized IsParentSaleChildItem and
   * IsLoyaltyMembershipActivation below. The is/set accessors read and write only the lowercase
   * pair. The capitalized pair is filled only by the full constructor or by a Parcel.
   */
  private boolean parentSaleChildItem;
  private boolean loyaltyMembershipActivation;
  private String ItemId;
  private int
      Quantity,
      RecognitionSequenceNumber,
      DealPriceCents;
  private boolean IsLoyaltyMembershipActivation,
      GetBarcodeFromVGC,
      IsParentSaleChildItem;
  private int DeliveryOption;

  public ConcessionResponse() {
  }

  /**
   * Sets every field except name and description, which stay null until their setters run. The
   * argument order is not the parcel order: dealPriceCents comes last here, but in the stream it
   * sits between DeliveryOption and name.
   */
  public ConcessionResponse(boolean parentSaleChildItem, boolean loyaltyMembershipActivation, String itemId, int quantity, int recognitionSequenceNumber, boolean isLoyaltyMembershipActivation, boolean getBarcodeFromVGC, boolean isParentSaleChildItem, int deliveryOption, int dealPriceCents) {
    this.parentSaleChildItem = parentSaleChildItem;
    this.loyaltyMembershipActivation = loyaltyMembershipActivation;
    ItemId = itemId;
    Quantity = quantity;
    RecognitionSequenceNumber = recognitionSequenceNumber;
    IsLoyaltyMembershipActivation = isLoyaltyMembershipActivation;
    GetBarcodeFromVGC = getBarcodeFromVGC;
    IsParentSaleChildItem = isParentSaleChildItem;
    DeliveryOption = deliveryOption;
    DealPriceCents = dealPriceCents;
  }

  public boolean isParentSaleChildItem() {
    return parentSaleChildItem;
  }

  public boolean isLoyaltyMembershipActivation() {
    return loyaltyMembershipActivation;
  }

  public String getItemId() {
    return ItemId;
  }

  public int getQuantity() {
    return Quantity;
  }

  public int getRecognitionSequenceNumber() {
    return RecognitionSequenceNumber;
  }


  public boolean isGetBarcodeFromVGC() {
    return GetBarcodeFromVGC;
  }

  public int getDeliveryOption() {
    return DeliveryOption;
  }

  public void setParentSaleChildItem(boolean parentSaleChildItem) {
    this.parentSaleChildItem = parentSaleChildItem;
  }

  public void setLoyaltyMembershipActivation(boolean loyaltyMembershipActivation) {
    this.loyaltyMembershipActivation = loyaltyMembershipActivation;
  }

  public void setItemId(String itemId) {
    ItemId = itemId;
  }

  public void setQuantity(int quantity) {
    Quantity = quantity;
  }

  public void setRecognitionSequenceNumber(int recognitionSequenceNumber) {
    RecognitionSequenceNumber = recognitionSequenceNumber;
  }

  public void setGetBarcodeFromVGC(boolean getBarcodeFromVGC) {
    GetBarcodeFromVGC = getBarcodeFromVGC;
  }

  public void setDeliveryOption(int deliveryOption) {
    DeliveryOption = deliveryOption;
  }

  public int getDealPriceCents() {
    return DealPriceCents;
  }

  public void setDealPriceCents(int dealPriceCents) {
    DealPriceCents = dealPriceCents;
  }

  /**
   * Declared apart from the other fields but still parcelled, as the last two strings after
   * DealPriceCents.
   */
  private String name,description;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public int describeContents() {
    // Zero declares that no field holds a file descriptor needing special handling.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean goes out as 1 for true and 0 for false, and the reader treats any non-zero
    // value as true. This sequence of writes is the wire format. Adding, dropping or reordering a
    // write without the matching read shifts every later value onto the wrong field.
    dest.writeByte(this.parentSaleChildItem ? (byte) 1 : (byte) 0);
    dest.writeByte(this.loyaltyMembershipActivation ? (byte) 1 : (byte) 0);
    dest.writeString(this.ItemId);
    dest.writeInt(this.Quantity);
    dest.writeInt(this.RecognitionSequenceNumber);
    dest.writeByte(this.IsLoyaltyMembershipActivation ? (byte) 1 : (byte) 0);
    dest.writeByte(this.GetBarcodeFromVGC ? (byte) 1 : (byte) 0);
    dest.writeByte(this.IsParentSaleChildItem ? (byte) 1 : (byte) 0);
    dest.writeInt(this.DeliveryOption);
    dest.writeInt(this.DealPriceCents);
    dest.writeString(this.name);
    dest.writeString(this.description);
  }

  /**
   * Reads in exactly the order writeToParcel wrote. For example, the fifth value is
   * RecognitionSequenceNumber, and a skipped read here would make DeliveryOption pick up
   * DealPriceCents.
   */
  protected ConcessionResponse(Parcel in) {
    this.parentSaleChildItem = in.readByte() != 0;
    this.loyaltyMembershipActivation = in.readByte() != 0;
    this.ItemId = in.readString();
    this.Quantity = in.readInt();
    this.RecognitionSequenceNumber = in.readInt();
    this.IsLoyaltyMembershipActivation = in.readByte() != 0;
    this.GetBarcodeFromVGC = in.readByte() != 0;
    this.IsParentSaleChildItem = in.readByte() != 0;
    this.DeliveryOption = in.readInt();
    this.DealPriceCents = in.readInt();
    this.name = in.readString();
    this.description = in.readString();
  }

  public static final Parcelable.Creator<ConcessionResponse> CREATOR = new Parcelable.Creator<ConcessionResponse>() {
    @Override
    public ConcessionResponse createFromParcel(Parcel source) {
      return new ConcessionResponse(source);
    }

    @Override
    public ConcessionResponse[] newArray(int size) {
      return new ConcessionResponse[size];
    }
  };
}
