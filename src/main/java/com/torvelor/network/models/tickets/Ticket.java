/*
 * Describes a ticket type offered for sale: prices, fees, loyalty and voucher data, an optional
 * bundle of package contents and a local selection counter, all carried across an Android Parcel.
 * Most flags exist twice, as a capitalized Is* field and a lowercase field. The is* getters and
 * setters touch only the lowercase ones, while both sets are parceled. writeToParcel and the
 * Parcel constructor share one fixed field order. The selection counter is changed through
 * setSelectionQuantity, addSelectedTicket and subtractSelectedTicket, and only the last of these
 * stops at zero.
 */
package com.torvelor.network.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Ticket implements Parcelable {
    /**
     * None of the capitalized Is* flags has a getter or setter. Within this class only the Parcel
     * constructor assigns them, and writeToParcel copies them straight through.
     */
    private boolean IsChildOnlyTicket;
    private boolean IsPackageTicket;
    private boolean IsRedemptionTicket;
    private boolean IsComplimentaryTicket;
    private String TicketTypeCode;
    private String AreaCategoryCode;
    private String Description;
    private String DescriptionAlt;
    private String LongDescription;
    private String LongDescriptionAlt;
    private String PriceGroupCode;
    private int PriceInCents;
    private String HeadOfficeGroupingCode;
    private String CinemaId;
    private int DisplaySequence;
    /**
     * A null list stays null across a Parcel: writeStringList marks it as absent and
     * createStringArrayList returns null for that marker.
     */
    private ArrayList<String> SalesChannels;
    private boolean IsAvailableForLoyaltyMembersOnly;
    private boolean IsAvailableAsLoyaltyRecognitionOnly;
    private int LoyaltyQuantityAvailable;
    private int LoyaltyPointsCost;
    private int SurchargeAmount;
    private int TotalTicketFeeAmountInCents;
    private String ThirdPartyMembershipName;
    private boolean IsThirdPartyMemberTicket;
    private int ResalePriceInCents;
    private int MaxServiceFeeInCents;
    private int MinServiceFeeInCents;
    private int QuantityAvailablePerOrder;
    private String ProductCodeForVoucher;
    private String LoyaltyRecognitionId;
    private String voucherId;

    /**
     * These are the lowercase twins of the Is* flags, and the only flags the is* getters and
     * setters reach. The hopk field here and HOPK further down are also separate: getHopk and
     * getHOPK each return their own.
     */
    private boolean packageTicket;
    private boolean availableAsLoyaltyRecognitionOnly;
    private boolean availableForLoyaltyMembersOnly;
    private String hopk;
    private boolean allocatableSeating;
    private boolean redemptionTicket;
    private boolean childOnlyTicket;
    private boolean dynamicallyPriced;
    private boolean thirdPartyMemberTicket;
    private boolean complimentaryTicket;
    private String HOPK;
    private boolean IsAllocatableSeating;
    /**
     * The field has the same name as its type. In this class, PackageContent.class still names the
     * type, since a class literal needs a type name, while PackageContent.getTickets() reads this
     * field.
     */
    private PackageContent PackageContent;
    private boolean IsDynamicallyPriced;

    // Campo Custom para cantidad
    private int selectionQuantity = 0;

    /**
     * Leaves every field at its default: null strings, lists and package content, false flags,
     * zero amounts and a selection of 0.
     */
    public Ticket() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a change in one method must be made at the same position in the other, or every
     * later value shifts. Each boolean is one byte, and any non-zero byte reads as true.
     */
    protected Ticket(Parcel in) {
        packageTicket = in.readByte() != 0;
        availableAsLoyaltyRecognitionOnly = in.readByte() != 0;
        availableForLoyaltyMembersOnly = in.readByte() != 0;
        hopk = in.readString();
        allocatableSeating = in.readByte() != 0;
        redemptionTicket = in.readByte() != 0;
        childOnlyTicket = in.readByte() != 0;
        dynamicallyPriced = in.readByte() != 0;
        thirdPartyMemberTicket = in.readByte() != 0;
        complimentaryTicket = in.readByte() != 0;
        CinemaId = in.readString();
        TicketTypeCode = in.readString();
        AreaCategoryCode = in.readString();
        HeadOfficeGroupingCode = in.readString();
        Description = in.readString();
        DescriptionAlt = in.readString();
        LongDescription = in.readString();
        LongDescriptionAlt = in.readString();
        IsChildOnlyTicket = in.readByte() != 0;
        IsPackageTicket = in.readByte() != 0;
        IsRedemptionTicket = in.readByte() != 0;
        IsComplimentaryTicket = in.readByte() != 0;
        PriceGroupCode = in.readString();
        PriceInCents = in.readInt();
        SalesChannels = in.createStringArrayList();
        ThirdPartyMembershipName = in.readString();
        IsThirdPartyMemberTicket = in.readByte() != 0;
        DisplaySequence = in.readInt();
        SurchargeAmount = in.readInt();
        IsAvailableForLoyaltyMembersOnly = in.readByte() != 0;
        IsAvailableAsLoyaltyRecognitionOnly = in.readByte() != 0;
        LoyaltyQuantityAvailable = in.readInt();
        LoyaltyPointsCost = in.readInt();
        ProductCodeForVoucher = in.readString();
        QuantityAvailablePerOrder = in.readInt();
        IsDynamicallyPriced = in.readByte() != 0;
        TotalTicketFeeAmountInCents = in.readInt();
        HOPK = in.readString();
        MaxServiceFeeInCents = in.readInt();
        MinServiceFeeInCents = in.readInt();
        IsAllocatableSeating = in.readByte() != 0;
        ResalePriceInCents = in.readInt();
        // readParcelable uses PackageContent's class loader to resolve the written class and its
        // CREATOR. It returns null when null was written.
        PackageContent = in.readParcelable(PackageContent.class.getClassLoader());
        LoyaltyRecognitionId = in.readString();
        // The selection count is parceled along with the ticket data, so a chosen quantity
        // survives the trip.
        selectionQuantity = in.readInt();
        voucherId = in.readString();
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    /**
     * Reads the lowercase packageTicket, not IsPackageTicket. A Ticket rebuilt from a Parcel keeps
     * both values exactly as they were written.
     */
    public boolean isPackageTicket() {
        return packageTicket;
    }

    public boolean isAvailableAsLoyaltyRecognitionOnly() {
        return availableAsLoyaltyRecognitionOnly;
    }

    public boolean isAvailableForLoyaltyMembersOnly() {
        return availableForLoyaltyMembersOnly;
    }

    public boolean isRedemptionTicket() {
        return redemptionTicket;
    }

    public boolean isComplimentaryTicket() {
        return complimentaryTicket;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public String getTicketTypeCode() {
        return TicketTypeCode;
    }

    public String getAreaCategoryCode() {
        return AreaCategoryCode;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAlt() {
        return DescriptionAlt;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public String getLongDescriptionAlt() {
        return LongDescriptionAlt;
    }

    public int getPriceInCents() {
        return PriceInCents;
    }

    public String getHeadOfficeGroupingCode() {
        return HeadOfficeGroupingCode;
    }

    public int getDisplaySequence() {
        return DisplaySequence;
    }

    public ArrayList<String> getSalesChannels() {
        return SalesChannels;
    }

    public int getLoyaltyPointsCost() {
        return LoyaltyPointsCost;
    }

    public int getSurchargeAmount() {
        return SurchargeAmount;
    }

    public int getTotalTicketFeeAmountInCents() {
        return TotalTicketFeeAmountInCents;
    }

    public int getResalePriceInCents() {
        return ResalePriceInCents;
    }

    public int getQuantityAvailablePerOrder() {
        return QuantityAvailablePerOrder;
    }

    public String getLoyaltyRecognitionId() {
        return LoyaltyRecognitionId;
    }

    /**
     * Like the other is* getters, this returns the lowercase field and ignores the matching Is*
     * flag.
     */
    public boolean isChildOnlyTicket() {return childOnlyTicket;}

    public boolean isThirdPartyMemberTicket() {return thirdPartyMemberTicket;}

    public String getProductCodeForVoucher() {return ProductCodeForVoucher;}

    public String getThirdPartyMembershipName() {return ThirdPartyMembershipName;}

    public int getLoyaltyQuantityAvailable() {return LoyaltyQuantityAvailable;}

    public int getMaxServiceFeeInCents() {return MaxServiceFeeInCents;}

    public int getMinServiceFeeInCents() {return MinServiceFeeInCents;}

    public String getPriceGroupCode() { return PriceGroupCode; }

    /**
     * Returns dynamicallyPriced. IsDynamicallyPriced is parceled separately and can differ.
     */
    public boolean isDynamicallyPriced() {
        return dynamicallyPriced;
    }

    /**
     * Returns allocatableSeating, independent of IsAllocatableSeating.
     */
    public boolean isAllocatableSeating() {
        return allocatableSeating;
    }

    /**
     * getHOPK and getHopk return two separate fields. Setting one leaves the other unchanged.
     */
    public String getHOPK() {
        return HOPK;
    }

    public String getHopk() {
        return hopk;
    }

    public PackageContent getPackageContent() {
        return PackageContent;
    }

    public String getVoucherId() {
        return voucherId;
    }

    /**
     * Adds getQuantity over the package's ticket entries. For example, entries of 2 and 1 give 3,
     * and a null or empty list gives 0. PackageContent itself must be non-null because it is
     * dereferenced directly, so check hasPackageTickets first when it may be absent.
     */
    public int getPackageTicketsQuantity() {
        int quantity = 0;

        // The isEmpty test only skips the loop; an empty list would add up to 0 anyway.
        if (PackageContent.getTickets() != null && !PackageContent.getTickets().isEmpty()) {
            for (TicketContent ts : PackageContent.getTickets()) {
                quantity += ts.getQuantity();
            }
        }

        return quantity;
    }

    public void setPackageTicket(boolean packageTicket) {
        this.packageTicket = packageTicket;
    }

    /**
     * Sets the lowercase flag read by isAvailableAsLoyaltyRecognitionOnly and leaves
     * IsAvailableAsLoyaltyRecognitionOnly untouched.
     */
    public void setAvailableAsLoyaltyRecognitionOnly(boolean ailableAsLoyaltyRecognitionOnly) {
        this.availableAsLoyaltyRecognitionOnly = ailableAsLoyaltyRecognitionOnly;
    }

    public void setAvailableForLoyaltyMembersOnly(boolean availableForLoyaltyMembersOnly) {
        this.availableForLoyaltyMembersOnly = availableForLoyaltyMembersOnly;
    }

    public void setHopk(String hopk) {
        this.hopk = hopk;
    }

    public void setAllocatableSeating(boolean allocatableSeating) {
        this.allocatableSeating = allocatableSeating;
    }

    public void setRedemptionTicket(boolean redemptionTicket) {
        this.redemptionTicket = redemptionTicket;
    }

    public void setChildOnlyTicket(boolean childOnlyTicket) {
        this.childOnlyTicket = childOnlyTicket;
    }

    public void setDynamicallyPriced(boolean dynamicallyPriced) {
        this.dynamicallyPriced = dynamicallyPriced;
    }

    public void setThirdPartyMemberTicket(boolean thirdPartyMemberTicket) {
        this.thirdPartyMemberTicket = thirdPartyMemberTicket;
    }

    public void setComplimentaryTicket(boolean complimentaryTicket) {
        this.complimentaryTicket = complimentaryTicket;
    }

    /**
     * Writes HOPK only; hopk keeps its own value.
     */
    public void setHOPK(String HOPK) {
        this.HOPK = HOPK;
    }

    public void setPriceGroupCode(String PriceGroupCode) {
        this.PriceGroupCode = PriceGroupCode;
    }

    public void setPriceInCents(int priceInCents) {
        PriceInCents = priceInCents;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public void setDisplaySequence(int displaySequence) {
        DisplaySequence = displaySequence;
    }

    public void setSalesChannels(ArrayList<String> salesChannels) {
        SalesChannels = salesChannels;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        this.TicketTypeCode = ticketTypeCode;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        this.AreaCategoryCode = areaCategoryCode;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setDescriptionAlt(String descriptionAlt) {
        this.DescriptionAlt = descriptionAlt;
    }

    public void setLongDescription(String longDescription) {
        this.LongDescription = longDescription;
    }

    public void setLongDescriptionAlt(String longDescriptionAlt) {
        this.LongDescriptionAlt = longDescriptionAlt;
    }

    public void setTotalTicketFeeAmountInCents(int totalTicketFeeAmountInCents) {
        TotalTicketFeeAmountInCents = totalTicketFeeAmountInCents;
    }

    public void setSurchargeAmount(int surchargeAmount) {
        SurchargeAmount = surchargeAmount;
    }

    public void setLoyaltyPointsCost(int loyaltyPointsCost) {
        LoyaltyPointsCost = loyaltyPointsCost;
    }

    public void setResalePriceInCents(int resalePriceInCents) {
        this.ResalePriceInCents = resalePriceInCents;
    }

    public void setQuantityAvailablePerOrder(int quantityAvailablePerOrder) {
        QuantityAvailablePerOrder = quantityAvailablePerOrder;
    }

    public void setLoyaltyRecognitionId(String loyaltyRecognitionId) {
        LoyaltyRecognitionId = loyaltyRecognitionId;
    }

    public void setProductCodeForVoucher(String productCodeForVoucher) {ProductCodeForVoucher = productCodeForVoucher;}

    public void setLoyaltyQuantityAvailable(int loyaltyQuantityAvailable) {LoyaltyQuantityAvailable = loyaltyQuantityAvailable;}

    public void setThirdPartyMembershipName(String thirdPartyMembershipName) {ThirdPartyMembershipName = thirdPartyMembershipName;}

    public void setMaxServiceFeeInCents(int maxServiceFeeInCents) {MaxServiceFeeInCents = maxServiceFeeInCents;}

    public void setMinServiceFeeInCents(int minServiceFeeInCents) {MinServiceFeeInCents = minServiceFeeInCents;}

    public void setHeadOfficeGroupingCode(String headOfficeGroupingCode) {
        HeadOfficeGroupingCode = headOfficeGroupingCode;
    }

    /**
     * Replaces the whole package. Passing null makes hasPackageTickets return false, and
     * getPackageTicketsQuantity then has no package to read.
     */
    public void setPackageContent(PackageContent packageContent) { this.PackageContent = packageContent; }

    public int getSelectionQuantity() {
        return selectionQuantity;
    }

    /**
     * Accepts any int, including negative values. Only subtractSelectedTicket applies a floor of
     * zero.
     */
    public void setSelectionQuantity(int selectionQuantity) {
        this.selectionQuantity = selectionQuantity;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * Has no upper bound and does not consult QuantityAvailablePerOrder, so any cap is up to the
     * caller.
     */
    public void addSelectedTicket() {
        selectionQuantity++;
    }

    public void subtractSelectedTicket() {
        // Subtracts 1 only while the count is above zero: 2 becomes 1, 1 becomes 0 and 0 stays 0.
        // A negative value set through setSelectionQuantity is left as it is.
        selectionQuantity -= selectionQuantity > 0 ? 1 : 0;
    }

    /**
     * Returns true only when a package exists with at least one ticket entry; concessions alone do
     * not count. Call this before getPackageTicketsQuantity when the package may be null.
     */
    public boolean hasPackageTickets() {
        return PackageContent != null
                && PackageContent.getTickets() != null
                && !PackageContent.getTickets().isEmpty();
    }

    /**
     * Zero means the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire format puts the ten lowercase values first, then the capitalized fields, and ends
     * with selectionQuantity and voucherId. Each boolean is written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (packageTicket ? 1 : 0));
        parcel.writeByte((byte) (availableAsLoyaltyRecognitionOnly ? 1 : 0));
        parcel.writeByte((byte) (availableForLoyaltyMembersOnly ? 1 : 0));
        parcel.writeString(hopk);
        parcel.writeByte((byte) (allocatableSeating ? 1 : 0));
        parcel.writeByte((byte) (redemptionTicket ? 1 : 0));
        parcel.writeByte((byte) (childOnlyTicket ? 1 : 0));
        parcel.writeByte((byte) (dynamicallyPriced ? 1 : 0));
        parcel.writeByte((byte) (thirdPartyMemberTicket ? 1 : 0));
        parcel.writeByte((byte) (complimentaryTicket ? 1 : 0));
        parcel.writeString(CinemaId);
        parcel.writeString(TicketTypeCode);
        parcel.writeString(AreaCategoryCode);
        parcel.writeString(HeadOfficeGroupingCode);
        parcel.writeString(Description);
        parcel.writeString(DescriptionAlt);
        parcel.writeString(LongDescription);
        parcel.writeString(LongDescriptionAlt);
        parcel.writeByte((byte) (IsChildOnlyTicket ? 1 : 0));
        parcel.writeByte((byte) (IsPackageTicket ? 1 : 0));
        parcel.writeByte((byte) (IsRedemptionTicket ? 1 : 0));
        parcel.writeByte((byte) (IsComplimentaryTicket ? 1 : 0));
        parcel.writeString(PriceGroupCode);
        parcel.writeInt(PriceInCents);
        parcel.writeStringList(SalesChannels);
        parcel.writeString(ThirdPartyMembershipName);
        parcel.writeByte((byte) (IsThirdPartyMemberTicket ? 1 : 0));
        parcel.writeInt(DisplaySequence);
        parcel.writeInt(SurchargeAmount);
        parcel.writeByte((byte) (IsAvailableForLoyaltyMembersOnly ? 1 : 0));
        parcel.writeByte((byte) (IsAvailableAsLoyaltyRecognitionOnly ? 1 : 0));
        parcel.writeInt(LoyaltyQuantityAvailable);
        parcel.writeInt(LoyaltyPointsCost);
        parcel.writeString(ProductCodeForVoucher);
        parcel.writeInt(QuantityAvailablePerOrder);
        parcel.writeByte((byte) (IsDynamicallyPriced ? 1 : 0));
        parcel.writeInt(TotalTicketFeeAmountInCents);
        parcel.writeString(HOPK);
        parcel.writeInt(MaxServiceFeeInCents);
        parcel.writeInt(MinServiceFeeInCents);
        parcel.writeByte((byte) (IsAllocatableSeating ? 1 : 0));
        parcel.writeInt(ResalePriceInCents);
        // writeParcelable records the class name ahead of the content, which is why the reader
        // supplies a class loader. A null package is written as null.
        parcel.writeParcelable(PackageContent, i);
        parcel.writeString(LoyaltyRecognitionId);
        parcel.writeInt(selectionQuantity);
        parcel.writeString(voucherId);
    }
}
