/*
 * Holds a member profile received as JSON, with each field bound to a capitalized key through
 * SerializedName, and lets it pass between Android components as a Parcelable. The no-arg
 * constructor seeds four contact strings with empty text. The Parcel constructor rebuilds every
 * field in a fixed order, and writeToParcel writes that same order, so the two must always be
 * edited together. Plain getters and setters expose each field, and the two BalanceType lists are
 * returned and stored by reference rather than copied.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProfileData implements Parcelable {

    /**
     * Gson builds objects through a no-arg constructor when one exists, so a missing key leaves
     * these four fields as empty strings rather than null. The Parcel path does not run this
     * constructor, so values read from a parcel can still be null.
     */
    public ProfileData() {
        middleName = "";
        mobilePhone = "";
        homePhone = "";
        nationalID = "";
    }

    @SerializedName("Address1")
    private String address;

    /**
     * Each entry is parsed into a BalanceType; with no default set, the list is null when the key
     * is absent.
     */
    @SerializedName("BalanceList")
    private ArrayList<BalanceType> balanceList;

    @SerializedName("City")
    private String city;

    @SerializedName("ClubID")
    private String clubID;

    @SerializedName("ClubName")
    private String clubName;

    @SerializedName("DateOfBirth")
    private String dateOfBirth;

    @SerializedName("Email")
    private String email;

    /**
     * Uses the same element type as balanceList but is kept as a separate list, and it is
     * parcelled right after balanceList.
     */
    @SerializedName("ExpiryPointsList")
    private ArrayList<BalanceType> expiryPointsList;

    @SerializedName("FirstName")
    private String firsName;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("HomePhone")
    private String homePhone;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("MaritalStatus")
    private String maritalStatus;

    @SerializedName("MemberId")
    private String memberId;

    @SerializedName("MemberLevelName")
    private String memberLevelName;

    @SerializedName("MiddleName")
    private String middleName;

    @SerializedName("MobilePhone")
    private String mobilePhone;

    @SerializedName("NationalID")
    private String nationalID;

    /**
     * Read as a JSON number; a missing key leaves 0, and the same holds for preferredComplex
     * below.
     */
    @SerializedName("Occupation")
    private int occupation;

    @SerializedName("PreferredComplex")
    private int preferredComplex;

    /**
     * Filled from the WorkZipCode key and exposed through getSecondName and setSecondName; in the
     * parcel it sits between lastName and gender.
     */
    @SerializedName("WorkZipCode")
    private String secondName;

    /**
     * A missing key leaves false; in the parcel it travels as one byte, 1 for true and 0 for
     * false.
     */
    @SerializedName("SendNewsletter")
    private boolean sendNewsletter;

    @SerializedName("State")
    private String state;

    @SerializedName("Suburb")
    private String suburb;

    @SerializedName("UserName")
    private String userName;

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    /**
     * Reads in exactly the sequence writeToParcel writes: the occupation int, twenty-one strings,
     * the newsletter byte, the preferredComplex int, then the two typed lists. Reordering or
     * skipping any read shifts every later value into the wrong field.
     */
    protected ProfileData(Parcel in) {
        occupation = in.readInt();
        userName = in.readString();
        memberId = in.readString();
        fullName = in.readString();
        firsName = in.readString();
        lastName = in.readString();
        secondName = in.readString();
        gender = in.readString();
        maritalStatus = in.readString();
        email = in.readString();
        dateOfBirth = in.readString();
        clubName = in.readString();
        mobilePhone = in.readString();
        homePhone = in.readString();
        middleName = in.readString();
        nationalID = in.readString();
        memberLevelName = in.readString();
        address = in.readString();
        state = in.readString();
        city = in.readString();
        suburb = in.readString();
        clubID = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        sendNewsletter = in.readByte() != 0;
        preferredComplex = in.readInt();
        // Each element is rebuilt through BalanceType.CREATOR; a list that was null when written
        // comes back as null, not as an empty list.
        balanceList = in.createTypedArrayList(BalanceType.CREATOR);
        expiryPointsList = in.createTypedArrayList(BalanceType.CREATOR);

    }

    public String getAddress() {
        return address;
    }


    /**
     * Returns the live list, so changes made by the caller alter this profile.
     */
    public ArrayList<BalanceType> getBalanceList() {
        return balanceList;
    }

    public String getCity() {
        return city;
    }


    public String getClubID() {
        return clubID;
    }

    public String getClubName() {
        return clubName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<BalanceType> getExpiryPointsList() {
        return expiryPointsList;
    }

    public String getFirsName() {
        return firsName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNationalID() {
        return nationalID;
    }

    public int getOccupation() {
        return occupation;
    }

    public int getPreferredComplex() {
        return preferredComplex;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getState() {
        return state;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalanceList(ArrayList<BalanceType> balanceList) {
        this.balanceList = balanceList;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClubID(String clubID) {
        this.clubID = clubID;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }


    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryPointsList(ArrayList<BalanceType> expiryPointsList) {
        this.expiryPointsList = expiryPointsList;
    }

    public void setFirsName(String firsName) {
        this.firsName = firsName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public void setPreferredComplex(int preferredComplex) {
        this.preferredComplex = preferredComplex;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSendNewsletter() {
        return sendNewsletter;
    }

    public void setSendNewsletter(boolean sendNewsletter) {
        this.sendNewsletter = sendNewsletter;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is not consulted, since
     * no nested Parcelable is written with writeParcelable here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(occupation);
        dest.writeString(userName);
        dest.writeString(memberId);
        dest.writeString(fullName);
        dest.writeString(firsName);
        dest.writeString(lastName);
        dest.writeString(secondName);
        dest.writeString(gender);
        dest.writeString(maritalStatus);
        dest.writeString(email);
        dest.writeString(dateOfBirth);
        dest.writeString(clubName);
        dest.writeString(mobilePhone);
        dest.writeString(homePhone);
        dest.writeString(middleName);
        dest.writeString(nationalID);
        dest.writeString(memberLevelName);
        dest.writeString(address);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(suburb);
        dest.writeString(clubID);
        dest.writeByte((byte) (sendNewsletter ? 1 : 0));
        dest.writeInt(preferredComplex);
        // writeTypedList writes a count followed by each element's own writeToParcel output; a
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(balanceList);
        dest.writeTypedList(expiryPointsList);


    }
}
