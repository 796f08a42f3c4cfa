/*
 * Groups deals under one code and carries them between Android components as a Parcelable, writing
 * the code first and then the deal list.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConcessionUpsell implements Parcelable {


    public static final Creator<ConcessionUpsell> CREATOR = new Creator<ConcessionUpsell>() {
        @Override
        public ConcessionUpsell createFromParcel(Parcel in) {
            return new ConcessionUpsell(in);
        }

        @Override
        public ConcessionUpsell[] newArray(int size) {
            return new ConcessionUpsell[size];
        }
    };
    private String code;
    private ArrayList<Deals> deals;

    /**
     * The only constructor shown. It reads the code first and then rebuilds the Deals list through
     * Deals.CREATOR, matching the write order in writeToParcel; a list written as null is read
     * back as null.
     */
    protected ConcessionUpsell(Parcel in) {
        code = in.readString();
        deals = in.createTypedArrayList(Deals.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<Deals> getDeals() {
        return deals;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeals(ArrayList<Deals> deals) {
        this.deals = deals;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeTypedList(deals);
    }

}
