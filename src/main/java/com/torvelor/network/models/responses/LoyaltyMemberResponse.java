/*
 * Carries a member record (identity, contact details, address, preference flags, membership level
 * and balance lists) as a mutable bean and lets it travel between Android components as a
 * Parcelable. Values come in three ways: the no-argument constructor followed by setters, the
 * 45-argument constructor, or CREATOR rebuilding a copy from a Parcel. The @SerializedName
 * annotation on the tag field shows that Gson also maps this class from JSON. writeToParcel and
 * the Parcel constructor share one fixed field order, so the two must be edited together.
 * BalanceList and ExpiryPointsList entries are parcelled through their own CREATORs, so those
 * types must stay Parcelable.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The class does no validation and derives nothing. Every setter stores its argument as given,
 * including null, and FullName is never rebuilt when FirstName or LastName change.
 */
public class LoyaltyMemberResponse implements Parcelable {
    private String MemberId;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String CardNumber;
    private String MobilePhone;
    private String HomePhone;
    private String Email;
    private String ClubID;
    private String UserName;
    private String Password;
    private String MiddleName;
    private String Address1;
    private String State;
    private String City;
    private String ZipCode;
    /**
     * Primitive boolean and int fields like this one can never be null. An instance that never had
     * them set carries false or 0, and the parcel always writes a concrete value for them.
     */
    private boolean SendNewsletter;
    private int EducationLevel;
    private int HouseHoldInCome;
    private int PersonsInHousehold;
    private String DateOfBirth;
    private String Status;
    private String Suburb;
    private String Gender;
    private int PickupComplex;
    private int PreferredComplex;
    private String ClubName;
    private boolean ContactByThirdParty;
    private String ExpireDate;
    private boolean WishToReceiveSMS;
    private String WorkZipCode;
    private int Occupation;
    private String MaritalStatus;
    private String Pin;
    private String MemberLevelId;
    private String MemberLevelName;
    private String LoyaltySessionExpiry;
    private boolean GiftCard;
    private int GiftCardBalance;
    private boolean MembershipActivated;
    private String ExternalID;
    private String NationalID;
    private boolean IsAnonymous;
    private String MemberLanguageIETFCode;
    /**
     * BalanceList must implement Parcelable and expose a CREATOR, because writeToParcel and the
     * Parcel constructor pass this list through it. The field itself may be null.
     */
    private ArrayList<BalanceList> balanceList;
    /**
     * This plain string list is parcelled with writeStringList and read back with
     * createStringArrayList. It is separate from the int PreferredComplex, and neither is updated
     * from the other.
     */
    private ArrayList<String> PreferredComplexList;
    /**
     * Like balanceList, its element type is parcelled through its own CREATOR, so the receiving
     * side gets newly built element objects.
     */
    private ArrayList<ExpiryPointsList> expiryPointsList;
    /**
     * Gson reads and writes this field under the JSON key MemberIdTagg rather than its Java name.
     * Renaming the field leaves the mapping intact, but changing the annotation string breaks it.
     */
    @SerializedName("MemberIdTagg")
    private String  memberIdTag;

    /**
     * Leaves every reference field null, every int 0 and every boolean false, for callers to fill
     * through setters.
     */
    public LoyaltyMemberResponse() {
    }

