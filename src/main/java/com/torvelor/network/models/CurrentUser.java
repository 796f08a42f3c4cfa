/*
 * Holds the signed-in member's profile and loyalty data as a mutable bean that Gson can fill from
 * JSON and Android can pass between components as a Parcelable. Plain getters and setters expose
 * each field. The protected Parcel constructor and writeToParcel must stay in step: both walk the
 * same 24 fields in the same order with matching types. The CREATOR hands the Parcel to that
 * constructor.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CurrentUser implements Parcelable {

    /**
     * Gson maps the JSON key "MemberIdTagg" to this field; the other fields carry no annotation,
     * so their JSON keys follow the field names and whatever naming the Gson instance applies.
     */
    @SerializedName("MemberIdTagg")
    private String memberIdTag;

    private String mProvincia, mDepartamento, mDistrito, mGender, mUserName, mIdType, mNationalId, mAddress, mDoB;
    private ArrayList<String> preferredComplexList;
    /**
     * A single int choice, kept apart from preferredComplexList; nothing in this class ties the
     * two together.
     */
    private int mPreferredComplex;

    private float mRemainingPoints;
    private int mVisits;
    private String mMemberId, mFirstName, mLastName, mFullName, mInitials, mCardNumber, mHomePhone, mMobileNumber, mEmail, mLoyaltyCategory;

    public CurrentUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel holds no field
     * names; moving or dropping one read shifts every value after it into the wrong field.
     */
    protected CurrentUser(Parcel in) {
        mMemberId       = in.readString();
        mFirstName      = in.readString();
        mLastName       = in.readString();
        mFullName       = in.readString();
        mInitials       = in.readString();
        mCardNumber     = in.readString();
        mMobileNumber   = in.readString();
        mHomePhone      = in.readString();
        mEmail          = in.readString();
        // The two numeric reads sit between string reads, so their types must match writeFloat and
        // writeInt below or every later field reads garbage.
        mRemainingPoints= in.readFloat();
        mVisits         = in.readInt();
        mUserName       = in.readString();
        mIdType         = in.readString();
        mNationalId     = in.readString();
        mAddress        = in.readString();
        mProvincia      = in.readString();
        mDepartamento   = in.readString();
        mDistrito       = in.readString();
        mDoB            = in.readString();
        mPreferredComplex= in.readInt();
        mGender         = in.readString();
        // Pairs with writeStringList; a null list is written as null and comes back as null rather
        // than empty.
        preferredComplexList= in.createStringArrayList();
        mLoyaltyCategory= in.readString();
        memberIdTag     = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a user from a Parcel and newArray to size typed
     * arrays when unparcelling lists of users.
     */
    public static final Creator<CurrentUser> CREATOR = new Creator<CurrentUser>() {
        @Override
        public CurrentUser createFromParcel(Parcel in) {
            return new CurrentUser(in);
        }
        @Override
        public CurrentUser[] newArray(int size) {
            return new CurrentUser[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getDepartamento() {
        return mDepartamento;
    }

    public String getDistrito() {
        return mDistrito;
    }

    public String getDoB() {
        return mDoB;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getGender() {
        return mGender;
    }

    public String getHomePhone() {
        return mHomePhone;
    }

    public String getIdType() {
        return mIdType;
    }

    public String getInitials() {
        return mInitials;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLoyaltyCategory() {
        return mLoyaltyCategory;
    }

    public String getMemberId() {
        return mMemberId;
    }

    public String getMemberIdTag() {
        return memberIdTag;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getNationalId() {
        return mNationalId;
    }

    public int getPreferredComplex() {
        return mPreferredComplex;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this user.
     */
    public ArrayList<String> getPreferredComplexList() {
        return preferredComplexList;
    }

    public String getProvincia() {
        return mProvincia;
    }

    public float getRemainingPoints() {
        return mRemainingPoints;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getVisits() {
        return mVisits;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public void setDepartamento(String departamento) {
        mDepartamento = departamento;
    }

    public void setDistrito(String distrito) {
        mDistrito = distrito;
    }

    public void setDoB(String doB) {
        mDoB = doB;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHomePhone(String homePhone) {
        mHomePhone = homePhone;
    }

    public void setIdType(String idType) {
        mIdType = idType;
    }

    public void setInitials(String initials) {
        mInitials = initials;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setLoyaltyCategory(String loyaltyCategory) {
        mLoyaltyCategory = loyaltyCategory;
    }

    public void setMemberId(String memberId) {
        mMemberId = memberId;
    }

    public void setMemberIdTag(String memberIdTag) {
        this.memberIdTag = memberIdTag;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public void setNationalId(String nationalId) {
        mNationalId = nationalId;
    }

    public void setPreferredComplex(int preferredComplex) {
        mPreferredComplex = preferredComplex;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPreferredComplexList(ArrayList<String> preferredComplexList) {
        this.preferredComplexList = preferredComplexList;
    }

    public void setProvincia(String provincia) {
        mProvincia = provincia;
    }

    public void setRemainingPoints(float remainingPoints) {
        mRemainingPoints = remainingPoints;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setVisits(int visits) {
        mVisits = visits;
    }

    /**
     * Write order is the read order of the Parcel constructor: for example mRemainingPoints is the
     * 10th value written and the 10th read, mVisits the 11th. Adding a field means adding it at
     * the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mMemberId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mFullName);
        dest.writeString(mInitials);
        dest.writeString(mCardNumber);
        dest.writeString(mMobileNumber);
        dest.writeString(mHomePhone);
        dest.writeString(mEmail);
        dest.writeFloat(mRemainingPoints);
        dest.writeInt(mVisits);
        dest.writeString(mUserName);
        dest.writeString(mIdType);
        dest.writeString(mNationalId);
        dest.writeString(mAddress);
        dest.writeString(mProvincia);
        dest.writeString(mDepartamento);
        dest.writeString(mDistrito);
        dest.writeString(mDoB);
        dest.writeInt(mPreferredComplex);
        dest.writeString(mGender);
        dest.writeStringList(preferredComplexList);
        dest.writeString(mLoyaltyCategory);
        dest.writeString(memberIdTag);

    }
}
