/*
 * Models one purchase record as Gson decodes it, with nested LineItems and TotalPointsType lists.
 * It parcels all of it and provides per-transaction counts and an ordering. getTIcketsQty and
 * getConcessionsQty walk lineItems and count the box-office and concession flags. compareTo orders
 * by the raw date string, so sorting a list of these follows that string's text order. Both nested
 * lists are parcelled as typed lists through their own CREATORs, and each class's Parcel
 * constructor must keep its writeToParcel order.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Transaction with its line items and points earned per balance type. The natural order is by the
 * raw transactionDate string, and undated entries sort after all dated ones.
 */
public class MemberTransactions implements Parcelable, Comparable<MemberTransactions>{

    /**
     * Gson binds the key "mAreaName" to this field, and the value is also carried near the end of
     * the parcel.
     */
    @SerializedName("mAreaName")
    private String areaName;
    private String LoyaltyCinemaId;
    @SerializedName("BookingId")
    public String bokingId;
    @SerializedName("TransactionDate")
    public String transactionDate;
    @SerializedName("CinemaName")
    public String cinemaName;
    private double TotalValue;
    @SerializedName("LoyaltyTransactionId")
    public int loyaltyTransactionId;
    private int isPaid;
    @SerializedName("VistaTransactionId")
    public int vistaTransactionId;
    @SerializedName("LineItems")
    private List<LineItems> lineItems;
    @SerializedName("seatData")
    private String seatData;
    /**
     * Per-balance-type point totals; each entry pairs a balanceTypeId with a float points value.
     */
    @SerializedName("TotalPointsEarnedByBalanceType")
    private List<TotalPointsType> totalPointsType;

    public MemberTransactions() {
    }

    /**
     * The read order must match writeToParcel exactly: TotalValue first, then four strings, two
     * ints, the two typed lists, and finally areaName, seatData and isPaid.
     */
    protected MemberTransactions(Parcel in) {
        TotalValue = in.readDouble();
        LoyaltyCinemaId = in.readString();
        bokingId = in.readString();
        transactionDate = in.readString();
        cinemaName = in.readString();
        loyaltyTransactionId = in.readInt();
        vistaTransactionId = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so these lists can
        // be null after unparcelling, just as when the JSON lacked them.
        lineItems = in.createTypedArrayList(LineItems.CREATOR);
        totalPointsType = in.createTypedArrayList(TotalPointsType.CREATOR);
        areaName = in.readString();
        seatData = in.readString();
        isPaid = in.readInt();
    }

    public static final Creator<MemberTransactions> CREATOR = new Creator<MemberTransactions>() {
        @Override
        public MemberTransactions createFromParcel(Parcel in) {
            return new MemberTransactions(in);
        }

        @Override
        public MemberTransactions[] newArray(int size) {
            return new MemberTransactions[size];
        }
    };

    public String getAreaName() {
        return areaName;
    }

    public String getBokingId() {
        return  bokingId;
    }

    public String getCapitalizedCinemaName() {
        // Uses toUpperCase() with the default locale, so the result can differ with the device
        // locale; a null cinemaName throws NullPointerException.
        return getCinemaName().toUpperCase();
    }

    public String getCinemaName() {
        return cinemaName;
    }

