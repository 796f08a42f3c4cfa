/*
 * Holds login credentials and a session id for a member request and lets them pass between
 * components as a Parcelable. One constructor covers a session-only request and another a full
 * login; ReturnMember starts true in both. The parcel carries four values in a fixed order:
 * MemberLogin, MemberPassword, ReturnMember as a byte, and UserSessionId. encInfo is not part of
 * it.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestData implements Parcelable {
    public RequestData() {
    }

    /**
     * Must mirror the order in writeToParcel; the byte reads as true when it is nonzero.
     */
    protected RequestData(Parcel in) {
        MemberLogin = in.readString();
        MemberPassword = in.readString();
        ReturnMember = in.readByte() != 0;
        UserSessionId = in.readString();
    }

    /**
     * Leaves login and password null.
     */
    public RequestData(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel in) {
            return new RequestData(in);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };

    public RequestData(String memberLogin, String memberPassword, String userSessionId) {
        MemberLogin = memberLogin;
        MemberPassword = memberPassword;
        UserSessionId = userSessionId;
    }

    public String getMemberLogin() {
        return MemberLogin;
    }

    public String getMemberPassword() {
        return MemberPassword;
    }

    public boolean isReturnMember() {
        return ReturnMember;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setMemberLogin(String memberLogin) {
        MemberLogin = memberLogin;
    }

    public void setMemberPassword(String memberPassword) {
        MemberPassword = memberPassword;
    }

    public void setReturnMember(boolean returnMember) {
        ReturnMember = returnMember;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    private String MemberLogin;
    private String MemberPassword;
    /**
     * This initializer runs for every public constructor, so ReturnMember stays true unless
     * setReturnMember(false) is called. The Parcel constructor overwrites it with the stored byte.
     */
    private boolean ReturnMember = true;

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }

    public String getEncInfo() {
        return encInfo;
    }

    /**
     * Not written to the parcel, so an instance rebuilt from a parcel has encInfo null.
     */
    private String encInfo;

    private String UserSessionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MemberLogin);
        dest.writeString(MemberPassword);
        dest.writeByte((byte) (ReturnMember ? 1 : 0));
        dest.writeString(UserSessionId);
    }
}
