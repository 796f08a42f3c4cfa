/*
 * Collects an answer tied to a booking: a score, a comment, a membership flag, a cinema, a sale
 * channel, an OS and a payment method, with setters for building it step by step. writeToParcel
 * and the Parcel constructor move these eight values in one fixed order, and CREATOR rebuilds an
 * instance from that stream.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class NpsAnswerArg implements Parcelable {

    private String bookingId;

    /**
     * Kept as a plain int with no range enforced here, so any value the caller sets is parcelled
     * unchanged.
     */
    private int score;

    private String comment;

    private boolean isMember;

    private String cinemaId;

    private String saleChannel;

    private String os;

    private String paymentMethod;

    private String encInfo;

    public NpsAnswerArg() { }

    protected NpsAnswerArg(Parcel in) {
        bookingId = in.readString();
        score = in.readInt();
        comment = in.readString();
        // The flag travels as one byte, written as 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        isMember = in.readByte() != 0;
        cinemaId = in.readString();
        saleChannel = in.readString();
        os = in.readString();
        paymentMethod = in.readString();
    }

    public static final Creator<NpsAnswerArg> CREATOR = new Creator<NpsAnswerArg>() {
        @Override
        public NpsAnswerArg createFromParcel(Parcel in) {
            return new NpsAnswerArg(in);
        }

        @Override
        public NpsAnswerArg[] newArray(int size) {
            return new NpsAnswerArg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is string, int, string, byte, then four strings, and it must match the
        // constructor's reads one for one.
        dest.writeString(bookingId);
        dest.writeInt(score);
        dest.writeString(comment);
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeString(cinemaId);
        dest.writeString(saleChannel);
        dest.writeString(os);
        dest.writeString(paymentMethod);
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getEncInfo() {
        return encInfo;
    }

    public void setEncInfo(String encInfo) {
        this.encInfo = encInfo;
    }
}
