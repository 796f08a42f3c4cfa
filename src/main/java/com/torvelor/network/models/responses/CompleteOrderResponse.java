/*
 * Bundles three nested result objects (PayUResponseInfo, CompleteOrderResponseInfo and
 * GetOrderResponseInfo) with flags for savePdf, sentMail and availableBooking, a pdf string and an
 * error code, and moves them across Android Parcels. Each nested object is parceled on its own and
 * rebuilt through its own class's CREATOR, so all three must stay Parcelable. The write order in
 * writeToParcel and the read order in the Parcel constructor must match field for field.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteOrderResponse implements Parcelable {


    private PayUResponseInfo payUResponseInfo;
    private CompleteOrderResponseInfo completeOrderResponseInfo;
    private GetOrderResponseInfo getOrderResponseInfo;
    /**
     * The three booleans travel as single bytes, 1 for true and 0 for false, because this code
     * writes them with writeByte.
     */
    private boolean savePdf;
    private boolean availableBooking;
    private boolean sentMail;
    private String pdf;
    private String codeError;
    /**
     * availableBooking and codeError are set through their setters or restored from a parcel.
     * Neither public constructor assigns them.
     */
    public CompleteOrderResponse() {}

    /**
     * Stores the three nested objects as given, not copies, so a caller that later changes one of
     * them changes this response too.
     */
    public CompleteOrderResponse(PayUResponseInfo payUResponseInfo, CompleteOrderResponseInfo completeOrderResponseInfo, GetOrderResponseInfo getOrderResponseInfo, boolean savePdf, boolean sentMail, String pdf) {
        this.payUResponseInfo = payUResponseInfo;
        this.completeOrderResponseInfo = completeOrderResponseInfo;
        this.getOrderResponseInfo = getOrderResponseInfo;
        this.savePdf = savePdf;
        this.sentMail = sentMail;
        this.pdf = pdf;
    }

    /**
     * Reads three parcelables, two flag bytes, the pdf string, the availableBooking byte and the
     * codeError string in writeToParcel order.
     */
    protected CompleteOrderResponse(Parcel in) {
        // Each readParcelable call uses that class's loader to find its CREATOR, and yields null
        // wherever null was written.
        payUResponseInfo = in.readParcelable(PayUResponseInfo.class.getClassLoader());
        completeOrderResponseInfo = in.readParcelable(CompleteOrderResponseInfo.class.getClassLoader());
        getOrderResponseInfo = in.readParcelable(GetOrderResponseInfo.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so a true flag comes
        // back as true.
        savePdf = in.readByte() != 0;
        sentMail = in.readByte() != 0;
        pdf = in.readString();
        // availableBooking is read after pdf and not beside the other two flags, because
        // writeToParcel writes it in that same late position.
        availableBooking = in.readByte() != 0;
        codeError = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payUResponseInfo, flags);
        dest.writeParcelable(completeOrderResponseInfo, flags);
        dest.writeParcelable(getOrderResponseInfo, flags);
        dest.writeByte((byte) (savePdf ? 1 : 0));
        dest.writeByte((byte) (sentMail ? 1 : 0));
        dest.writeString(pdf);
        dest.writeByte((byte) (availableBooking ? 1 : 0));
        dest.writeString(codeError);
    }

    @SuppressWarnings("unused")
    public static final Creator<CompleteOrderResponse> CREATOR = new Creator<CompleteOrderResponse>() {
        @Override
        public CompleteOrderResponse createFromParcel(Parcel in) {
            return new CompleteOrderResponse(in);
        }

        @Override
        public CompleteOrderResponse[] newArray(int size) {
            return new CompleteOrderResponse[size];
        }
    };

    public PayUResponseInfo getPayUResponseInfo() {
        return payUResponseInfo;
    }

    public void setPayUResponseInfo(PayUResponseInfo payUResponseInfo) {
        this.payUResponseInfo = payUResponseInfo;
    }

    public CompleteOrderResponseInfo getCompleteOrderResponseInfo() {
        return completeOrderResponseInfo;
    }

    public void setCompleteOrderResponseInfo(CompleteOrderResponseInfo completeOrderResponseInfo) {
        this.completeOrderResponseInfo = completeOrderResponseInfo;
    }

    public GetOrderResponseInfo getGetOrderResponseInfo() {
        return getOrderResponseInfo;
    }

    public void setGetOrderResponseInfo(GetOrderResponseInfo getOrderResponseInfo) {
        this.getOrderResponseInfo = getOrderResponseInfo;
    }

    public boolean isSavePdf() {
        return savePdf;
    }

    public void setSavePdf(boolean savePdf) {
        this.savePdf = savePdf;
    }

    /**
     * isAvaliableBooking and setAvaliableBooking read and write the availableBooking field.
     */
    public boolean isAvaliableBooking() {
        return availableBooking;
    }

    public void setAvaliableBooking(boolean availableBooking) {
        this.availableBooking = availableBooking;
    }

    public boolean isSentMail() {
        return sentMail;
    }

    public void setSentMail(boolean sentMail) {
        this.sentMail = sentMail;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    /**
     * setCode and getCode store and return codeError; no getter or setter carries the codeError
     * name itself.
     */
    public void setCode(String code) {
        this.codeError = code;
    }

    public String getCode() {
        return codeError;
    }

}