    /**
     * Rebuilds an instance by reading 48 values in exactly the order writeToParcel wrote them.
     * Parcel values carry no names, so adding, removing or reordering a read without the matching
     * write shifts every later value into the wrong field or fails on a type mismatch.
     */
    protected LoyaltyMemberResponse(Parcel in) {
        MemberId = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        FullName = in.readString();
        CardNumber = in.readString();
        MobilePhone = in.readString();
        HomePhone = in.readString();
        Email = in.readString();
        ClubID = in.readString();
        UserName = in.readString();
        Password = in.readString();
        MiddleName = in.readString();
        Address1 = in.readString();
        State = in.readString();
        City = in.readString();
        ZipCode = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        SendNewsletter = in.readByte() != 0;
        EducationLevel = in.readInt();
        HouseHoldInCome = in.readInt();
        PersonsInHousehold = in.readInt();
        DateOfBirth = in.readString();
        Status = in.readString();
        Suburb = in.readString();
        Gender = in.readString();
        PickupComplex = in.readInt();
        PreferredComplex = in.readInt();
        ClubName = in.readString();
        ContactByThirdParty = in.readByte() != 0;
        ExpireDate = in.readString();
        WishToReceiveSMS = in.readByte() != 0;
        WorkZipCode = in.readString();
        Occupation = in.readInt();
        MaritalStatus = in.readString();
        Pin = in.readString();
        MemberLevelId = in.readString();
        MemberLevelName = in.readString();
        LoyaltySessionExpiry = in.readString();
        GiftCard = in.readByte() != 0;
        GiftCardBalance = in.readInt();
        MembershipActivated = in.readByte() != 0;
        ExternalID = in.readString();
        NationalID = in.readString();
        IsAnonymous = in.readByte() != 0;
        MemberLanguageIETFCode = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null balanceList
        // survives the round trip as null, not as an empty list.
        balanceList = in.createTypedArrayList(BalanceList.CREATOR);
        PreferredComplexList = in.createStringArrayList();
        expiryPointsList = in.createTypedArrayList(ExpiryPointsList.CREATOR);
        // This is read last because writeToParcel writes it last. New fields appended at the end
        // of both methods keep the existing order intact.
        memberIdTag = in.readString();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR. The platform and helpers
     * such as createTypedArrayList use it to rebuild single instances and arrays.
     */
    public static final Creator<LoyaltyMemberResponse> CREATOR = new Creator<LoyaltyMemberResponse>() {
        @Override
        public LoyaltyMemberResponse createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes values from the
            // parcel's current read position onward.
            return new LoyaltyMemberResponse(in);
        }

        @Override
        public LoyaltyMemberResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new LoyaltyMemberResponse[size];
        }
    };

    /**
     * Sets 45 of the 48 fields. PreferredComplexList, expiryPointsList and memberIdTag are not
     * parameters, so they stay null until their setters run. Many adjacent parameters share a
     * type, so the compiler cannot catch two of them passed in swapped order.
     */
    public LoyaltyMemberResponse(String memberId, String firstName, String lastName, String fullName, String cardNumber,
                                 String mobilePhone, String homePhone, String email, String clubID, String userName,
                                 String password, String middleName, String address1, String state, String city,
                                 String zipCode, boolean sendNewsletter, int educationLevel, int houseHoldInCome,
                                 int personsInHousehold, String dateOfBirth, String status, String suburb, String gender,
                                 int pickupComplex, int preferredComplex, String clubName, boolean contactByThirdParty,
                                 String expireDate, boolean wishToReceiveSMS, String workZipCode, int occupation,
                                 String maritalStatus, String pin, String memberLevelId, String memberLevelName,
                                 String loyaltySessionExpiry, boolean giftCard, int giftCardBalance, boolean membershipActivated,
                                 String externalID, String nationalID, boolean anonymous, String memberLanguageIETFCode,
                                 ArrayList<BalanceList> balanceList) {
        MemberId = memberId;
        FirstName = firstName;
        LastName = lastName;
        FullName = fullName;
        CardNumber = cardNumber;
        MobilePhone = mobilePhone;
        HomePhone = homePhone;
        Email = email;
        ClubID = clubID;
        UserName = userName;
        Password = password;
        MiddleName = middleName;
        Address1 = address1;
        State = state;
        City = city;
        ZipCode = zipCode;
        SendNewsletter = sendNewsletter;
        EducationLevel = educationLevel;
        HouseHoldInCome = houseHoldInCome;
        PersonsInHousehold = personsInHousehold;
        DateOfBirth = dateOfBirth;
        Status = status;
        Suburb = suburb;
        Gender = gender;
        PickupComplex = pickupComplex;
        PreferredComplex = preferredComplex;
        ClubName = clubName;
        ContactByThirdParty = contactByThirdParty;
        ExpireDate = expireDate;
        WishToReceiveSMS = wishToReceiveSMS;
        WorkZipCode = workZipCode;
        Occupation = occupation;
        MaritalStatus = maritalStatus;
        Pin = pin;
        MemberLevelId = memberLevelId;
        MemberLevelName = memberLevelName;
        LoyaltySessionExpiry = loyaltySessionExpiry;
        GiftCard = giftCard;
        GiftCardBalance = giftCardBalance;
        MembershipActivated = membershipActivated;
        ExternalID = externalID;
        NationalID = nationalID;
        // The parameter named anonymous feeds the IsAnonymous field.
        IsAnonymous = anonymous;
        MemberLanguageIETFCode = memberLanguageIETFCode;
        // Stores the caller's list reference itself, so later changes to that list show through
        // this object.
        this.balanceList = balanceList;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 48 fields in the fixed order the Parcel constructor reads them. The flags
     * argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(MemberId);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(FullName);
        parcel.writeString(CardNumber);
        parcel.writeString(MobilePhone);
        parcel.writeString(HomePhone);
        parcel.writeString(Email);
        parcel.writeString(ClubID);
        parcel.writeString(UserName);
        parcel.writeString(Password);
        parcel.writeString(MiddleName);
        parcel.writeString(Address1);
        parcel.writeString(State);
        parcel.writeString(City);
        parcel.writeString(ZipCode);
        // A boolean becomes byte 1 for true and 0 for false, which the != 0 test on read turns
        // back into the same value.
        parcel.writeByte((byte) (SendNewsletter ? 1 : 0));
        parcel.writeInt(EducationLevel);
        parcel.writeInt(HouseHoldInCome);
        parcel.writeInt(PersonsInHousehold);
        parcel.writeString(DateOfBirth);
        parcel.writeString(Status);
        parcel.writeString(Suburb);
        parcel.writeString(Gender);
        parcel.writeInt(PickupComplex);
        parcel.writeInt(PreferredComplex);
        parcel.writeString(ClubName);
        parcel.writeByte((byte) (ContactByThirdParty ? 1 : 0));
        parcel.writeString(ExpireDate);
        parcel.writeByte((byte) (WishToReceiveSMS ? 1 : 0));
        parcel.writeString(WorkZipCode);
        parcel.writeInt(Occupation);
        parcel.writeString(MaritalStatus);
        parcel.writeString(Pin);
        parcel.writeString(MemberLevelId);
        parcel.writeString(MemberLevelName);
        parcel.writeString(LoyaltySessionExpiry);
        parcel.writeByte((byte) (GiftCard ? 1 : 0));
        parcel.writeInt(GiftCardBalance);
        parcel.writeByte((byte) (MembershipActivated ? 1 : 0));
        parcel.writeString(ExternalID);
        parcel.writeString(NationalID);
        parcel.writeByte((byte) (IsAnonymous ? 1 : 0));
        parcel.writeString(MemberLanguageIETFCode);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null. Otherwise it writes a count followed by each element's own parcelled fields.
        parcel.writeTypedList(balanceList);
        parcel.writeStringList(PreferredComplexList);
        parcel.writeTypedList(expiryPointsList);
        // memberIdTag goes last, matching the final read in the Parcel constructor.
        parcel.writeString(memberIdTag);
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getClubID() {
        return ClubID;
    }

    public void setClubID(String clubID) {
        ClubID = clubID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public boolean isSendNewsletter() {
        return SendNewsletter;
    }

    public void setSendNewsletter(boolean sendNewsletter) {
        SendNewsletter = sendNewsletter;
    }

    public int getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(int educationLevel) {
        EducationLevel = educationLevel;
    }

    public int getHouseHoldInCome() {
        return HouseHoldInCome;
    }

    public void setHouseHoldInCome(int houseHoldInCome) {
        HouseHoldInCome = houseHoldInCome;
    }

    public int getPersonsInHousehold() {
        return PersonsInHousehold;
    }

    public void setPersonsInHousehold(int personsInHousehold) {
        PersonsInHousehold = personsInHousehold;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSuburb() {
        return Suburb;
    }

    public void setSuburb(String suburb) {
        Suburb = suburb;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public int getPickupComplex() {
        return PickupComplex;
    }

    public void setPickupComplex(int pickupComplex) {
        PickupComplex = pickupComplex;
    }

    public int getPreferredComplex() {
        return PreferredComplex;
    }

    public void setPreferredComplex(int preferredComplex) {
        PreferredComplex = preferredComplex;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public boolean isContactByThirdParty() {
        return ContactByThirdParty;
    }

    public void setContactByThirdParty(boolean contactByThirdParty) {
        ContactByThirdParty = contactByThirdParty;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public boolean isWishToReceiveSMS() {
        return WishToReceiveSMS;
    }

    public void setWishToReceiveSMS(boolean wishToReceiveSMS) {
        WishToReceiveSMS = wishToReceiveSMS;
    }

    public String getWorkZipCode() {
        return WorkZipCode;
    }

    public void setWorkZipCode(String workZipCode) {
        WorkZipCode = workZipCode;
    }

    public int getOccupation() {
        return Occupation;
    }

    public void setOccupation(int occupation) {
        Occupation = occupation;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getMemberLevelId() {
        return MemberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        MemberLevelId = memberLevelId;
    }

    public String getMemberLevelName() {
        return MemberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        MemberLevelName = memberLevelName;
    }

    public String getLoyaltySessionExpiry() {
        return LoyaltySessionExpiry;
    }

    public void setLoyaltySessionExpiry(String loyaltySessionExpiry) {
        LoyaltySessionExpiry = loyaltySessionExpiry;
    }

    public boolean isGiftCard() {
        return GiftCard;
    }

    public void setGiftCard(boolean giftCard) {
        GiftCard = giftCard;
    }

    /**
     * Returns the balance as the whole int stored, with no conversion or rounding.
     */
    public int getGiftCardBalance() {
        return GiftCardBalance;
    }

    public void setGiftCardBalance(int giftCardBalance) {
        GiftCardBalance = giftCardBalance;
    }

    public boolean isMembershipActivated() {
        return MembershipActivated;
    }

    public void setMembershipActivated(boolean membershipActivated) {
        MembershipActivated = membershipActivated;
    }

    public String getExternalID() {
        return ExternalID;
    }

    public void setExternalID(String externalID) {
        ExternalID = externalID;
    }

    public String getNationalID() {
        return NationalID;
    }

    public void setNationalID(String nationalID) {
        NationalID = nationalID;
    }

    /**
     * The getter and setter drop the Is prefix of the IsAnonymous field. Gson maps by field name,
     * not by accessor name, so renaming these methods does not change the JSON mapping.
     */
    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    public String getMemberLanguageIETFCode() {
        return MemberLanguageIETFCode;
    }

    public void setMemberLanguageIETFCode(String memberLanguageIETFCode) {
        MemberLanguageIETFCode = memberLanguageIETFCode;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null. Callers that modify the
     * returned list change this object's data.
     */
    public ArrayList<BalanceList> getBalanceList() {
        return balanceList;
    }

    /**
     * Keeps the given reference. Passing null clears the list, and it is then parcelled as null.
     */
    public void setBalanceList(ArrayList<BalanceList> balanceList) {
        this.balanceList = balanceList;
    }

    /**
     * May return null, in particular after the 45-argument constructor, which never sets this
     * list.
     */
    public ArrayList<String> getPreferredComplexList() {
        return PreferredComplexList;
    }

    public void setPreferredComplexList(ArrayList<String> preferredComplexList) {
        PreferredComplexList = preferredComplexList;
    }

    /**
     * Like getBalanceList, this returns the live list or null.
     */
    public ArrayList<ExpiryPointsList> getExpiryPointsList() {
        return expiryPointsList;
    }

    public void setExpiryPointsList(ArrayList<ExpiryPointsList> expiryPointsList) {
        this.expiryPointsList = expiryPointsList;
    }

    /**
     * Returns the value Gson mapped from the MemberIdTagg key, or whatever setMemberIdTag last
     * stored.
     */
    public String getMemberIdTag() {
        return memberIdTag;
    }

    public void setMemberIdTag(String memberIdTag) {
        this.memberIdTag = memberIdTag;
    }
}
