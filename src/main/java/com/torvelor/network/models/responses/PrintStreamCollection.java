/*
 * Pairs a print stream string with an int document type and parcels them in that order, string
 * first and then int.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintStreamCollection implements Parcelable {

    public static final Parcelable.Creator<PrintStreamCollection> CREATOR = new Parcelable.Creator<PrintStreamCollection>() {
        @Override
        public PrintStreamCollection createFromParcel(Parcel source) {
            return new PrintStreamCollection(source);
        }

        @Override
        public PrintStreamCollection[] newArray(int size) {
            return new PrintStreamCollection[size];
        }
    };
    private String PrintStream;
    /**
     * A plain int with no values defined or checked in this class, so any int round-trips
     * unchanged.
     */
    private int PrintDocType;

    public PrintStreamCollection() {
    }

    /**
     * Must read the string before the int, mirroring writeToParcel; swapping the two reads would
     * misread both fields.
     */
    protected PrintStreamCollection(Parcel in) {
        this.PrintStream = in.readString();
        this.PrintDocType = in.readInt();
    }

    public PrintStreamCollection(String printStream, int printDocType) {
        PrintStream = printStream;
        PrintDocType = printDocType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPrintDocType() {
        return PrintDocType;
    }

    public String getPrintStream() {
        return PrintStream;
    }

    public void setPrintDocType(int printDocType) {
        PrintDocType = printDocType;
    }

    public void setPrintStream(String printStream) {
        PrintStream = printStream;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null stream is allowed and reads back as null.
        dest.writeString(this.PrintStream);
        dest.writeInt(this.PrintDocType);
    }
}
