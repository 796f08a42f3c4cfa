/*
 * Holds one order as returned by the network layer, with its ticket sessions, concessions,
 * suggested deals, money totals and booking identifiers, and lets it travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel flatten the fields in one
 * fixed sequence. Nested lists are handed to the CREATOR of SessionResponse, ConcessionResponse
 * and SuggestedDeals, and SessionResponse in turn flattens its own tickets. Getters and setters
 * share the fields directly, with no checks and no copies, so a list passed in or returned is the
 * very object the order holds.
 */
package com.torvelor.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderResponse implements Parcelable {

    /**
     * Lets Parcel-based code rebuild an order: createFromParcel hands the parcel to the protected
     * constructor, which reads the fields back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<OrderResponse> CREATOR = new Parcelable.Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };
    /**
     * Declared first but parcelled last, after the codPromo byte. Its name is the same as its
     * element type, so code that needs the type in an expression spells out the full package name.
     */
    private ArrayList<SuggestedDeals> SuggestedDeals;
    private int VistaTransactionNumber;
    private int VistaBookingNumber;
    private String LastUpdated;
    private String LastUpdatedPlusFive;
    private int TotalTicketFeeValueInCents;
    private String UserSessionId;
    private String CinemaId;
    /**
     * Kept as an int like the other Cents amounts, so no fractional value can be stored and totals
     * must fit in int range.
     */
    private int TotalValueCents;
    private int BookingFeeValueCents;
    private int TotalOrderCount;
    private ArrayList<SessionResponse> Sessions;
    private ArrayList<ConcessionResponse> Concessions;
    private boolean codPromo;

    public OrderResponse() {
    }

    /**
     * Leaves SuggestedDeals null and codPromo false; those two are filled in only through their
     * setters or the Parcel constructor.
     */
    public OrderResponse(int vistaTransactionNumber, int vistaBookingNumber, String lastUpdated, String lastUpdatedPlusFive, int totalTicketFeeValueInCents, String userSessionId, String cinemaId, int totalValueCents, int bookingFeeValueCents, int totalOrderCount, ArrayList<SessionResponse> sessions, ArrayList<ConcessionResponse> concessions) {
        VistaTransactionNumber = vistaTransactionNumber;
        VistaBookingNumber = vistaBookingNumber;
        LastUpdated = lastUpdated;
        LastUpdatedPlusFive = lastUpdatedPlusFive;
        TotalTicketFeeValueInCents = totalTicketFeeValueInCents;
        UserSessionId = userSessionId;
        CinemaId = cinemaId;
        TotalValueCents = totalValueCents;
        BookingFeeValueCents = bookingFeeValueCents;
        TotalOrderCount = totalOrderCount;
        Sessions = sessions;
        Concessions = concessions;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, two strings, an int, two strings,
     * three ints, the session and concession lists, the promo byte and finally the suggested
     * deals. Reordering either side alone makes every later field read the wrong bytes.
     */
    protected OrderResponse(Parcel in) {
        this.VistaTransactionNumber = in.readInt();
        this.VistaBookingNumber = in.readInt();
        this.LastUpdated = in.readString();
        this.LastUpdatedPlusFive = in.readString();
        this.TotalTicketFeeValueInCents = in.readInt();
        this.UserSessionId = in.readString();
        this.CinemaId = in.readString();
        this.TotalValueCents = in.readInt();
        this.BookingFeeValueCents = in.readInt();
        this.TotalOrderCount = in.readInt();
        // A list written as null comes back as null here rather than empty, so callers of
        // getSessions and getConcessions must handle both cases.
        this.Sessions = in.createTypedArrayList(SessionResponse.CREATOR);
        this.Concessions = in.createTypedArrayList(ConcessionResponse.CREATOR);
        // Any non-zero byte counts as true, matching the 1 or 0 written for codPromo.
        this.codPromo = in.readByte() != 0;
        // The full package name is needed here because a bare SuggestedDeals in this expression
        // would resolve to the field, not the class.
        this.SuggestedDeals = in.createTypedArrayList(com.torvelor.network.models.responses.SuggestedDeals.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are part of the flattened order, so no special content flags are
        // reported.
        return 0;
    }

    public int getBookingFeeValueCents() {
        return BookingFeeValueCents;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public ArrayList<ConcessionResponse> getConcessions() {
        return Concessions;
    }

    public String getLastUpdated() {
        return LastUpdated;
    }

    public String getLastUpdatedPlusFive() {
        return LastUpdatedPlusFive;
    }

    public ArrayList<SessionResponse> getSessions() {
        return Sessions;
    }

    public ArrayList<com.torvelor.network.models.responses.SuggestedDeals> getSuggestedDeals() {
        return SuggestedDeals;
    }

    public int getTotalOrderCount() {
        return TotalOrderCount;
    }

    public int getTotalTicketFeeValueInCents() {
        return TotalTicketFeeValueInCents;
    }

    public int getTotalValueCents() {
        return TotalValueCents;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public int getVistaBookingNumber() {
        return VistaBookingNumber;
    }

    public int getVistaTransactionNumber() {
        return VistaTransactionNumber;
    }

    public boolean isCodPromo() {
        return codPromo;
    }

    public void setBookingFeeValueCents(int bookingFeeValueCents) {
        BookingFeeValueCents = bookingFeeValueCents;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public void setCodPromo(boolean codPromo) {
        this.codPromo = codPromo;
    }

    public void setConcessions(ArrayList<ConcessionResponse> concessions) {
        Concessions = concessions;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public void setLastUpdatedPlusFive(String lastUpdatedPlusFive) {
        LastUpdatedPlusFive = lastUpdatedPlusFive;
    }

    public void setSessions(ArrayList<SessionResponse> sessions) {
        Sessions = sessions;
    }

    public void setSuggestedDeals(ArrayList<SuggestedDeals> suggestedDeals) {
        SuggestedDeals = suggestedDeals;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        TotalOrderCount = totalOrderCount;
    }

    public void setTotalTicketFeeValueInCents(int totalTicketFeeValueInCents) {
        TotalTicketFeeValueInCents = totalTicketFeeValueInCents;
    }

    public void setTotalValueCents(int totalValueCents) {
        TotalValueCents = totalValueCents;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public void setVistaBookingNumber(int vistaBookingNumber) {
        VistaBookingNumber = vistaBookingNumber;
    }

    public void setVistaTransactionNumber(int vistaTransactionNumber) {
        VistaTransactionNumber = vistaTransactionNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.VistaTransactionNumber);
        dest.writeInt(this.VistaBookingNumber);
        dest.writeString(this.LastUpdated);
        dest.writeString(this.LastUpdatedPlusFive);
        dest.writeInt(this.TotalTicketFeeValueInCents);
        dest.writeString(this.UserSessionId);
        dest.writeString(this.CinemaId);
        dest.writeInt(this.TotalValueCents);
        dest.writeInt(this.BookingFeeValueCents);
        dest.writeInt(this.TotalOrderCount);
        dest.writeTypedList(this.Sessions);
        dest.writeTypedList(this.Concessions);
        // Stored as a single byte, 1 for true and 0 for false, which the reading constructor turns
        // back into a boolean with a non-zero test.
        dest.writeByte(this.codPromo ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.SuggestedDeals);
    }
}
