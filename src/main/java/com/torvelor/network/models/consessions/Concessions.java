/*
 * Wraps a server response: BaseResponseObject handles the status and message, and this class adds
 * the list of concession tabs and carries both as a Parcelable.
 */
package com.torvelor.network.models.consessions;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.BaseResponseObject;

import java.util.ArrayList;

public class Concessions extends BaseResponseObject {


    public static final Creator<Concessions> CREATOR = new Creator<Concessions>() {
        @Override
        public Concessions createFromParcel(Parcel in) {
            return new Concessions(in);
        }

        @Override
        public Concessions[] newArray(int size) {
            return new Concessions[size];
        }
    };
    ArrayList<ConcessionTabs> concessionTabs;

    public Concessions() {
    }

    /**
     * super(in) must run first so the parent's fields are read before the tab list, matching
     * writeToParcel, which writes the list after super.writeToParcel.
     */
    protected Concessions(Parcel in) {
        super(in);
        concessionTabs = in.createTypedArrayList(ConcessionTabs.CREATOR);
    }

    public Concessions(String status, String message, ArrayList<ConcessionTabs> concessionTabs) {
        super(status, message);

        this.concessionTabs = concessionTabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ConcessionTabs> getConcessionTabs() {
        return concessionTabs;
    }

    public void setConcessionTabs(ArrayList<ConcessionTabs> concessionTabs) {
        this.concessionTabs = concessionTabs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first. Moving this call after the list would make the Parcel
        // constructor read the tabs from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(concessionTabs);
    }
}
