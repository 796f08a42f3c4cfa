/*
 * Bundles a LoyaltyMember, a user session id, a redirect URL and two consent flags into a
 * Parcelable for passing between Android components. Parcelling writes the member as a nested
 * Parcelable, then the session id, then the newsletter and terms flags as bytes, and the redirect
 * last. The Parcel constructor reads in that same order, which differs from the field declaration
 * order.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateMemberArgs implements Parcelable {
    /**
     * The field shares its name with its type. In LoyaltyMember.class on the unparcel side, the
     * class literal still resolves to the type.
     */
    private LoyaltyMember LoyaltyMember;
    private String UserSessionId;
    private String urlRedirect = "http://booking.example/";
    private boolean SendNewsletter;
    private boolean AcceptTerms;

    public CreateMemberArgs() {
    }

    /**
     * Leaves SendNewsletter at false, and replaces the default redirect with the argument even
     * when the argument is null.
     */
    public CreateMemberArgs(LoyaltyMember loyaltyMember, String userSessionId, boolean acceptTerms, String urlRedirect) {
        LoyaltyMember = loyaltyMember;
        UserSessionId = userSessionId;
        AcceptTerms = acceptTerms;
        this.urlRedirect = urlRedirect;
    }

    public boolean isAcceptTerms() {
        return AcceptTerms;
    }

    public void setAcceptTerms(boolean acceptTerms) {
        AcceptTerms = acceptTerms;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public LoyaltyMember getLoyaltyMember() {
        return LoyaltyMember;
    }

    public void setLoyaltyMember(LoyaltyMember loyaltyMember) {
        LoyaltyMember = loyaltyMember;
    }

    public boolean isSendNewsletter() {
        return SendNewsletter;
    }

    public void setSendNewsletter(boolean sendNewsletter) {
        SendNewsletter = sendNewsletter;
    }

    public String getUrlRedirect() {
        return urlRedirect;
    }

    public void setUrlRedirect(String urlRedirect) {
        this.urlRedirect = urlRedirect;
    }

    protected CreateMemberArgs(Parcel in) {
        // Uses the member class's loader so that readParcelable can find that type's CREATOR when
        // it rebuilds the nested object.
        LoyaltyMember = in.readParcelable(LoyaltyMember.class.getClassLoader());
        UserSessionId = in.readString();
        SendNewsletter = in.readByte() != 0;
        AcceptTerms = in.readByte() != 0;
        urlRedirect = in.readString();
    }

    public static final Creator<CreateMemberArgs> CREATOR = new Creator<CreateMemberArgs>() {
        @Override
        public CreateMemberArgs createFromParcel(Parcel in) {
            return new CreateMemberArgs(in);
        }

        @Override
        public CreateMemberArgs[] newArray(int size) {
            return new CreateMemberArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(LoyaltyMember, flags);
        dest.writeString(UserSessionId);
        dest.writeByte((byte) (SendNewsletter ? 1 : 0));
        dest.writeByte((byte) (AcceptTerms ? 1 : 0));
        dest.writeString(urlRedirect);
    }
}
