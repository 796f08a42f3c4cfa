/*
 * Carries a loyalty member's name, document, birth date, contact, gender, password, location and
 * preferred complex number as one object that Gson can serialize and Android can parcel. The
 * SerializedName annotations make Gson use State, City and Suburb as the JSON keys for department,
 * province and district. The Parcel constructor reads thirteen strings and then one int, in
 * exactly the order writeToParcel writes them. Adding a field means inserting it at the same place
 * in both methods.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyMember implements Parcelable {

    private String FirstName;
    private String LastName;
    private String DocumentNumber;
    private String DocumentType;
    private String MotherLastName;
    private String DateOfBirth;
    private String Email;
    private String MobilePhone;
    private String Gender;
    private String Password;
    /**
     * Stored as an int, so an unset value reads back and parcels as 0 rather than null.
     */
    private int PreferredComplex;

    /**
     * The JSON key is fixed by the annotation, so renaming this Java field does not change the key
     * State that Gson sends or reads.
     */
    @SerializedName("State")
    private String department;

    @SerializedName("City")
    private String province;

    @SerializedName("Suburb")
    private String district;

    public LoyaltyMember() {
    }

    /**
     * Reads follow writeToParcel's order one for one. PreferredComplex comes last because it is
     * written last, after the three location strings.
     */
    protected LoyaltyMember(Parcel in) {
        FirstName = in.readString();
        LastName = in.readString();
        DocumentNumber = in.readString();
        DocumentType = in.readString();
        MotherLastName = in.readString();
        DateOfBirth = in.readString();
        Email = in.readString();
        MobilePhone = in.readString();
        Gender = in.readString();
        Password = in.readString();
        department = in.readString();
        province = in.readString();
        district = in.readString();
        PreferredComplex = in.readInt();
    }

    public static final Creator<LoyaltyMember> CREATOR = new Creator<LoyaltyMember>() {
        @Override
        public LoyaltyMember createFromParcel(Parcel in) {
            return new LoyaltyMember(in);
        }

        @Override
        public LoyaltyMember[] newArray(int size) {
            return new LoyaltyMember[size];
        }
    };

    /**
     * Sets every field except department, province and district, which stay null until their
     * setters are called. The parameters put gender and password before mobilePhone, unlike the
     * field order, so positional callers must follow this signature exactly.
     */
    public LoyaltyMember(String firstName, String lastName, String documentNumber, String documentType, String motherLastName, String dateOfBirth, String email, String gender, String password, String mobilePhone, int preferredComplex){
        FirstName  = firstName;
        LastName = lastName;
        DocumentNumber = documentNumber;
        DocumentType = documentType;
        MotherLastName = motherLastName;
        DateOfBirth = dateOfBirth;
        Email = email;
        Gender = gender;
        Password = password;
        PreferredComplex = preferredComplex;
        MobilePhone = mobilePhone;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getDepartment() {
        return department;
    }

    public String getDistrict() {
        return district;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getDocumentType() {
        return DocumentType;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGender() {
        return Gender;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getMotherLastName() {
        return MotherLastName;
    }

    public String getPassword() {
        return Password;
    }

    public int getPreferredComplex() {
        return PreferredComplex;
    }

    public String getProvince() {
        return province;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        DocumentType = documentType;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setMotherLastName(String motherLastName) {
        MotherLastName = motherLastName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPreferredComplex(int preferredComplex) {
        PreferredComplex = preferredComplex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Static accessor that returns the same CREATOR instance the platform uses.
     */
    public static Creator<LoyaltyMember> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor depends on. MobilePhone is
        // written before Gender, so moving either one on only one side would shift every later
        // string into the wrong field.
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(DocumentNumber);
        dest.writeString(DocumentType);
        dest.writeString(MotherLastName);
        dest.writeString(DateOfBirth);
        dest.writeString(Email);
        dest.writeString(MobilePhone);
        dest.writeString(Gender);
        dest.writeString(Password);
        dest.writeString(department);
        dest.writeString(province);
        dest.writeString(district);
        dest.writeInt(PreferredComplex);
    }
}
