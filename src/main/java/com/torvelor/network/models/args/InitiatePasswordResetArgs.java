/*
 * Holds a username, an email address and a nested EmailData for a password-reset request, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor and writeToParcel
 * must stay in step: both move Username, EmailAddress and EmailData in that same order. CREATOR is
 * what the platform calls to rebuild an instance from a parcel.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class InitiatePasswordResetArgs implements Parcelable {

    private String Username;
    private String EmailAddress;
    private EmailData EmailData;
    private String encInfo;

    public InitiatePasswordResetArgs(){
        // The no-argument constructor starts with a fresh EmailData, so callers can fill it in
        // through getEmailData without first creating one.
        EmailData = new EmailData();
    }

    protected InitiatePasswordResetArgs(Parcel in) {
        Username = in.readString();
        EmailAddress = in.readString();
        // EmailData's own class loader is passed so the nested Parcelable's class can be found
        // when the parcel is read in another component.
        EmailData = in.readParcelable(EmailData.class.getClassLoader());
    }

    public static final Creator<InitiatePasswordResetArgs> CREATOR = new Creator<InitiatePasswordResetArgs>() {
        @Override
        public InitiatePasswordResetArgs createFromParcel(Parcel in) {
            return new InitiatePasswordResetArgs(in);
        }

        @Override
        public InitiatePasswordResetArgs[] newArray(int size) {
            return new InitiatePasswordResetArgs[size];
        }
    };

    public InitiatePasswordResetArgs(String username, String emailAddress, EmailData emailData){
        EmailData = emailData;
        Username = username;
        EmailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public String getEncInfo() {
        return encInfo;
    }

    public String getUsername() {
        return Username;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public EmailData getEmailData() {
        return EmailData;
    }

    public void setEmailData(EmailData emailData) {
        EmailData = emailData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Username);
        dest.writeString(EmailAddress);
        dest.writeParcelable(EmailData, flags);
    }
}
