/*
 * Holds one concession line, given by head-office item code and quantity, together with a
 * recognition id and a sequence number, and makes it Parcelable. Values are set through the
 * setters after the no-argument constructor. writeToParcel and the Parcel constructor alternate
 * string and int in the same order: code, quantity, recognition id, sequence number.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortConcessionsArgs implements Parcelable {

    private String HeadOfficeItemCode;
    /**
     * Int fields default to 0, so an unset quantity or sequence number is parcelled as 0 rather
     * than being left out.
     */
    private int Quantity;
    private String RecognitionId;
    private int RecognitionSequenceNumber;

    public ShortConcessionsArgs() {
    }

    /**
     * The reads must keep the string, int, string, int pattern. Reading an int where a string was
     * written would misread every value after it.
     */
    protected ShortConcessionsArgs(Parcel in) {
        HeadOfficeItemCode = in.readString();
        Quantity = in.readInt();
        RecognitionId = in.readString();
        RecognitionSequenceNumber = in.readInt();
    }

    public static final Creator<ShortConcessionsArgs> CREATOR = new Creator<ShortConcessionsArgs>() {
        @Override
        public ShortConcessionsArgs createFromParcel(Parcel in) {
            return new ShortConcessionsArgs(in);
        }

        @Override
        public ShortConcessionsArgs[] newArray(int size) {
            return new ShortConcessionsArgs[size];
        }
    };

    public String getHeadOfficeItemCode() {
        return HeadOfficeItemCode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getRecognitionId() {
        return RecognitionId;
    }

    public int getRecognitionSequenceNumber() {
        return RecognitionSequenceNumber;
    }

    public void setHeadOfficeItemCode(String headOfficeItemCode) {
        HeadOfficeItemCode = headOfficeItemCode;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setRecognitionId(String recognitionId) {
        RecognitionId = recognitionId;
    }

    public void setRecognitionSequenceNumber(int recognitionSequenceNumber) {
        RecognitionSequenceNumber = recognitionSequenceNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(HeadOfficeItemCode);
        dest.writeInt(Quantity);
        dest.writeString(RecognitionId);
        dest.writeInt(RecognitionSequenceNumber);
    }
}
