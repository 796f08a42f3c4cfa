/*
 * Holds one named tab of concession items with an integer id. It is parceled as the id, then the
 * name, then the typed list of items, and the Parcel constructor reads these three back in that
 * order.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConcessionTabs implements Parcelable {


    private int Id;

    public static final Creator<ConcessionTabs> CREATOR = new Creator<ConcessionTabs>() {
        @Override
        public ConcessionTabs createFromParcel(Parcel in) {
            return new ConcessionTabs(in);
        }

        @Override
        public ConcessionTabs[] newArray(int size) {
            return new ConcessionTabs[size];
        }
    };

    private String Name;
    private ArrayList<ConcessionItems> concessionItems;

    public ConcessionTabs() {
    }

    public ConcessionTabs(int id, String name, ArrayList<ConcessionItems> concessionItems) {
        Id = id;
        Name = name;
        this.concessionItems = concessionItems;
    }

    /**
     * createTypedArrayList rebuilds each element through ConcessionItems.CREATOR; a list written
     * as null comes back null, and an empty one comes back empty.
     */
    protected ConcessionTabs(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        concessionItems = in.createTypedArrayList(ConcessionItems.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this tab.
     */
    public ArrayList<ConcessionItems> getConcessionItems() {
        return concessionItems;
    }

    public String getName() {
        return Name;
    }

    public int getId() {
        return Id;

    }

    public void setConcessionItems(ArrayList<ConcessionItems> concessionItems) {
        this.concessionItems = concessionItems;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeTypedList(concessionItems);
    }
}
