/*
 * Describes one concession line: an item id and quantity, the deal that applies to it (definition
 * id, description and price in cents), and a recognition id with its sequence number. The fields
 * are plain values set by the full constructor or the setters. writeToParcel and the Parcel
 * constructor copy them into and out of a Parcel and must keep the same order.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcessionInfo implements Parcelable
{
    String ItemId;
    int Quantity;
    String DealDefinitionId;
    String DealDescription;
    /**
     * The price is held as whole cents in an int, so 1250 stands for 12.50 and no rounding
     * happens.
     */
    int DealPriceCents;
    String RecognitionId;
    int RecognitionSequenceNumber;

    public ConcessionInfo()
    {
    }

    /**
     * Reads string, int, string, string, int, string, int in writeToParcel's order; a Parcel has
     * no field names, so swapping any two reads would put the wrong bytes into a field.
     */
    protected ConcessionInfo(Parcel in)
    {
        ItemId = in.readString();
        Quantity = in.readInt();
        DealDefinitionId = in.readString();
        DealDescription = in.readString();
        DealPriceCents = in.readInt();
        RecognitionId = in.readString();
        RecognitionSequenceNumber = in.readInt();
    }

    /**
     * Sets all seven fields at once; the no-argument constructor leaves the strings null and the
     * numbers 0.
     */
    public ConcessionInfo(String itemId, int quantity, String dealDefinitionId, String dealDescription, int dealPriceCents, String recognitionId, int recognitionSequenceNumber)
    {
        ItemId = itemId;
        Quantity = quantity;
        DealDefinitionId = dealDefinitionId;
        DealDescription = dealDescription;
        DealPriceCents = dealPriceCents;
        RecognitionId = recognitionId;
        RecognitionSequenceNumber = recognitionSequenceNumber;
    }

    public String getItemId()
    {
        return ItemId;
    }

    public int getQuantity()
    {
        return Quantity;
    }

    public String getDealDefinitionId()
    {
        return DealDefinitionId;
    }

    public String getDealDescription()
    {
        return DealDescription;
    }

    public int getDealPriceCents()
    {
        return DealPriceCents;
    }

    public String getRecognitionId()
    {
        return RecognitionId;
    }

    public int getRecognitionSequenceNumber()
    {
        return RecognitionSequenceNumber;
    }

    public void setItemId(String itemId)
    {
        ItemId = itemId;
    }

    public void setQuantity(int quantity)
    {
        Quantity = quantity;
    }

    public void setDealDefinitionId(String dealDefinitionId)
    {
        DealDefinitionId = dealDefinitionId;
    }

    public void setDealDescription(String dealDescription)
    {
        DealDescription = dealDescription;
    }

    public void setDealPriceCents(int dealPriceCents)
    {
        DealPriceCents = dealPriceCents;
    }

    public void setRecognitionId(String recognitionId)
    {
        RecognitionId = recognitionId;
    }

    public void setRecognitionSequenceNumber(int recognitionSequenceNumber)
    {
        RecognitionSequenceNumber = recognitionSequenceNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(ItemId);
        dest.writeInt(Quantity);
        dest.writeString(DealDefinitionId);
        dest.writeString(DealDescription);
        dest.writeInt(DealPriceCents);
        dest.writeString(RecognitionId);
        dest.writeInt(RecognitionSequenceNumber);
    }

    /**
     * Android rebuilds a ConcessionInfo from a Parcel through this static field, which must be
     * named CREATOR; newArray gives an array of nulls of the given size.
     */
    public static final Creator<ConcessionInfo> CREATOR = new Creator<ConcessionInfo>()
    {
        @Override
        public ConcessionInfo createFromParcel(Parcel in)
        {
            return new ConcessionInfo(in);
        }

        @Override
        public ConcessionInfo[] newArray(int size)
        {
            return new ConcessionInfo[size];
        }
    };
}
