/*
 * Holds settings for account e-mails as a Parcelable: a language flag, two ticketing URLs and a
 * customer language tag. The defaults apply when the no-argument constructor is used, and the
 * three-argument constructor replaces the flag and both URLs. The fields travel through the parcel
 * in a fixed order, the flag byte first and then the three strings, and the Parcel constructor
 * must read them back the same way.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailData implements Parcelable {

    /**
     * Defaults to true here, whereas a plain boolean field would start false.
     */
    private boolean IsAltLang = true;
    private String InternetTicketingResetPasswordUrlFormat = "http://tickets.example/";
    private String InternetTicketingHomeUrl = "http://tickets.example/";
    /**
     * Neither constructor sets this field, so it stays null until setCustomerLanguageTag is
     * called.
     */
    private String CustomerLanguageTag;

    public EmailData() {
    }

    public EmailData(boolean isAltLang, String internetTicketingResetPasswordUrlFormat, String internetTicketingHomeUrl) {
        IsAltLang = isAltLang;
        InternetTicketingResetPasswordUrlFormat = internetTicketingResetPasswordUrlFormat;
        InternetTicketingHomeUrl = internetTicketingHomeUrl;
    }

    public boolean isAltLang() {
        return IsAltLang;
    }

    public void setAltLang(boolean altLang) {
        IsAltLang = altLang;
    }

    public String getInternetTicketingResetPasswordUrlFormat() {
        return InternetTicketingResetPasswordUrlFormat;
    }

    public void setInternetTicketingResetPasswordUrlFormat(String internetTicketingResetPasswordUrlFormat) {
        InternetTicketingResetPasswordUrlFormat = internetTicketingResetPasswordUrlFormat;
    }

    public String getInternetTicketingHomeUrl() {
        return InternetTicketingHomeUrl;
    }

    public void setInternetTicketingHomeUrl(String internetTicketingHomeUrl) {
        InternetTicketingHomeUrl = internetTicketingHomeUrl;
    }

    public String getCustomerLanguageTag() {
        return CustomerLanguageTag;
    }

    public void setCustomerLanguageTag(String customerLanguageTag) {
        CustomerLanguageTag = customerLanguageTag;
    }

    /**
     * The field initialisers run first and then every field is overwritten from the parcel, so a
     * declared default survives only if it was the value written.
     */
    protected EmailData(Parcel in) {
        IsAltLang = in.readByte() != 0;
        InternetTicketingResetPasswordUrlFormat = in.readString();
        InternetTicketingHomeUrl = in.readString();
        CustomerLanguageTag = in.readString();
    }

    public static final Creator<EmailData> CREATOR = new Creator<EmailData>() {
        @Override
        public EmailData createFromParcel(Parcel in) {
            return new EmailData(in);
        }

        @Override
        public EmailData[] newArray(int size) {
            return new EmailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (IsAltLang ? 1 : 0));
        dest.writeString(InternetTicketingResetPasswordUrlFormat);
        dest.writeString(InternetTicketingHomeUrl);
        dest.writeString(CustomerLanguageTag);
    }
}
