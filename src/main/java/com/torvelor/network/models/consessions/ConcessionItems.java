/*
 * Holds one concession item: descriptions, codes, a price in cents, recognition point cost and
 * quantity limits, pickup and delivery flags, a quantity the user has chosen and a category name.
 * Items come from the long constructor, from the empty constructor plus setters, or from CREATOR
 * reading a Parcel. writeToParcel and the parcel constructor move twenty-six item fields in one
 * order. selectedQuantity and categoryName are not written, so a copy rebuilt from a parcel starts
 * with 0 and the empty string.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcessionItems implements Parcelable {

    /**
     * availableForPickupAtCounter, availableForInSeatDelivery and recognitionOnly are the flags
     * read by the is-getters and changed by the setters of those names. The capitalized
     * IsAvailableForInSeatDelivery, IsAvailableForPickupAtCounter and IsRecognitionOnly are
     * separate fields, set only by the long constructor and the parcel, so the two sets can hold
     * different values.
     */
    private boolean availableForPickupAtCounter;
    private boolean availableForInSeatDelivery;
    private boolean recognitionOnly;
    private boolean CanGetBarcode;
    private String Description;
    private String DescriptionAlt;
    private String ExtendedDescription;
    private String ExtendedDescriptionAlt;
    private String HeadOfficeItemCode;
    private String urlItemGraphic;
    private String Id;
    private boolean IsAvailableForInSeatDelivery;
    private boolean IsAvailableForPickupAtCounter;
    private boolean IsRecognitionOnly;
    private String ItemClassCode;
    private String LoyaltyDiscountCode;
    /**
     * The price is kept as a whole number of cents, for example 450 for 4.50, and goes to the
     * parcel as a plain int.
     */
    private int PriceInCents;
    private int RecognitionId;
    private int RecognitionMaxQuantity;
    private int RecognitionPointsCost;
    private int RecognitionSequenceNumber;
    private int RedeemableType;
    private boolean RequiresPickup;
    private boolean RestrictToLoyalty;
    private String ShippingMethod;
    private String VoucherSaleType;
    /**
     * selectedQuantity and categoryName start at 0 and the empty string. They change only through
     * their setters and the quantity methods, and neither is part of the parcel.
     */
    private int selectedQuantity = 0;
    private String categoryName = "";


    /**
     * Reads the fields in exactly the order writeToParcel writes them: four flags, seven strings,
     * three flags, two strings, six ints, two flags and two strings. Each flag is one byte, and
     * any nonzero value reads as true. Inserting or moving a field on one side only shifts every
     * later value into the wrong field or type.
     */
    protected ConcessionItems(Parcel in) {
        availableForPickupAtCounter = in.readByte() != 0;
        availableForInSeatDelivery = in.readByte() != 0;
        recognitionOnly = in.readByte() != 0;
        CanGetBarcode = in.readByte() != 0;
        Description = in.readString();
        DescriptionAlt = in.readString();
        ExtendedDescription = in.readString();
        ExtendedDescriptionAlt = in.readString();
        HeadOfficeItemCode = in.readString();
        urlItemGraphic = in.readString();
        Id = in.readString();
        IsAvailableForInSeatDelivery = in.readByte() != 0;
        IsAvailableForPickupAtCounter = in.readByte() != 0;
        IsRecognitionOnly = in.readByte() != 0;
        ItemClassCode = in.readString();
        LoyaltyDiscountCode = in.readString();
        PriceInCents = in.readInt();
        RecognitionId = in.readInt();
        RecognitionMaxQuantity = in.readInt();
        RecognitionPointsCost = in.readInt();
        RecognitionSequenceNumber = in.readInt();
        RedeemableType = in.readInt();
        RequiresPickup = in.readByte() != 0;
        RestrictToLoyalty = in.readByte() != 0;
        ShippingMethod = in.readString();
        VoucherSaleType = in.readString();

    }

    /**
     * Android uses CREATOR to rebuild an item from a parcel, and newArray only allocates an array
     * whose slots are null.
     */
    public static final Creator<ConcessionItems> CREATOR = new Creator<ConcessionItems>() {
        @Override
        public ConcessionItems createFromParcel(Parcel in) {
            return new ConcessionItems(in);
        }

        @Override
        public ConcessionItems[] newArray(int size) {
            return new ConcessionItems[size];
        }
    };

    /**
     * Raises the chosen quantity by one with no upper limit, and RecognitionMaxQuantity is not
     * consulted here.
     */
    public void addQuantity() {
        selectedQuantity++;
    }

    /**
     * Lowers the chosen quantity by one but stops at zero, because the conditional subtracts 0
     * when the quantity is not positive. From 2 it goes to 1, and from 0 it stays 0. A negative
     * value set through setSelectedQuantity stays as it is.
     */
    public void subtractQuantity() {
        selectedQuantity = selectedQuantity - ((selectedQuantity > 0) ? 1 : 0);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAlt() {
        return DescriptionAlt;
    }

    public String getExtendedDescription() {
        return ExtendedDescription;
    }

    public String getExtendedDescriptionAlt() {
        return ExtendedDescriptionAlt;
    }

    public String getHeadOfficeItemCode() {
        return HeadOfficeItemCode;
    }

    public String getId() {
        return Id;
    }

    public String getItemClassCode() {
        return ItemClassCode;
    }

    public String getLoyaltyDiscountCode() {
        return LoyaltyDiscountCode;
    }

    public int getPriceInCents() {
        return PriceInCents;
    }

    public int getRecognitionId() {
        return RecognitionId;
    }

    public int getRecognitionMaxQuantity() {
        return RecognitionMaxQuantity;
    }

    public int getRecognitionPointsCost() {
        return RecognitionPointsCost;
    }

    public int getRecognitionSequenceNumber() {
        return RecognitionSequenceNumber;
    }

    public int getRedeemableType() {
        return RedeemableType;
    }

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public String getShippingMethod() {
        return ShippingMethod;
    }

    public String getUrlItemGraphic() {
        return urlItemGraphic;
    }

    public String getVoucherSaleType() {
        return VoucherSaleType;
    }

    public boolean isAvailableForInSeatDelivery() {
        return availableForInSeatDelivery;
    }

    public boolean isAvailableForPickupAtCounter() {
        return availableForPickupAtCounter;
    }

    public boolean isCanGetBarcode() {
        return CanGetBarcode;
    }

    public boolean isRecognitionOnly() {
        return recognitionOnly;
    }

    public boolean isRequiresPickup() {
        return RequiresPickup;
    }

    public boolean isRestrictToLoyalty() {
        return RestrictToLoyalty;
    }

    public void setAvailableForInSeatDelivery(boolean availableForInSeatDelivery) {
        this.availableForInSeatDelivery = availableForInSeatDelivery;
    }

    public void setAvailableForPickupAtCounter(boolean availableForPickupAtCounter) {
        this.availableForPickupAtCounter = availableForPickupAtCounter;
    }

    public void setCanGetBarcode(boolean canGetBarcode) {
        CanGetBarcode = canGetBarcode;
    }

    /**
     * Stores the name as given, so passing null replaces the empty-string default.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        DescriptionAlt = descriptionAlt;
    }

    public void setExtendedDescription(String extendedDescription) {
        ExtendedDescription = extendedDescription;
    }

    public void setExtendedDescriptionAlt(String extendedDescriptionAlt) {
        ExtendedDescriptionAlt = extendedDescriptionAlt;
    }

    public void setHeadOfficeItemCode(String headOfficeItemCode) {
        HeadOfficeItemCode = headOfficeItemCode;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setItemClassCode(String itemClassCode) {
        ItemClassCode = itemClassCode;
    }

    public void setLoyaltyDiscountCode(String loyaltyDiscountCode) {
        LoyaltyDiscountCode = loyaltyDiscountCode;
    }

    public void setPriceInCents(int priceInCents) {
        PriceInCents = priceInCents;
    }

    public void setRecognitionId(int recognitionId) {
        RecognitionId = recognitionId;
    }

    public void setRecognitionMaxQuantity(int recognitionMaxQuantity) {
        RecognitionMaxQuantity = recognitionMaxQuantity;
    }

    public void setRecognitionOnly(boolean recognitionOnly) {
        this.recognitionOnly = recognitionOnly;
    }

    public void setRecognitionPointsCost(int recognitionPointsCost) {
        RecognitionPointsCost = recognitionPointsCost;
    }

    public void setRecognitionSequenceNumber(int recognitionSequenceNumber) {
        RecognitionSequenceNumber = recognitionSequenceNumber;
    }

    public void setRedeemableType(int redeemableType) {
        RedeemableType = redeemableType;
    }

    public void setRequiresPickup(boolean requiresPickup) {
        RequiresPickup = requiresPickup;
    }

    public void setRestrictToLoyalty(boolean restrictToLoyalty) {
        RestrictToLoyalty = restrictToLoyalty;
    }

    /**
     * Sets the quantity directly with no range check, so unlike subtractQuantity it can leave the
     * value negative.
     */
    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setShippingMethod(String shippingMethod) {
        ShippingMethod = shippingMethod;
    }

    public void setUrlItemGraphic(String urlItemGraphic) {
        this.urlItemGraphic = urlItemGraphic;
    }

    public void setVoucherSaleType(String voucherSaleType) {
        VoucherSaleType = voucherSaleType;
    }

    /**
     * Copies each argument into its matching field, covering all twenty-six parcelled fields but
     * not selectedQuantity or categoryName, which keep 0 and the empty string. Neighbouring
     * arguments often share a type, such as the four booleans at the start and the six ints in the
     * middle. The compiler cannot catch two of them passed in swapped order.
     */
    public ConcessionItems(boolean availableForPickupAtCounter, boolean availableForInSeatDelivery, boolean recognitionOnly, boolean canGetBarcode, String description, String descriptionAlt, String extendedDescription, String extendedDescriptionAlt, String headOfficeItemCode, String urlItemGraphic, String id, boolean isAvailableForInSeatDelivery, boolean isAvailableForPickupAtCounter, boolean isRecognitionOnly, String itemClassCode, String loyaltyDiscountCode, int PriceInCents, int recognitionId, int recognitionMaxQuantity, int recognitionPointsCost, int recognitionSequenceNumber, int redeemableType, boolean requiresPickup, boolean restrictToLoyalty, String shippingMethod, String voucherSaleType) {
        this.availableForPickupAtCounter = availableForPickupAtCounter;
        this.availableForInSeatDelivery = availableForInSeatDelivery;
        this.recognitionOnly = recognitionOnly;
        CanGetBarcode = canGetBarcode;
        Description = description;
        DescriptionAlt = descriptionAlt;
        ExtendedDescription = extendedDescription;
        ExtendedDescriptionAlt = extendedDescriptionAlt;
        HeadOfficeItemCode = headOfficeItemCode;
        this.urlItemGraphic = urlItemGraphic;
        Id = id;
        IsAvailableForInSeatDelivery = isAvailableForInSeatDelivery;
        IsAvailableForPickupAtCounter = isAvailableForPickupAtCounter;
        IsRecognitionOnly = isRecognitionOnly;
        ItemClassCode = itemClassCode;
        LoyaltyDiscountCode = loyaltyDiscountCode;
        this.PriceInCents = PriceInCents;
        RecognitionId = recognitionId;
        RecognitionMaxQuantity = recognitionMaxQuantity;
        RecognitionPointsCost = recognitionPointsCost;
        RecognitionSequenceNumber = recognitionSequenceNumber;
        RedeemableType = redeemableType;
        RequiresPickup = requiresPickup;
        RestrictToLoyalty = restrictToLoyalty;
        ShippingMethod = shippingMethod;
        VoucherSaleType = voucherSaleType;
    }

    /**
     * Leaves every field at its Java default, except the quantity and category, which keep 0 and
     * the empty string, for filling through setters.
     */
    public ConcessionItems() {
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are written as one byte each, 1 for true and 0 for false, and null strings come back
     * as null. The parcel constructor depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (availableForPickupAtCounter ? 1 : 0));
        dest.writeByte((byte) (availableForInSeatDelivery ? 1 : 0));
        dest.writeByte((byte) (recognitionOnly ? 1 : 0));
        dest.writeByte((byte) (CanGetBarcode ? 1 : 0));
        dest.writeString(Description);
        dest.writeString(DescriptionAlt);
        dest.writeString(ExtendedDescription);
        dest.writeString(ExtendedDescriptionAlt);
        dest.writeString(HeadOfficeItemCode);
        dest.writeString(urlItemGraphic);
        dest.writeString(Id);
        dest.writeByte((byte) (IsAvailableForInSeatDelivery ? 1 : 0));
        dest.writeByte((byte) (IsAvailableForPickupAtCounter ? 1 : 0));
        dest.writeByte((byte) (IsRecognitionOnly ? 1 : 0));
        dest.writeString(ItemClassCode);
        dest.writeString(LoyaltyDiscountCode);
        dest.writeInt(PriceInCents);
        dest.writeInt(RecognitionId);
        dest.writeInt(RecognitionMaxQuantity);
        dest.writeInt(RecognitionPointsCost);
        dest.writeInt(RecognitionSequenceNumber);
        dest.writeInt(RedeemableType);
        dest.writeByte((byte) (RequiresPickup ? 1 : 0));
        dest.writeByte((byte) (RestrictToLoyalty ? 1 : 0));
        dest.writeString(ShippingMethod);
        dest.writeString(VoucherSaleType);
    }
}
