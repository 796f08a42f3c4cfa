/*
 * Models one item offered inside a concession deal. Gson reads it from the server's JSON, and it
 * is passed between Android components as a Parcelable. JSON keys fill the data fields, and
 * several of them accept either a capitalized or a lower-case key. Callers add the deal context
 * (deal id, minimum and maximum counts, category, head-office code) through setters. addQuantity,
 * subtractQuantity and setSelectedQuantity change the selected quantity. writeToParcel and the
 * Parcel constructor must list the same fields in the same order, and setConcessionItems copies
 * that same set of fields from another instance.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConcessionItemsUpsell implements Parcelable {


    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<ConcessionItemsUpsell> CREATOR = new Creator<ConcessionItemsUpsell>() {
        @Override
        public ConcessionItemsUpsell createFromParcel(Parcel in) {
            return new ConcessionItemsUpsell(in);
        }

        @Override
        public ConcessionItemsUpsell[] newArray(int size) {
            return new ConcessionItemsUpsell[size];
        }
    };
    private boolean availableForPickupAtCounter, availableForInSeatDelivery, recognitionOnly, CanGetBarcode;

    private String urlItemGraphic;

    /**
     * Gson accepts either key, so both "Description" and "description" in the JSON fill this
     * field; if both appear, the one processed last wins.
     */
    @SerializedName(value = "Description", alternate = "description")
    private String Description;

    @SerializedName(value = "DescriptionAlt", alternate = "descriptionAlt")
    private String DescriptionAlt;

    @SerializedName(value = "ExtendedDescription", alternate = "extendedDescription")
    private String ExtendedDescription;

    @SerializedName(value = "ExtendedDescriptionAlt", alternate = "extendedDescriptionAlt")
    private String ExtendedDescriptionAlt;

    /**
     * Like the two Is... fields after it, this has no getter or setter of its own. Gson, the long
     * constructor, the Parcel constructor and setConcessionItems set it, and only writeToParcel
     * reads it; isAvailableForInSeatDelivery() returns the lower-case field instead.
     */
    private boolean IsAvailableForInSeatDelivery;

    private boolean IsAvailableForPickupAtCounter;

    private boolean IsRecognitionOnly;

    private String ItemClassCode;

    private String LoyaltyDiscountCode;

    @SerializedName(value = "Price", alternate = "price")
    private int Price;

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
     * Bound only to the key "DescriptionExpire"; unlike the description fields, a lower-case key
     * is not accepted.
     */
    @SerializedName("DescriptionExpire")
    private String descriptionExpire;

    @SerializedName(value = "Id", alternate = "id")
    private String Id;

    /**
     * Deal context set by callers through setters. This field and the counts on the next line are
     * not written to the Parcel, so a parceled copy comes back with null and zeros, and
     * setConcessionItems leaves them unchanged.
     */
    private String dealId;

    private int minimumRequired, maximumAvailable;

    /**
     * Also outside the parceled set and untouched by setConcessionItems, so its value lasts only
     * on the same instance.
     */
    private String headOfficeItemCode;
    private ConcessionItems concessionItems;
    /**
     * The count the user has picked. It starts at 0 on every construction path, including
     * unparceling, because field initializers run in each constructor. It is not parceled.
     */
    private int selectedQuantity = 0;
    /**
     * Starts as an empty string rather than null, so getCategoryName returns "" until
     * setCategoryName is called.
     */
    private String categoryName = "";

    /**
     * Leaves every field at its default (selectedQuantity 0, categoryName ""), ready for Gson or
     * the setters to fill.
     */
    public ConcessionItemsUpsell() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four lower-case flags, four
     * description strings, the graphic URL, Id, the three Is... flags and so on. One read out of
     * step shifts every later value. Booleans travel as one byte each, and any non-zero byte means
     * true.
     */
    protected ConcessionItemsUpsell(Parcel in) {
        availableForPickupAtCounter = in.readByte() != 0;
        availableForInSeatDelivery = in.readByte() != 0;
        recognitionOnly = in.readByte() != 0;
        CanGetBarcode = in.readByte() != 0;
        Description = in.readString();
        DescriptionAlt = in.readString();
        ExtendedDescription = in.readString();
        ExtendedDescriptionAlt = in.readString();
        urlItemGraphic = in.readString();
        Id = in.readString();
        IsAvailableForInSeatDelivery = in.readByte() != 0;
        IsAvailableForPickupAtCounter = in.readByte() != 0;
        IsRecognitionOnly = in.readByte() != 0;
        ItemClassCode = in.readString();
        LoyaltyDiscountCode = in.readString();
        Price = in.readInt();
        RecognitionId = in.readInt();
        RecognitionMaxQuantity = in.readInt();
        RecognitionPointsCost = in.readInt();
        RecognitionSequenceNumber = in.readInt();
        RedeemableType = in.readInt();
        RequiresPickup = in.readByte() != 0;
        RestrictToLoyalty = in.readByte() != 0;
        ShippingMethod = in.readString();
        VoucherSaleType = in.readString();
        descriptionExpire = in.readString();
    }

    /**
     * Sets all 26 parceled fields. The lower-case flags and the capitalized Is... flags are
     * separate parameters, so a caller can give them different values.
     */
    public ConcessionItemsUpsell(boolean availableForPickupAtCounter, boolean availableForInSeatDelivery, boolean recognitionOnly, boolean canGetBarcode, String description, String descriptionAlt, String extendedDescription, String extendedDescriptionAlt, String urlItemGraphic, String id, boolean isAvailableForInSeatDelivery, boolean isAvailableForPickupAtCounter, boolean isRecognitionOnly, String itemClassCode, String loyaltyDiscountCode, int price, int recognitionId, int recognitionMaxQuantity, int recognitionPointsCost, int recognitionSequenceNumber, int redeemableType, boolean requiresPickup, boolean restrictToLoyalty, String shippingMethod, String voucherSaleType, String descriptionExpire) {
        this.availableForPickupAtCounter = availableForPickupAtCounter;
        this.availableForInSeatDelivery = availableForInSeatDelivery;
        this.recognitionOnly = recognitionOnly;
        CanGetBarcode = canGetBarcode;
        Description = description;
        DescriptionAlt = descriptionAlt;
        ExtendedDescription = extendedDescription;
        ExtendedDescriptionAlt = extendedDescriptionAlt;
        this.urlItemGraphic = urlItemGraphic;
        Id = id;
        IsAvailableForInSeatDelivery = isAvailableForInSeatDelivery;
        IsAvailableForPickupAtCounter = isAvailableForPickupAtCounter;
        IsRecognitionOnly = isRecognitionOnly;
        ItemClassCode = itemClassCode;
        LoyaltyDiscountCode = loyaltyDiscountCode;
        Price = price;
        RecognitionId = recognitionId;
        RecognitionMaxQuantity = recognitionMaxQuantity;
        RecognitionPointsCost = recognitionPointsCost;
        RecognitionSequenceNumber = recognitionSequenceNumber;
        RedeemableType = redeemableType;
        RequiresPickup = requiresPickup;
        RestrictToLoyalty = restrictToLoyalty;
        ShippingMethod = shippingMethod;
        VoucherSaleType = voucherSaleType;
        this.descriptionExpire = descriptionExpire;
    }

    /**
     * Raises the selected count by one; no upper limit such as maximumAvailable or
     * RecognitionMaxQuantity is checked here.
     */
    public void addQuantity() {
        ++selectedQuantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ConcessionItems getConcessionItems() {
        return concessionItems;
    }

    public String getDealId() {
        return dealId;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAlt() {
        return DescriptionAlt;
    }

    public String getDescriptionExpire() {
        return descriptionExpire;
    }

    public String getExtendedDescription() {
        return ExtendedDescription;
    }

    public String getExtendedDescriptionAlt() {
        return ExtendedDescriptionAlt;
    }

    public String getHeadOfficeItemCode() {
        return headOfficeItemCode;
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

    public int getMaximumAvailable() {
        return maximumAvailable;
    }

    public int getMinimumRequired() {
        return minimumRequired;
    }

    public int getPrice() {
        return Price;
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Copies the 26 parceled data fields from another upsell item. This instance keeps its own
     * dealId, deal counts, headOfficeItemCode, selectedQuantity, categoryName and concessionItems;
     * despite the name, the concessionItems field is not assigned. A null item throws
     * NullPointerException at the first getter call.
     */
    public void setConcessionItems(ConcessionItemsUpsell item) {
        availableForPickupAtCounter = item.isAvailableForPickupAtCounter();
        availableForInSeatDelivery = item.isAvailableForInSeatDelivery();
        recognitionOnly = item.isRecognitionOnly();
        CanGetBarcode = item.isCanGetBarcode();
        Description = item.getDescription();
        DescriptionAlt = item.getDescriptionAlt();
        ExtendedDescription = item.getExtendedDescription();
        ExtendedDescriptionAlt = item.getExtendedDescriptionAlt();
        urlItemGraphic = item.getUrlItemGraphic();
        Id = item.getId();
        // The three capitalized Is... flags take their values from the source's lower-case
        // getters, so after the copy they equal the lower-case flags. For example, a source with
        // availableForInSeatDelivery true and IsAvailableForInSeatDelivery false leaves both
        // fields here true.
        IsAvailableForInSeatDelivery = item.isAvailableForInSeatDelivery();
        IsAvailableForPickupAtCounter = item.isAvailableForPickupAtCounter();
        IsRecognitionOnly = item.isRecognitionOnly();
        ItemClassCode = item.getItemClassCode();
        LoyaltyDiscountCode = item.getLoyaltyDiscountCode();
        Price = item.getPrice();
        RecognitionId = item.getRecognitionId();
        RecognitionMaxQuantity = item.getRecognitionMaxQuantity();
        RecognitionPointsCost = item.getRecognitionPointsCost();
        RecognitionSequenceNumber = item.getRecognitionSequenceNumber();
        RedeemableType = item.getRedeemableType();
        RequiresPickup = item.isRequiresPickup();
        RestrictToLoyalty = item.isRestrictToLoyalty();
        ShippingMethod = item.getShippingMethod();
        VoucherSaleType = item.getVoucherSaleType();
        descriptionExpire = item.getDescriptionExpire();
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        DescriptionAlt = descriptionAlt;
    }

    public void setDescriptionExpire(String descriptionExpire) {
        this.descriptionExpire = descriptionExpire;
    }

    public void setExtendedDescription(String extendedDescription) {
        ExtendedDescription = extendedDescription;
    }

    public void setExtendedDescriptionAlt(String extendedDescriptionAlt) {
        ExtendedDescriptionAlt = extendedDescriptionAlt;
    }

    public void setHeadOfficeItemCode(String headOfficeItemCode) {
        this.headOfficeItemCode = headOfficeItemCode;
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

    public void setMaximumAvailable(int maximumAvailable) {
        this.maximumAvailable = maximumAvailable;
    }

    public void setMinimumRequired(int minimumRequired) {
        this.minimumRequired = minimumRequired;
    }

    public void setPrice(int price) {
        Price = price;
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
     * Stores the value as given; unlike subtractQuantity it does not stop at zero, so a negative
     * count is accepted.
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
     * Takes one off only while the count is above zero: 2 becomes 1, 1 becomes 0, and 0 stays 0,
     * so this method never makes the count negative.
     */
    public void subtractQuantity() {
        selectedQuantity -= selectedQuantity > 0 ? 1 : 0;
    }

    /**
     * Writes the 26 data fields in the order the Parcel constructor reads them, with each boolean
     * as a single byte 1 or 0; any field added here must be read at the same position there.
     * selectedQuantity, categoryName and the deal fields are not written.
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
        dest.writeString(urlItemGraphic);
        dest.writeString(Id);
        dest.writeByte((byte) (IsAvailableForInSeatDelivery ? 1 : 0));
        dest.writeByte((byte) (IsAvailableForPickupAtCounter ? 1 : 0));
        dest.writeByte((byte) (IsRecognitionOnly ? 1 : 0));
        dest.writeString(ItemClassCode);
        dest.writeString(LoyaltyDiscountCode);
        dest.writeInt(Price);
        dest.writeInt(RecognitionId);
        dest.writeInt(RecognitionMaxQuantity);
        dest.writeInt(RecognitionPointsCost);
        dest.writeInt(RecognitionSequenceNumber);
        dest.writeInt(RedeemableType);
        dest.writeByte((byte) (RequiresPickup ? 1 : 0));
        dest.writeByte((byte) (RestrictToLoyalty ? 1 : 0));
        dest.writeString(ShippingMethod);
        dest.writeString(VoucherSaleType);
        dest.writeString(descriptionExpire);
    }
}
