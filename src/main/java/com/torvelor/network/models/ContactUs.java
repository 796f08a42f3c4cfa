/*
 * Gathers a contact request, from reason and detail through personal details to payment facts, for
 * Gson to turn into JSON and for passing as a Parcel. Instances come from a Parcel or from
 * Builder, whose with* methods fill its own copy of every field before build() hands it to the
 * private constructor. Gson maps each field to the key in its SerializedName, so the payload keys
 * differ from the field names. The Parcel constructor, readFromParcel and writeToParcel share one
 * order with sub detail last, and the class exposes no getters, so data leaves only through these
 * routes.
 */
package com.torvelor.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactUs implements Parcelable {
    /**
     * Gson writes and reads this field under "motive"; renaming the Java field leaves the payload
     * unchanged, while changing the annotation value changes the key.
     */
    @SerializedName(value = "motive")
    private String mReason;

    @SerializedName(value = "detail")
    private String mDetail;

    @SerializedName(value = "subdetail")
    private String mSubDetail;

    @SerializedName(value = "cinema")
    private String mCinema;

    /**
     * A boolean in JSON; in the Parcel it becomes a single byte, 1 for true and 0 for false.
     */
    @SerializedName(value = "premium")
    private boolean isPremium;

    /**
     * Sent under the key "documentnumber", a name unlike the field's, so search by the key when
     * tracing the payload.
     */
    @SerializedName(value = "documentnumber")
    private String mPremiumNumber;

    /**
     * Set by the Builder constructor rather than by a with* method.
     */
    @SerializedName(value = "name")
    private String mFullName;

    @SerializedName(value = "email")
    private String mEmail;

    @SerializedName(value = "phone")
    private String mCellPhone;

    @SerializedName(value = "message")
    private String mMessage;

    @SerializedName(value = "file")
    private String mFile;

    @SerializedName(value = "extension")
    private String mExtension;

    /**
     * The date and the amount are kept as strings, so no format or number check happens here.
     */
    @SerializedName(value = "date")
    private String mDate;

    @SerializedName(value = "amount")
    private String mAmount;

    @SerializedName(value = "firstNumbers")
    private String mFirstNumbers;

    @SerializedName(value = "lastNumbers")
    private String mLastNumbers;

    @SerializedName(value = "payuEmail")
    private String mPayuEmail;

    @SerializedName(value = "emailUsed")
    private String mEmailUsed;

    @SerializedName(value = "purchaseChannel")
    private String mPurchaseChannel;

    @SerializedName(value = "paymentType")
    private String mPaymentType;

    /**
     * Only Builder.build calls this. Each of the twenty fields is copied from the builder through
     * its static accessor, so changing the builder afterwards does not touch the built object.
     */
    private ContactUs(Builder builder) {
        mReason = Builder.getReason(builder);
        mDetail = Builder.getDetail(builder);

        mSubDetail = Builder.getSubDetail(builder);
        mCinema = Builder.getCinema(builder);
        isPremium = Builder.getIsPremium(builder);
        mPremiumNumber = Builder.getPremiumNumber(builder);

        mFullName = Builder.getFullName(builder);
        mEmail = Builder.getEmail(builder);
        mCellPhone = Builder.getCellPhone(builder);
        mMessage = Builder.getMessage(builder);
        mExtension = Builder.getExtension(builder);


        mDate = Builder.getDate(builder);
        mAmount = Builder.getAmount(builder);
        mFirstNumbers = Builder.getFirstNumbers(builder);
        mLastNumbers = Builder.getLastNumbers(builder);
        mPayuEmail = Builder.getPayuEmail(builder);
        mEmailUsed = Builder.getEmailUsed(builder);
        mPaymentType = Builder.getPaymentType(builder);
        mPurchaseChannel = Builder.getPurchaseChannel(builder);


        mFile = Builder.getFile(builder);
    }

    /**
     * Reads in writeToParcel's order, with sub detail last even though the builder copy sets it
     * third; a Parcel carries no names, so any reorder shifts every later field.
     */
    protected ContactUs(Parcel in) {
        mReason = in.readString();
        mDetail = in.readString();

        mCinema = in.readString();
        isPremium = in.readByte() != 0;
        mPremiumNumber = in.readString();
        mFullName = in.readString();
        mEmail = in.readString();
        mCellPhone = in.readString();
        mMessage = in.readString();
        mFile = in.readString();
        mExtension = in.readString();
        mDate = in.readString();
        mAmount = in.readString();
        mFirstNumbers = in.readString();
        mLastNumbers = in.readString();
        mPayuEmail = in.readString();
        mEmailUsed = in.readString();
        mPurchaseChannel = in.readString();
        mPaymentType = in.readString();
        // Must stay last to match the final write of mSubDetail.
        mSubDetail = in.readString();
    }

    /**
     * Android rebuilds a ContactUs from a Parcel through this static field, which must be called
     * CREATOR; it uses the Parcel constructor, not readFromParcel.
     */
    public static final Creator<ContactUs> CREATOR = new Creator<ContactUs>() {
        @Override
        public ContactUs createFromParcel(Parcel in) {
            return new ContactUs(in);
        }

        @Override
        public ContactUs[] newArray(int size) {
            return new ContactUs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel in the same sequence as the Parcel constructor.
     * CREATOR does not call it, so any change to the field order must be made here, in that
     * constructor and in writeToParcel together.
     */
    public void readFromParcel(Parcel in) {
        mReason = in.readString();
        mDetail = in.readString();
        mCinema = in.readString();
        isPremium = in.readByte() != 0;
        mPremiumNumber = in.readString();
        mFullName = in.readString();
        mEmail = in.readString();
        mCellPhone = in.readString();
        mMessage = in.readString();
        mFile = in.readString();
        mExtension = in.readString();
        mDate = in.readString();
        mAmount = in.readString();
        mFirstNumbers = in.readString();
        mLastNumbers = in.readString();
        mPayuEmail = in.readString();
        mEmailUsed = in.readString();
        mPurchaseChannel = in.readString();
        mPaymentType = in.readString();
        mSubDetail = in.readString();

    }

    /**
     * Writes nineteen strings plus one byte for the premium flag, in the order both readers
     * expect.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mReason);
        out.writeString(mDetail);
        out.writeString(mCinema);
        out.writeByte((byte) (isPremium ? 1 : 0));
        out.writeString(mPremiumNumber);
        out.writeString(mFullName);
        out.writeString(mEmail);
        out.writeString(mCellPhone);
        out.writeString(mMessage);
        out.writeString(mFile);
        out.writeString(mExtension);
        out.writeString(mDate);
        out.writeString(mAmount);
        out.writeString(mFirstNumbers);
        out.writeString(mLastNumbers);
        out.writeString(mPayuEmail);
        out.writeString(mEmailUsed);
        out.writeString(mPurchaseChannel);
        out.writeString(mPaymentType);
        out.writeString(mSubDetail);

    }

    /**
     * Mutable collector for ContactUs: the constructor sets the full name, and each with* method
     * stores one value and returns the same builder for chaining. Any field left unset stays null,
     * or false for the premium flag. build can be called more than once, and each call gives a
     * new, independent ContactUs.
     */
    public static final class Builder {

        private String mReason;
        private String mDetail;
        private String mCinema;
        private String mSubDetail;
        private boolean isPremium;
        private String mPremiumNumber;
        private String mFullName;
        private String mEmail;
        private String mCellPhone;
        private String mMessage;
        private String mFile;
        private String mExtension;
        private String mDate;
        private String mAmount;
        private String mFirstNumbers;
        private String mLastNumbers;
        private String mPayuEmail;
        private String mEmailUsed;
        private String mPurchaseChannel;
        private String mPaymentType;


        /**
         * The full name is the only value required up front; it is stored as given, with no check.
         */
        public Builder(String name) {
            mFullName = name;
        }


        /**
         * These package-private static accessors, one per field, are how the ContactUs constructor
         * reads the builder's values.
         */
        static boolean getIsPremium(Builder builder) {
            return builder.isPremium;
        }

        static String getAmount(Builder builder) {
            return builder.mAmount;
        }

        static String getCellPhone(Builder builder) {
            return builder.mCellPhone;
        }

        static String getCinema(Builder builder) {
            return builder.mCinema;
        }

        static String getDate(Builder builder) {
            return builder.mDate;
        }

        static String getDetail(Builder builder) {
            return builder.mDetail;
        }

        static String getEmail(Builder builder) {
            return builder.mEmail;
        }

        static String getEmailUsed(Builder builder) {
            return builder.mEmailUsed;
        }

        static String getExtension(Builder builder) {
            return builder.mExtension;
        }

        static String getFile(Builder builder) {
            return builder.mFile;
        }

        static String getFirstNumbers(Builder builder) {
            return builder.mFirstNumbers;
        }

        static String getFullName(Builder builder) {
            return builder.mFullName;
        }

        static String getLastNumbers(Builder builder) {
            return builder.mLastNumbers;
        }

        static String getMessage(Builder builder) {
            return builder.mMessage;
        }

        static String getPaymentType(Builder builder) {
            return builder.mPaymentType;
        }

        static String getPayuEmail(Builder builder) {
            return builder.mPayuEmail;
        }

        static String getPremiumNumber(Builder builder) {
            return builder.mPremiumNumber;
        }

        static String getPurchaseChannel(Builder builder) {
            return builder.mPurchaseChannel;
        }

        static String getReason(Builder builder) {
            return builder.mReason;
        }

        static String getSubDetail(Builder builder) {
            return builder.mSubDetail;
        }

        /**
         * Copies the current builder values into a new ContactUs.
         */
        public ContactUs build() {
            return new ContactUs(this);
        }

        /**
         * Sets the flag that is parceled as a byte and serialized as "premium".
         */
        public Builder withIsPremium(boolean isPremium) {
            this.isPremium = isPremium;
            return this;
        }

        public Builder withMAmount(String mAmount) {
            this.mAmount = mAmount;
            return this;
        }

        public Builder withMCellPhone(String mCellPhone) {
            this.mCellPhone = mCellPhone;
            return this;
        }

        public Builder withMCinema(String mCinema) {
            this.mCinema = mCinema;
            return this;
        }

        public Builder withMDate(String mDate) {
            this.mDate = mDate;
            return this;
        }

        public Builder withMDetail(String mDetail) {
            this.mDetail = mDetail;
            return this;
        }

        public Builder withMEmail(String mEmail) {
            this.mEmail = mEmail;
            return this;
        }

        public Builder withMEmailUsed(String mEmailUsed) {
            this.mEmailUsed = mEmailUsed;
            return this;
        }

        public Builder withMExtension(String mExtension) {
            this.mExtension = mExtension;
            return this;
        }

        /**
         * The file string is kept as given; its extension travels separately through
         * withMExtension.
         */
        public Builder withMFile(String mFile) {
            this.mFile = mFile;
            return this;
        }

        public Builder withMFirstNumbers(String mFirstNumbers) {
            this.mFirstNumbers = mFirstNumbers;
            return this;
        }

        public Builder withMLastNumbers(String mLastNumbers) {
            this.mLastNumbers = mLastNumbers;
            return this;
        }

        public Builder withMMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        /**
         * As with the other with* methods, a later call overwrites the earlier value.
         */
        public Builder withMPaymentType(String mPaymentType) {
            this.mPaymentType = mPaymentType;
            return this;
        }

        public Builder withMPayuEmail(String mPayuEmail) {
            this.mPayuEmail = mPayuEmail;
            return this;
        }

        public Builder withMPremiumNumber(String mPremiumNumber) {
            this.mPremiumNumber = mPremiumNumber;
            return this;
        }

        public Builder withMPurchaseChannel(String mPurchaseChannel) {
            this.mPurchaseChannel = mPurchaseChannel;
            return this;
        }

        public Builder withMReason(String mReason) {
            this.mReason = mReason;
            return this;
        }

        /**
         * Sets the sub detail, which the private constructor copies third but the Parcel carries
         * last.
         */
        public Builder withMSubDetail(String mSubDetail) {
            this.mSubDetail = mSubDetail;
            return this;
        }

    }
}
