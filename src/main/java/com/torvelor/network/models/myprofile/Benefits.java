/*
 * Holds one benefit entry as Gson decodes it, including a nested PricingStructure object, and
 * parcels itself together with that nested object. The parcel order is an int, five strings, two
 * boolean bytes, an int, then the nested PricingStructure. This differs from the declaration
 * order, and the Parcel constructor must mirror writeToParcel step by step. PricingStructure
 * carries a single int and goes through writeParcelable, so its own CREATOR rebuilds it on read.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Benefits implements Parcelable {


    @SerializedName("BalanceTypeID")
    private int balanceTypeId;
    @SerializedName("Description")
    private String description;
    /**
     * The field and its accessors are spelled sescriptionAlt, while Gson binds it through the
     * "DescriptionAlt" annotation. The field can be renamed without changing the JSON mapping as
     * long as the annotation stays.
     */
    @SerializedName("DescriptionAlt")
    private String sescriptionAlt;
    /**
     * Gson binds the "DisplayItem" key here; setDisplayItem and isDisplayItem wrap the field.
     */
    @SerializedName("DisplayItem")
    private boolean isDisplayItem;
    @SerializedName("LatestDateAvail")
    private String latestDateAvail;
    @SerializedName("MessageText")
    private String messageText;
    @SerializedName("Name")
    private String name;
    /**
     * Nested JSON object. If the payload omits it, the field stays null, and null survives the
     * parcel round trip because writeParcelable writes a null marker that readParcelable turns
     * back into null.
     */
    @SerializedName("PricingStructure")
    private PricingStructure pricingStructure;
    @SerializedName("QtyEarned")
    private int qtyEarned;
    @SerializedName("IsManuallySelected")
    private boolean isManuallySelected;


    public Benefits() {
    }

    /**
     * Fields must be read in writeToParcel's order, not in declaration order. Each boolean comes
     * back from one byte, where any nonzero byte reads as true. PricingStructure is read last with
     * its class loader so that its CREATOR can be found.
     */
    protected Benefits(Parcel in) {
        balanceTypeId = in.readInt();
        description  = in.readString();
        sescriptionAlt  = in.readString();
        latestDateAvail = in.readString();
        messageText = in.readString();
        name = in.readString();
        isDisplayItem = in.readByte() != 0;
        isManuallySelected = in.readByte() != 0;
        qtyEarned = in.readInt();
        pricingStructure = in.readParcelable(PricingStructure.class.getClassLoader());
    }

    public static final Creator<Benefits> CREATOR = new Creator<Benefits>() {
        @Override
        public Benefits createFromParcel(Parcel in) {
            return new Benefits(in);
        }

        @Override
        public Benefits[] newArray(int size) {
            return new Benefits[size];
        }
    };

    public int getBalanceTypeId() {
        return balanceTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getLatestDateAvail() {
        return latestDateAvail;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getName() {
        return name;
    }

    public PricingStructure getPricingStructure() {
        return pricingStructure;
    }

    public int getQtyEarned() {
        return qtyEarned;
    }

    public String getSescriptionAlt() {
        return sescriptionAlt;
    }

    public boolean isDisplayItem() {
        return isDisplayItem;
    }

    public boolean isManuallySelected() {
        return isManuallySelected;
    }

    public void setBalanceTypeId(int balanceTypeId) {
        this.balanceTypeId = balanceTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayItem(boolean displayItem) {
        isDisplayItem = displayItem;
    }

    public void setLatestDateAvail(String latestDateAvail) {
        this.latestDateAvail = latestDateAvail;
    }

    public void setManuallySelected(boolean manuallySelected) {
        isManuallySelected = manuallySelected;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricingStructure(PricingStructure pricingStructure) {
        this.pricingStructure = pricingStructure;
    }

    public void setQtyEarned(int qtyEarned) {
        this.qtyEarned = qtyEarned;
    }

    public void setSescriptionAlt(String sescriptionAlt) {
        this.sescriptionAlt = sescriptionAlt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balanceTypeId);
        dest.writeString(description);
        dest.writeString(sescriptionAlt);
        dest.writeString(latestDateAvail);
        dest.writeString(messageText);
        dest.writeString(name);
        // Booleans are written as the bytes 1 or 0. For example, isDisplayItem true and
        // isManuallySelected false write 1 then 0, which the constructor reads back as true and
        // false.
        dest.writeByte((byte) (isDisplayItem ? 1 : 0));
        dest.writeByte((byte) (isManuallySelected ? 1 : 0));
        dest.writeInt(qtyEarned);
        // Written last, passing flags on; PricingStructure's writeToParcel then writes only
        // priceToUse.
        dest.writeParcelable(pricingStructure, flags);
    }

    /**
     * Nested holder for the "PriceToUse" int. Its parcel is a single int, so its constructor and
     * writeToParcel stay in step trivially.
     */
    public static class PricingStructure implements Parcelable{

        @SerializedName("PriceToUse")
         private int priceToUse;

        public PricingStructure() {
        }

        protected PricingStructure(Parcel in) {
            priceToUse = in.readInt();
        }

        public static final Creator<PricingStructure> CREATOR = new Creator<PricingStructure>() {
            @Override
            public PricingStructure createFromParcel(Parcel in) {
                return new PricingStructure(in);
            }

            @Override
            public PricingStructure[] newArray(int size) {
                return new PricingStructure[size];
            }
        };

        public int getPriceToUse() {
            return priceToUse;
        }

        public void setPriceToUse(int priceToUse) {
            this.priceToUse = priceToUse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(priceToUse);
        }
    }
}