    //Obtiene la cantidad de concesiones
    public int getConcessionsQty() {
        // Counts the line items whose IsConcessionItem flag is set, not their quantities or
        // values. For example, items flagged ticket, concession, concession give 2. A null
        // lineItems throws NullPointerException in the loop, and an item carrying both flags is
        // counted here and in getTIcketsQty.
        int qty = 0;
        List<LineItems> lineItemsList = getLineItems();
        for (LineItems lineItems : lineItemsList){
            if (lineItems.isConcessionItem())
                qty++;
        }
        return qty;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public List<LineItems> getLineItems() {
        return lineItems;
    }

    public String getLoyaltyCinemaId() {
        return LoyaltyCinemaId;
    }

    public int getLoyaltyTransactionId() {
        return loyaltyTransactionId;
    }

    public String getSeatData() {
        return seatData;
    }

    //Obtiene la cantidad de entradas
    public int getTIcketsQty() {
        // Same walk as getConcessionsQty but on IsBoxOfficeItem. For example, two ticket items and
        // one concession give 2, and an empty list gives 0.
        int qty = 0;
        List<LineItems> lineItemsList = getLineItems();
        for (LineItems lineItems : lineItemsList){
            if (lineItems.isBoxOfficeItem())
                qty++;
        }
        return qty;
    }

    public List<TotalPointsType> getTotalPointsType() {
        return totalPointsType;
    }

    public double getTotalValue() {
        return TotalValue;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public int getVistaTransactionId() {
        return vistaTransactionId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBokingId(String bokingId) {
        this.bokingId = bokingId;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setLineItems(List<LineItems> lineItems) {
        this.lineItems = lineItems;
    }

    public void setLoyaltyCinemaId(String loyaltyCinemaId) {
        LoyaltyCinemaId = loyaltyCinemaId;
    }

    public void setLoyaltyTransactionId(int loyaltyTransactionId) {
        this.loyaltyTransactionId = loyaltyTransactionId;
    }

    public void setSeatData(String seatData) {
        this.seatData = seatData;
    }

    public void setTotalPointsType(List<TotalPointsType> totalPointsType) {
        this.totalPointsType = totalPointsType;
    }

    public void setTotalValue(double totalValue) {
        TotalValue = totalValue;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setVistaTransactionId(int vistaTransactionId) {
        this.vistaTransactionId = vistaTransactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the double first and isPaid last. Inserting a field anywhere means adding the
        // matching read at the same point in the Parcel constructor.
        dest.writeDouble(TotalValue);
        dest.writeString(LoyaltyCinemaId);
        dest.writeString(bokingId);
        dest.writeString(transactionDate);
        dest.writeString(cinemaName);
        dest.writeInt(loyaltyTransactionId);
        dest.writeInt(vistaTransactionId);
        dest.writeTypedList(lineItems);
        dest.writeTypedList(totalPointsType);
        dest.writeString(areaName);
        dest.writeString(seatData);
        dest.writeInt(isPaid);
    }

    @Override
    public int compareTo(MemberTransactions memberTransactions) {

        // Orders by transaction date; undated transactions sort after dated ones
        if (getTransactionDate() != null && memberTransactions.transactionDate != null){
            // String.compareTo is lexicographic, so the result is chronological only if every date
            // string uses the same fixed-width, most-significant-first format. For example, "9"
            // sorts after "10" because '9' is greater than '1'.
            return getTransactionDate().compareTo(memberTransactions.getTransactionDate());
        }else{
            // Undated transactions tie with each other and sort after every dated one.
            if (getTransactionDate() != null)
                return -1;
            // This object is undated here: it returns 1 when the other is dated and 0 when both
            // are undated. For example, sorting [undated, A, undated, B] gives A and B in text
            // order, followed by the two undated entries.
            return memberTransactions.transactionDate != null ? 1 : 0;
        }
    }

    public static class LineItems implements Parcelable {

        @SerializedName("TransactionLineItemId")
        private int transactionLineItemId;
        @SerializedName("ItemName")
        private String itemName;
        @SerializedName("MovieName")
        private String movieName;
        private String MovieCode;
        private double BoxOfficeValue;
        private double ConcessionsValue;
        private boolean IsBoxOfficeItem;
        private boolean IsConcessionItem;
        private String SessionDate;



        public LineItems() {
        }


        /**
         * Reads an int, three strings, two doubles, two flag bytes (nonzero means true), then
         * SessionDate, matching writeToParcel.
         */
        protected LineItems(Parcel in) {
            transactionLineItemId = in.readInt();
            itemName = in.readString();
            movieName = in.readString();
            MovieCode = in.readString();
            BoxOfficeValue = in.readDouble();
            ConcessionsValue = in.readDouble();
            IsBoxOfficeItem = in.readByte() != 0;
            IsConcessionItem = in.readByte() != 0;
            SessionDate = in.readString();
        }

        public static final Creator<LineItems> CREATOR = new Creator<LineItems>() {
            @Override
            public LineItems createFromParcel(Parcel in) {
                return new LineItems(in);
            }

            @Override
            public LineItems[] newArray(int size) {
                return new LineItems[size];
            }
        };

        public double getBoxOfficeValue() {
            return BoxOfficeValue;
        }

        public double getConcessionsValue() {
            return ConcessionsValue;
        }

        public String getItemName() {
            return itemName;
        }

        public String getMovieCode() {
            return MovieCode;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getSessionDate() {
            return SessionDate;
        }

        public int getTransactionLineItemId() {
            return transactionLineItemId;
        }

        public boolean isBoxOfficeItem() {
            return IsBoxOfficeItem;
        }

        public boolean isConcessionItem() {
            return IsConcessionItem;
        }

        public void setBoxOfficeItem(boolean boxOfficeItem) {
            IsBoxOfficeItem = boxOfficeItem;
        }

        public void setBoxOfficeValue(double boxOfficeValue) {
            BoxOfficeValue = boxOfficeValue;
        }

        public void setConcessionItem(boolean concessionItem) {
            IsConcessionItem = concessionItem;
        }

        public void setConcessionsValue(double concessionsValue) {
            ConcessionsValue = concessionsValue;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setMovieCode(String movieCode) {
            MovieCode = movieCode;
        }

        public void setMovieName(String movieName) {
            this.movieName = movieName;
        }

        public void setSessionDate(String sessionDate) {
            SessionDate = sessionDate;
        }

        public void setTransactionLineItemId(int transactionLineItemId) {
            this.transactionLineItemId = transactionLineItemId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(transactionLineItemId);
            dest.writeString(itemName);
            dest.writeString(movieName);
            dest.writeString(MovieCode);
            dest.writeDouble(BoxOfficeValue);
            dest.writeDouble(ConcessionsValue);
            // Each flag becomes one byte, 1 or 0, which the constructor reads back by comparing it
            // with zero.
            dest.writeByte((byte) (IsBoxOfficeItem ? 1 : 0));
            dest.writeByte((byte) (IsConcessionItem ? 1 : 0));
            dest.writeString(SessionDate);
        }
    }

    /**
     * Pairs a balance type id with a float point total; parcelled as an int then a float, in that
     * order in both directions.
     */
    public static class TotalPointsType implements Parcelable {

        @SerializedName("BalanceTypeId")
        private int balanceTypeId;
        @SerializedName("Points")
        private float points;

        public TotalPointsType() {
        }

        protected TotalPointsType(Parcel in) {
            balanceTypeId = in.readInt();
            points = in.readFloat();
        }

        public static final Creator<TotalPointsType> CREATOR = new Creator<TotalPointsType>() {
            @Override
            public TotalPointsType createFromParcel(Parcel in) {
                return new TotalPointsType(in);
            }

            @Override
            public TotalPointsType[] newArray(int size) {
                return new TotalPointsType[size];
            }
        };

        public int getBalanceTypeId() {
            return balanceTypeId;
        }

        /**
         * Kept as a float, so fractional totals pass through. For example, 12.5 survives the
         * parcel unchanged because writeFloat and readFloat use the same 32-bit form.
         */
        public float getPoints() {
            return points;
        }

        public void setBalanceTypeId(int balanceTypeId) {
            this.balanceTypeId = balanceTypeId;
        }

        public void setPoints(float points) {
            this.points = points;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(balanceTypeId);
            dest.writeFloat(points);
        }
    }
}
