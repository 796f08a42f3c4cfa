/*
 * Holds the outcome of a payment request as a Parcelable bean: a numeric result, a message, a
 * payment id, a checkout URL and a code. The class declares no public constructor, so outside code
 * here gets instances only from a Parcel through CREATOR. writeToParcel writes the five fields in
 * the order that constructor reads them.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class MercadoPagoPaymentResponse  implements Parcelable {

    /**
     * The -1 initializer runs before any constructor body. The Parcel constructor then replaces it
     * with the parcelled int, so a rebuilt copy carries the sender's value.
     */
    private int result = -1;
    private String message;
    private String paymentId;
    private String checkoutURL;
    private String code;

    /**
     * The read order mirrors writeToParcel: the int first, then four strings. A null string
     * round-trips as null.
     */
    protected MercadoPagoPaymentResponse(Parcel in) {
        result = in.readInt();
        message = in.readString();
        paymentId = in.readString();
        checkoutURL = in.readString();
        code = in.readString();
    }

    public static final Creator<MercadoPagoPaymentResponse> CREATOR = new Creator<MercadoPagoPaymentResponse>() {
        @Override
        public MercadoPagoPaymentResponse createFromParcel(Parcel in) {
            return new MercadoPagoPaymentResponse(in);
        }

        @Override
        public MercadoPagoPaymentResponse[] newArray(int size) {
            return new MercadoPagoPaymentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(message);
        dest.writeString(paymentId);
        dest.writeString(checkoutURL);
        dest.writeString(code);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getCheckoutURL() {
        return checkoutURL;
    }

    public void setCheckoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
