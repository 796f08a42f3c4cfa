/*
 * Holds one terms and conditions entry as three strings: a section, an optional text and a pdf
 * reference. It is filled through setters after the no-arg constructor or rebuilt from a parcel.
 * Both paths use the field order section, optional text, pdf.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TermsAndConditions implements Parcelable {

    public static final Creator<TermsAndConditions> CREATOR = new Creator<TermsAndConditions>() {
        @Override
        public TermsAndConditions createFromParcel(Parcel in) {
            return new TermsAndConditions(in);
        }

        @Override
        public TermsAndConditions[] newArray(int size) {
            return new TermsAndConditions[size];
        }
    };
    private String section;
    private String textoOpcional;
    private String pdf;

    public TermsAndConditions() {
    }

    /**
     * Reads back field for field what writeToParcel wrote. Changing the order in only one of the
     * two methods would mix up the strings without raising any error.
     */
    protected TermsAndConditions(Parcel in) {
        section = in.readString();
        textoOpcional = in.readString();
        pdf = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPdf() {
        return pdf;
    }

    public String getSection() {
        return section;
    }

    public String getTextoOpcional() {
        return textoOpcional;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTextoOpcional(String textoOpcional) {
        this.textoOpcional = textoOpcional;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(section);
        dest.writeString(textoOpcional);
        dest.writeString(pdf);
    }

}
