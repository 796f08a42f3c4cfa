/*
 * Assembles the body of a profile update as a key-to-value map and carries it between components
 * as a Parcelable. Callers create a Bulder with a session id, chain with-methods to set the fields
 * to change, and call build. Build copies only non-empty values into the map under the server's
 * key names. The whole map is parcelled as one Serializable object, so every value placed in it
 * must be Serializable.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileDataRequest implements Parcelable {


    /**
     * readSerializable returns Object, so this cast relies on writeToParcel having written a
     * HashMap.
     */
    protected ProfileDataRequest(Parcel in) {
        hashData = (HashMap<String, Object>) in.readSerializable();
    }

    public static final Creator<ProfileDataRequest> CREATOR = new Creator<ProfileDataRequest>() {
        @Override
        public ProfileDataRequest createFromParcel(Parcel in) {
            return new ProfileDataRequest(in);
        }

        @Override
        public ProfileDataRequest[] newArray(int size) {
            return new ProfileDataRequest[size];
        }
    };

    /**
     * Returns the map itself, so edits made by the caller change what is sent or parcelled.
     */
    public HashMap<String, Object> getHashData() {
        return hashData;
    }

    private HashMap<String, Object> hashData;

    /**
     * Keeps the given map without copying it; its values must be Serializable for writeToParcel to
     * succeed.
     */
    public ProfileDataRequest(HashMap<String, Object> hashData) {
        this.hashData = hashData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(hashData);
    }

    /**
     * A mutable builder: each with-method stores one value and returns this for chaining, and
     * nothing is checked until build.
     */
    public static class Bulder {
        private String address1;
        private String maritalStatus;
        private String password;
        private String phone;
        private boolean sendNewsletter;

        /**
         * These three setters write the same fields as withDepartment, withProvince and
         * withDistrict, but they do not return the builder.
         */
        public void setDepartment(String department) {
            this.department = department;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        private String department;
        private String province;
        private String district;

        private String email;

        private String ocupation;
        private String state;

        /**
         * 0 means unset. Build sends PreferredComplex only for values above 0, so 0 or a negative
         * number is left out.
         */
        private int preferredComplex = 0;
        private ArrayList<String> preferredComplexList;

        private String userSessionId ;

        public Bulder(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        public Bulder withMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
            return this;
        }

        public Bulder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Bulder withDepartment(String department) {
            this.department = department;
            return this;
        }

        public Bulder withDistrict(String district) {
            this.district = district;
            return this;
        }

        public Bulder withProvince(String province) {
            this.province = province;
            return this;
        }

        /**
         * Accepts any non-null, non-empty string, so whitespace such as " " still passes and is
         * sent.
         */
        private boolean validete(String data) {
            return data != null && !data.isEmpty();
        }

        public Bulder withOcupation(String ocupation) {
            this.ocupation = ocupation;
            return this;
        }


        public Bulder withSendNewsletter(boolean sendNewsletter) {
            this.sendNewsletter = sendNewsletter;
            return this;
        }

        public Bulder withAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Bulder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Bulder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Bulder withState(String state) {
            this.state = state;
            return this;
        }

        public Bulder withPreferredComplex(int preferredComplex) {
            this.preferredComplex = preferredComplex;
            return this;
        }

        /**
         * Stores the list reference; build puts it in the map without copying, even when the list
         * is empty.
         */
        public Bulder withReferredComplexList(ArrayList<String> preferredComplexList) {
            this.preferredComplexList = preferredComplexList;
            return this;
        }

        public ProfileDataRequest build() {
            HashMap<String, Object> hashData = new HashMap<>();
            // Always present, even when userSessionId is null, because HashMap accepts null
            // values.
            hashData.put("UserSessionId",userSessionId);


            if (validete(address1))
                hashData.put("Address1", address1);

            if (validete(password))
                hashData.put("Password", password);

            if (validete(phone))
                hashData.put("MobilePhone", phone);

            // State can be written twice. A non-empty department is checked later and overwrites
            // it, so withState("A") followed by withDepartment("B") sends State = "B".
            if (validete(state))
                hashData.put("State", state);

            if (validete(maritalStatus))
                hashData.put("MaritalStatus", maritalStatus);

            if (validete(email))
                hashData.put("Email", email);

            if (validete(department))
                hashData.put("State", department);

            // Province is sent under the City key and district under the Suburb key.
            if (validete(province))
                hashData.put("City", province);

            if (validete(district))
                hashData.put("Suburb", district);

            if (validete(ocupation))
                hashData.put("Ocupation", ocupation);

            // Autoboxed to Integer, which keeps the map Serializable for writeToParcel.
            if (preferredComplex > 0)
                hashData.put("PreferredComplex", preferredComplex);

            if (preferredComplexList != null)
                hashData.put("PreferredComplexList", preferredComplexList);

            // Sent on every build whatever else was set; it is false unless
            // withSendNewsletter(true) was called.
            hashData.put("SendNewsletter", sendNewsletter);
            return new ProfileDataRequest(hashData);
        }

    }
}
