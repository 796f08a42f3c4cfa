/*
 * Holds one ticket as 24 private fields covering type codes, prices, barcode, descriptions,
 * package and loyalty data, promotion numbers and seat position, and moves it between Android
 * components inside a Parcel. Callers build an instance either empty and filled through setters,
 * or all at once through the positional constructor. writeToParcel and the Parcel constructor,
 * used by CREATOR, exchange the 24 values in one shared order with no field names. Nothing in the
 * class checks or derives a value; every getter returns exactly what was stored.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketResponse implements Parcelable {
    /**
     * Until set, text fields are null, int fields 0 and booleans false; a parcel round trip of an
     * empty instance gives back those same values.
     */
    private boolean ticketPackage;
    private String Id;
    private String TicketTypeCode;
    private String TicketTypeHOPK;
    /**
     * Prices and seat indexes are plain ints with no range check anywhere in this class, so
     * negative values pass through the setters and the parcel unchanged.
     */
    private int PriceCents;
    private String Barcode;
    private String SeatData;
    private String Description;
    private String AltDescription;
    private boolean IsTicketPackage;
    private int PackageId;
    private String LoyaltyRecognitionId;
    private int LoyaltyRecognitionSequence;
    private int DiscountPriceCents;
    private int PromotionTicketTypeId;
    private int PromotionInstanceGroupNumber;
    private String SeatNumber;
    private String SeatRowId;
    private boolean SeatIsDeliverable;
    private String SeatAreaCatCode;
    private String SeatAreaNumber;
    private int SeatRowIndex;
    private int SeatColumnIndex;
    private int DealPriceCents;

    /**
     * Leaves all 24 fields at Java defaults, for code that fills the object afterwards through
     * setters.
     */
    public TicketResponse() {
    }

    /**
     * Arguments are positional across 24 parameters: 12 Strings, 9 ints and 3 booleans. Swapping
     * two of the same type, such as seatNumber and seatRowId, compiles and stores each value in
     * the other's field.
     */
    public TicketResponse(boolean ticketPackage,
                          String id,
                          String ticketTypeCode,
                          String ticketTypeHOPK,
                          int priceCents,
                          String barcode,
                          String seatData,
                          String description,
                          String altDescription,
                          boolean isTicketPackage,
                          int packageId,
                          String loyaltyRecognitionId,
                          int loyaltyRecognitionSequence,
                          int discountPriceCents,
                          int promotionTicketTypeId,
                          int promotionInstanceGroupNumber,
                          String seatNumber,
                          String seatRowId,
                          boolean seatIsDeliverable,
                          String seatAreaCatCode,
                          String seatAreaNumber,
                          int seatRowIndex,
                          int seatColumnIndex,
                          int dealPriceCents) {
        // ticketPackage and IsTicketPackage come from separate parameters; they are independent
        // fields and nothing here keeps them equal.
        this.ticketPackage = ticketPackage;
        Id = id;
        TicketTypeCode = ticketTypeCode;
        TicketTypeHOPK = ticketTypeHOPK;
        PriceCents = priceCents;
        Barcode = barcode;
        SeatData = seatData;
        Description = description;
        AltDescription = altDescription;
        IsTicketPackage = isTicketPackage;
        PackageId = packageId;
        LoyaltyRecognitionId = loyaltyRecognitionId;
        LoyaltyRecognitionSequence = loyaltyRecognitionSequence;
        DiscountPriceCents = discountPriceCents;
        PromotionTicketTypeId = promotionTicketTypeId;
        PromotionInstanceGroupNumber = promotionInstanceGroupNumber;
        SeatNumber = seatNumber;
        SeatRowId = seatRowId;
        SeatIsDeliverable = seatIsDeliverable;
        SeatAreaCatCode = seatAreaCatCode;
        SeatAreaNumber = seatAreaNumber;
        SeatRowIndex = seatRowIndex;
        SeatColumnIndex = seatColumnIndex;
        DealPriceCents = dealPriceCents;
    }

    /**
     * Getters return the stored references directly, so a field never set comes back as null, 0 or
     * false.
     */
    public String getAltDescription() {
        return AltDescription;
    }

    public String getBarcode() {
        return Barcode;
    }

    public int getDealPriceCents() {
        return DealPriceCents;
    }

    public String getDescription() {
        return Description;
    }

    public int getDiscountPriceCents() {
        return DiscountPriceCents;
    }

    public String getId() {
        return Id;
    }

    public String getLoyaltyRecognitionId() {
        return LoyaltyRecognitionId;
    }

    public int getLoyaltyRecognitionSequence() {
        return LoyaltyRecognitionSequence;
    }

    public int getPackageId() {
        return PackageId;
    }

    public int getPriceCents() {
        return PriceCents;
    }

    public int getPromotionInstanceGroupNumber() {
        return PromotionInstanceGroupNumber;
    }

    public int getPromotionTicketTypeId() {
        return PromotionTicketTypeId;
    }

    public String getSeatAreaCatCode() {
        return SeatAreaCatCode;
    }

    public String getSeatAreaNumber() {
        return SeatAreaNumber;
    }

    public int getSeatColumnIndex() {
        return SeatColumnIndex;
    }

    public String getSeatData() {
        return SeatData;
    }

    public String getSeatNumber() {
        return SeatNumber;
    }

    public String getSeatRowId() {
        return SeatRowId;
    }

    public int getSeatRowIndex() {
        return SeatRowIndex;
    }

    public String getTicketTypeCode() {
        return TicketTypeCode;
    }

    public String getTicketTypeHOPK() {
        return TicketTypeHOPK;
    }

    public boolean isSeatIsDeliverable() {
        return SeatIsDeliverable;
    }

    /**
     * Reports ticketPackage, the field set by setTicketPackage and by the first positional
     * constructor argument.
     */
    public boolean isTicketPackage() {
        return ticketPackage;
    }

    /**
     * Setters assign without validation, so any null string or int is accepted and later written
     * to the parcel as it is.
     */
    public void setAltDescription(String altDescription) {
        AltDescription = altDescription;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setDealPriceCents(int dealPriceCents) {
        DealPriceCents = dealPriceCents;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscountPriceCents(int discountPriceCents) {
        DiscountPriceCents = discountPriceCents;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLoyaltyRecognitionId(String loyaltyRecognitionId) {
        LoyaltyRecognitionId = loyaltyRecognitionId;
    }

    public void setLoyaltyRecognitionSequence(int loyaltyRecognitionSequence) {
        LoyaltyRecognitionSequence = loyaltyRecognitionSequence;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public void setPriceCents(int priceCents) {
        PriceCents = priceCents;
    }

    public void setPromotionInstanceGroupNumber(int promotionInstanceGroupNumber) {
        PromotionInstanceGroupNumber = promotionInstanceGroupNumber;
    }

    public void setPromotionTicketTypeId(int promotionTicketTypeId) {
        PromotionTicketTypeId = promotionTicketTypeId;
    }

    public void setSeatAreaCatCode(String seatAreaCatCode) {
        SeatAreaCatCode = seatAreaCatCode;
    }

    public void setSeatAreaNumber(String seatAreaNumber) {
        SeatAreaNumber = seatAreaNumber;
    }

    public void setSeatColumnIndex(int seatColumnIndex) {
        SeatColumnIndex = seatColumnIndex;
    }

    public void setSeatData(String seatData) {
        SeatData = seatData;
    }

    public void setSeatIsDeliverable(boolean seatIsDeliverable) {
        SeatIsDeliverable = seatIsDeliverable;
    }

    public void setSeatNumber(String seatNumber) {
        SeatNumber = seatNumber;
    }

    public void setSeatRowId(String seatRowId) {
        SeatRowId = seatRowId;
    }

    public void setSeatRowIndex(int seatRowIndex) {
        SeatRowIndex = seatRowIndex;
    }

    public void setTicketPackage(boolean ticketPackage) {
        this.ticketPackage = ticketPackage;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        TicketTypeCode = ticketTypeCode;
    }

    public void setTicketTypeHOPK(String ticketTypeHOPK) {
        TicketTypeHOPK = ticketTypeHOPK;
    }

    /**
     * Reads the 24 values in exactly the order writeToParcel wrote them: a boolean, three strings,
     * an int, four strings, a boolean, an int, a string, four ints, two strings, a boolean, two
     * strings and three ints. Each boolean is one byte, and any nonzero byte means true.
     */
    protected TicketResponse(Parcel in) {
        ticketPackage = in.readByte() != 0;
        Id = in.readString();
        TicketTypeCode = in.readString();
        TicketTypeHOPK = in.readString();
        PriceCents = in.readInt();
        Barcode = in.readString();
        SeatData = in.readString();
        Description = in.readString();
        AltDescription = in.readString();
        IsTicketPackage = in.readByte() != 0;
        PackageId = in.readInt();
        LoyaltyRecognitionId = in.readString();
        LoyaltyRecognitionSequence = in.readInt();
        DiscountPriceCents = in.readInt();
        PromotionTicketTypeId = in.readInt();
        PromotionInstanceGroupNumber = in.readInt();
        SeatNumber = in.readString();
        SeatRowId = in.readString();
        SeatIsDeliverable = in.readByte() != 0;
        SeatAreaCatCode = in.readString();
        SeatAreaNumber = in.readString();
        SeatRowIndex = in.readInt();
        SeatColumnIndex = in.readInt();
        DealPriceCents = in.readInt();
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field needs a write here and a read at the same position in the Parcel constructor.
     * If PriceCents were dropped here only, the reader would take the start of Barcode as that
     * int, and every later field would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ticketPackage ? 1 : 0));
        dest.writeString(Id);
        dest.writeString(TicketTypeCode);
        dest.writeString(TicketTypeHOPK);
        dest.writeInt(PriceCents);
        dest.writeString(Barcode);
        dest.writeString(SeatData);
        dest.writeString(Description);
        dest.writeString(AltDescription);
        dest.writeByte((byte) (IsTicketPackage ? 1 : 0));
        dest.writeInt(PackageId);
        dest.writeString(LoyaltyRecognitionId);
        dest.writeInt(LoyaltyRecognitionSequence);
        dest.writeInt(DiscountPriceCents);
        dest.writeInt(PromotionTicketTypeId);
        dest.writeInt(PromotionInstanceGroupNumber);
        dest.writeString(SeatNumber);
        dest.writeString(SeatRowId);
        dest.writeByte((byte) (SeatIsDeliverable ? 1 : 0));
        dest.writeString(SeatAreaCatCode);
        dest.writeString(SeatAreaNumber);
        dest.writeInt(SeatRowIndex);
        dest.writeInt(SeatColumnIndex);
        dest.writeInt(DealPriceCents);
    }

    /**
     * Android finds this public static field by name and calls createFromParcel, which delegates
     * to the Parcel constructor; newArray allocates a typed array of the requested size.
     */
    public static final Creator<TicketResponse> CREATOR = new Creator<TicketResponse>() {
        @Override
        public TicketResponse createFromParcel(Parcel in) {
            return new TicketResponse(in);
        }

        @Override
        public TicketResponse[] newArray(int size) {
            return new TicketResponse[size];
        }
    };
}
