/*
 * Holds an order result: int Result and ExtendedResultCode values, cinema, booking, transaction,
 * history and print stream strings, an error description, a job URL, and lists of print stream
 * entries, payment entries, loyalty point costs and balances. It moves across Android Parcels, and
 * CompleteOrderResponse nests one and rebuilds it through CREATOR. Three lists travel as typed
 * lists through their element class's CREATOR. The loyalty list goes through the generic writeList
 * and readList pair, which treats null differently.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CompleteOrderResponseInfo implements Parcelable {

    private int Result;
    private String CinemaID;
    private String VistaBookingNumber;
    private String VistaBookingId;
    private String VistaTransNumber;
    private String HistoryID;
    private String PrintStream;
    private ArrayList<PrintStreamCollection> PrintStreamCollection_2;
    private ArrayList<PaymentInfoCollection> PaymentInfoCollection_2;
    private int ExtendedResultCode;
    private String ErrorDescription;
    private String BackgroundJobUrl;
    private ArrayList<LoyaltyPointsCost> LoyaltyPointsCost;
    private ArrayList<BalanceList> BalanceList_2;

    /**
     * Leaves every string and list null and both int codes at 0.
     */
    public CompleteOrderResponseInfo() {
    }

    /**
     * Reads fourteen values in the writeToParcel order; each line here pairs with the line at the
     * same position there.
     */
    protected CompleteOrderResponseInfo(Parcel in) {
        Result = in.readInt();
        CinemaID = in.readString();
        VistaBookingNumber = in.readString();
        VistaBookingId = in.readString();
        VistaTransNumber = in.readString();
        HistoryID = in.readString();
        PrintStream = in.readString();
        // createTypedArrayList rebuilds each element with the given CREATOR and returns null when
        // writeTypedList was handed a null list.
        PrintStreamCollection_2 = in.createTypedArrayList(PrintStreamCollection.CREATOR);
        PaymentInfoCollection_2 = in.createTypedArrayList(PaymentInfoCollection.CREATOR);
        ExtendedResultCode = in.readInt();
        ErrorDescription = in.readString();
        BackgroundJobUrl = in.readString();
        // The loyalty list is created first because readList only appends into an existing list.
        // As a result, it is never null after unparceling, and a null list written by writeList
        // comes back empty.
        LoyaltyPointsCost = new ArrayList<>();
        // readList decodes each element from the type tag that writeValue stored with it, loading
        // classes through the loader given here.
        in.readList(LoyaltyPointsCost, LoyaltyPointsCost.class.getClassLoader());
        BalanceList_2 = in.createTypedArrayList(BalanceList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Result);
        dest.writeString(CinemaID);
        dest.writeString(VistaBookingNumber);
        dest.writeString(VistaBookingId);
        dest.writeString(VistaTransNumber);
        dest.writeString(HistoryID);
        dest.writeString(PrintStream);
        dest.writeTypedList(PrintStreamCollection_2);
        dest.writeTypedList(PaymentInfoCollection_2);
        dest.writeInt(ExtendedResultCode);
        dest.writeString(ErrorDescription);
        dest.writeString(BackgroundJobUrl);
        // writeList writes each element with its own type tag instead of relying on one CREATOR,
        // which is why the reader uses readList and not createTypedArrayList.
        dest.writeList(LoyaltyPointsCost);
        dest.writeTypedList(BalanceList_2);
    }

    @SuppressWarnings("unused")
    public static final Creator<CompleteOrderResponseInfo> CREATOR = new Creator<CompleteOrderResponseInfo>() {
        @Override
        public CompleteOrderResponseInfo createFromParcel(Parcel in) {
            return new CompleteOrderResponseInfo(in);
        }

        @Override
        public CompleteOrderResponseInfo[] newArray(int size) {
            return new CompleteOrderResponseInfo[size];
        }
    };

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getCinemaID() {
        return CinemaID;
    }

    public void setCinemaID(String cinemaID) {
        CinemaID = cinemaID;
    }

    public String getVistaBookingNumber() {
        return VistaBookingNumber;
    }

    public void setVistaBookingNumber(String vistaBookingNumber) {
        VistaBookingNumber = vistaBookingNumber;
    }

    public String getVistaBookingId() {
        return VistaBookingId;
    }

    public void setVistaBookingId(String vistaBookingId) {
        VistaBookingId = vistaBookingId;
    }

    public String getVistaTransNumber() {
        return VistaTransNumber;
    }

    public void setVistaTransNumber(String vistaTransNumber) {
        VistaTransNumber = vistaTransNumber;
    }

    public String getPrintStream() {
        return PrintStream;
    }

    public void setPrintStream(String printStream) {
        PrintStream = printStream;
    }

    /**
     * getPrintStreamCollection and the other list getters and setters without the _2 suffix read
     * and write the _2 fields, and hand over the list itself rather than a copy.
     */
    public ArrayList<PrintStreamCollection> getPrintStreamCollection() {
        return PrintStreamCollection_2;
    }

    public void setPrintStreamCollection(ArrayList<PrintStreamCollection> printStreamCollection) {
        PrintStreamCollection_2 = printStreamCollection;
    }

    public ArrayList<PaymentInfoCollection> getPaymentInfoCollection() {
        return PaymentInfoCollection_2;
    }

    public void setPaymentInfoCollection(ArrayList<PaymentInfoCollection> paymentInfoCollection) {
        PaymentInfoCollection_2 = paymentInfoCollection;
    }

    public int getExtendedResultCode() {
        return ExtendedResultCode;
    }

    public void setExtendedResultCode(int extendedResultCode) {
        ExtendedResultCode = extendedResultCode;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }

    public String getBackgroundJobUrl() {
        return BackgroundJobUrl;
    }

    public void setBackgroundJobUrl(String backgroundJobUrl) {
        BackgroundJobUrl = backgroundJobUrl;
    }

    public ArrayList<LoyaltyPointsCost> getLoyaltyPointsCost() {
        return LoyaltyPointsCost;
    }

    public void setLoyaltyPointsCost(ArrayList<LoyaltyPointsCost> loyaltyPointsCost) {
        LoyaltyPointsCost = loyaltyPointsCost;
    }

    public ArrayList<BalanceList> getBalanceList() {
        return BalanceList_2;
    }

    public void setBalanceList(ArrayList<BalanceList> balanceList) {
        BalanceList_2 = balanceList;
    }

    /**
     * HistoryID has its getter and setter here, but it is parceled sixth, between VistaTransNumber
     * and PrintStream.
     */
    public String getHistoryID() {
        return HistoryID;
    }

    public void setHistoryID(String historyID) {
        HistoryID = historyID;
    }

}
