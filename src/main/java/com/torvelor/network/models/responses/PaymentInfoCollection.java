/*
 * Holds the card data, amounts and outcome of one payment and moves them between Android
 * components as a Parcelable. Fourteen of the seventeen fields are strings, including the month
 * and year parts, so no format or range is checked anywhere in this class. The two amounts are
 * ints and the booking-reference choice is a boolean. The Parcel constructor and writeToParcel
 * walk all seventeen fields in declaration order, and the getters and setters read and write the
 * same fields without validation.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfoCollection implements Parcelable {

    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates an array of
     * the requested size whose slots start as null.
     */
    public static final Parcelable.Creator<PaymentInfoCollection> CREATOR = new Parcelable.Creator<PaymentInfoCollection>() {
        @Override
        public PaymentInfoCollection createFromParcel(Parcel source) {
            return new PaymentInfoCollection(source);
        }

        @Override
        public PaymentInfoCollection[] newArray(int size) {
            return new PaymentInfoCollection[size];
        }
    };
    private String CardNumber;
    private String CardType;
    /**
     * Expiry and valid-from months and years are separate strings, so a value such as "07" keeps
     * its leading zero and nothing here checks that it is a real month.
     */
    private String CardExpiryMonth;
    private String CardExpiryYear;
    private String CardValidFromMonth;
    private String CardValidFromYear;
    private String CardIssueNumber;
    /**
     * An int, so amounts above Integer.MAX_VALUE cannot be held; this and BillingValueCents are
     * the only numeric fields.
     */
    private int PaymentValueCents;
    private String PaymentSystemId;
    private String CardCVC;
    private String PaymentTenderCategory;
    /**
     * Parcelled as a single byte, placed between PaymentTenderCategory and PaymentErrorCode.
     */
    private boolean UseAsBookingRef;
    private String PaymentErrorCode;
    private String PaymentErrorDescription;
    private String PaymentStatus;
    private int BillingValueCents;
    private String CardHash;

    public PaymentInfoCollection() {
    }

    /**
     * Reads back in declaration order: seven strings, the payment amount, three strings, the
     * booking-reference byte, three strings, the billing amount and the hash. Any field added must
     * take the same slot here and in writeToParcel; otherwise every field after it is read from
     * another field's bytes. For example, reading PaymentValueCents before CardIssueNumber would
     * take the amount from the bytes of a string.
     */
    protected PaymentInfoCollection(Parcel in) {
        this.CardNumber = in.readString();
        this.CardType = in.readString();
        this.CardExpiryMonth = in.readString();
        this.CardExpiryYear = in.readString();
        this.CardValidFromMonth = in.readString();
        this.CardValidFromYear = in.readString();
        this.CardIssueNumber = in.readString();
        this.PaymentValueCents = in.readInt();
        this.PaymentSystemId = in.readString();
        this.CardCVC = in.readString();
        this.PaymentTenderCategory = in.readString();
        // Non-zero means true, matching the 1 or 0 byte written for UseAsBookingRef.
        this.UseAsBookingRef = in.readByte() != 0;
        this.PaymentErrorCode = in.readString();
        this.PaymentErrorDescription = in.readString();
        this.PaymentStatus = in.readString();
        this.BillingValueCents = in.readInt();
        this.CardHash = in.readString();
    }

    /**
     * Sets every field, so an instance built here needs no setter calls before being parcelled;
     * null strings are accepted and parcel as null.
     */
    public PaymentInfoCollection(String cardNumber, String cardType, String cardExpiryMonth, String cardExpiryYear, String cardValidFromMonth, String cardValidFromYear, String cardIssueNumber, int paymentValueCents, String paymentSystemId, String cardCVC, String paymentTenderCategory, boolean useAsBookingRef, String paymentErrorCode, String paymentErrorDescription, String paymentStatus, int billingValueCents, String cardHash) {
        CardNumber = cardNumber;
        CardType = cardType;
        CardExpiryMonth = cardExpiryMonth;
        CardExpiryYear = cardExpiryYear;
        CardValidFromMonth = cardValidFromMonth;
        CardValidFromYear = cardValidFromYear;
        CardIssueNumber = cardIssueNumber;
        PaymentValueCents = paymentValueCents;
        PaymentSystemId = paymentSystemId;
        CardCVC = cardCVC;
        PaymentTenderCategory = paymentTenderCategory;
        UseAsBookingRef = useAsBookingRef;
        PaymentErrorCode = paymentErrorCode;
        PaymentErrorDescription = paymentErrorDescription;
        PaymentStatus = paymentStatus;
        BillingValueCents = billingValueCents;
        CardHash = cardHash;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public int getBillingValueCents() {
        return BillingValueCents;
    }

    /**
     * Returns the stored value as is; nothing in this class masks or transforms card data.
     */
    public String getCardCVC() {
        return CardCVC;
    }

    public String getCardExpiryMonth() {
        return CardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return CardExpiryYear;
    }

    public String getCardHash() {
        return CardHash;
    }

    public String getCardIssueNumber() {
        return CardIssueNumber;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public String getCardValidFromMonth() {
        return CardValidFromMonth;
    }

    public String getCardValidFromYear() {
        return CardValidFromYear;
    }

    public String getPaymentErrorCode() {
        return PaymentErrorCode;
    }

    public String getPaymentErrorDescription() {
        return PaymentErrorDescription;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public String getPaymentSystemId() {
        return PaymentSystemId;
    }

    public String getPaymentTenderCategory() {
        return PaymentTenderCategory;
    }

    public int getPaymentValueCents() {
        return PaymentValueCents;
    }

    public boolean isUseAsBookingRef() {
        return UseAsBookingRef;
    }

    public void setBillingValueCents(int billingValueCents) {
        BillingValueCents = billingValueCents;
    }

    public void setCardCVC(String cardCVC) {
        CardCVC = cardCVC;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        CardExpiryMonth = cardExpiryMonth;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        CardExpiryYear = cardExpiryYear;
    }

    public void setCardHash(String cardHash) {
        CardHash = cardHash;
    }

    public void setCardIssueNumber(String cardIssueNumber) {
        CardIssueNumber = cardIssueNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setCardValidFromMonth(String cardValidFromMonth) {
        CardValidFromMonth = cardValidFromMonth;
    }

    public void setCardValidFromYear(String cardValidFromYear) {
        CardValidFromYear = cardValidFromYear;
    }

    public void setPaymentErrorCode(String paymentErrorCode) {
        PaymentErrorCode = paymentErrorCode;
    }

    public void setPaymentErrorDescription(String paymentErrorDescription) {
        PaymentErrorDescription = paymentErrorDescription;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPaymentSystemId(String paymentSystemId) {
        PaymentSystemId = paymentSystemId;
    }

    public void setPaymentTenderCategory(String paymentTenderCategory) {
        PaymentTenderCategory = paymentTenderCategory;
    }

    public void setPaymentValueCents(int paymentValueCents) {
        PaymentValueCents = paymentValueCents;
    }

    public void setUseAsBookingRef(boolean useAsBookingRef) {
        UseAsBookingRef = useAsBookingRef;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CardNumber);
        dest.writeString(this.CardType);
        dest.writeString(this.CardExpiryMonth);
        dest.writeString(this.CardExpiryYear);
        dest.writeString(this.CardValidFromMonth);
        dest.writeString(this.CardValidFromYear);
        dest.writeString(this.CardIssueNumber);
        dest.writeInt(this.PaymentValueCents);
        dest.writeString(this.PaymentSystemId);
        dest.writeString(this.CardCVC);
        dest.writeString(this.PaymentTenderCategory);
        // Written as one byte, 1 or 0, in the same slot from which the constructor reads it.
        dest.writeByte(this.UseAsBookingRef ? (byte) 1 : (byte) 0);
        dest.writeString(this.PaymentErrorCode);
        dest.writeString(this.PaymentErrorDescription);
        dest.writeString(this.PaymentStatus);
        dest.writeInt(this.BillingValueCents);
        dest.writeString(this.CardHash);
    }
}
