/*
 * Collects the values for adding tickets and chosen seats to a user session and passes them
 * between Android components as a Parcelable. The flag fields start with set defaults, so an
 * object built with the no-argument constructor already has ReturnOrder, ProcessOrderValue,
 * UserSelectedSeatingSupported and SkipAutoAllocation true and ReturnSeatData false. The
 * ten-argument constructor or the setters override those flags, and addVoucherTypes can extend the
 * ticket type list afterwards. writeToParcel and the Parcel constructor share one field order:
 * three strings, the ticket type list, the seat list, then five flag bytes.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.addtickets.SelectedSeat;
import com.torvelor.network.models.addtickets.TicketType;

import java.util.ArrayList;

public class AddTicketsArgs implements Parcelable{
    private String UserSessionId;
    private String CinemaId;
    private String SessionId;
    private ArrayList<TicketType> TicketTypes;
    private ArrayList<SelectedSeat> SelectedSeats;
    /**
     * These initialisers run before any constructor body, so each constructor only overwrites the
     * fields it assigns.
     */
    private boolean ReturnOrder = true;
    private boolean ReturnSeatData = false;
    private boolean ProcessOrderValue = true;
    private boolean UserSelectedSeatingSupported = true;
    private boolean SkipAutoAllocation = true;
    /**
     * Neither constructor assigns RemoveTickets or RemoveTicketsQty, so they keep false and 0
     * until their setters are called.
     */
    private boolean RemoveTickets = false;
    private int RemoveTicketsQty = 0;

    public AddTicketsArgs() {
    }

    /**
     * Assigns every field except RemoveTickets and RemoveTicketsQty, and stores both list
     * references as given rather than copying them.
     */
    public AddTicketsArgs(String userSessionId, String cinemaId, String sessionId,
                          ArrayList<TicketType> ticketTypes,
                          ArrayList<SelectedSeat> selectedSeats, boolean returnOrder,
                          boolean returnSeatData, boolean processOrderValue,
                          boolean userSelectedSeatingSupported, boolean skipAutoAllocation) {
        UserSessionId = userSessionId;
        CinemaId = cinemaId;
        SessionId = sessionId;
        TicketTypes = ticketTypes;
        SelectedSeats = selectedSeats;
        ReturnOrder = returnOrder;
        ReturnSeatData = returnSeatData;
        ProcessOrderValue = processOrderValue;
        UserSelectedSeatingSupported = userSelectedSeatingSupported;
        SkipAutoAllocation = skipAutoAllocation;
    }

    public int getRemoveTicketsQty() {
        return RemoveTicketsQty;
    }

    public void setRemoveTicketsQty(int removeTicketsQty) {
        RemoveTicketsQty = removeTicketsQty;
    }

    public boolean isRemoveTickets() {
        return RemoveTickets;
    }

    public void setRemoveTickets(boolean removeTickets) {
        RemoveTickets = removeTickets;
    }

    public boolean isSkipAutoAllocation() {
        return SkipAutoAllocation;
    }

    public void setSkipAutoAllocation(boolean skipAutoAllocation) {
        SkipAutoAllocation = skipAutoAllocation;
    }

    public boolean isUserSelectedSeatingSupported() {
        return UserSelectedSeatingSupported;
    }

    public void setUserSelectedSeatingSupported(boolean userSelectedSeatingSupported) {
        UserSelectedSeatingSupported = userSelectedSeatingSupported;
    }

    public boolean isProcessOrderValue() {
        return ProcessOrderValue;
    }

    public void setProcessOrderValue(boolean processOrderValue) {
        ProcessOrderValue = processOrderValue;
    }

    public boolean isReturnSeatData() {
        return ReturnSeatData;
    }

    public void setReturnSeatData(boolean returnSeatData) {
        ReturnSeatData = returnSeatData;
    }

    public boolean isReturnOrder() {
        return ReturnOrder;
    }

    public void setReturnOrder(boolean returnOrder) {
        ReturnOrder = returnOrder;
    }

    public ArrayList<SelectedSeat> getSelectedSeats() {
        return SelectedSeats;
    }

    public void setSelectedSeats(ArrayList<SelectedSeat> selectedSeats) {
        SelectedSeats = selectedSeats;
    }

    public ArrayList<TicketType> getTicketTypes() {
        return TicketTypes;
    }

    public void setTicketTypes(ArrayList<TicketType> ticketTypes) {
        TicketTypes = ticketTypes;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    /**
     * Reads in the exact order writeToParcel writes. Each list is rebuilt through its element
     * type's CREATOR, and each flag byte becomes true when it is nonzero. The field initialisers
     * have already run, so any field not read here keeps its declared default.
     */
    protected AddTicketsArgs(Parcel in) {
        UserSessionId = in.readString();
        CinemaId = in.readString();
        SessionId = in.readString();
        TicketTypes = in.createTypedArrayList(TicketType.CREATOR);
        SelectedSeats = in.createTypedArrayList(SelectedSeat.CREATOR);
        ReturnOrder = in.readByte() != 0;
        ReturnSeatData = in.readByte() != 0;
        ProcessOrderValue = in.readByte() != 0;
        UserSelectedSeatingSupported = in.readByte() != 0;
        SkipAutoAllocation = in.readByte() != 0;
    }

    public static final Creator<AddTicketsArgs> CREATOR = new Creator<AddTicketsArgs>() {
        @Override
        public AddTicketsArgs createFromParcel(Parcel in) {
            return new AddTicketsArgs(in);
        }

        @Override
        public AddTicketsArgs[] newArray(int size) {
            return new AddTicketsArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserSessionId);
        dest.writeString(CinemaId);
        dest.writeString(SessionId);
        dest.writeTypedList(TicketTypes);
        dest.writeTypedList(SelectedSeats);
        dest.writeByte((byte) (ReturnOrder ? 1 : 0));
        dest.writeByte((byte) (ReturnSeatData ? 1 : 0));
        dest.writeByte((byte) (ProcessOrderValue ? 1 : 0));
        dest.writeByte((byte) (UserSelectedSeatingSupported ? 1 : 0));
        dest.writeByte((byte) (SkipAutoAllocation ? 1 : 0));
    }

    /**
     * Appends into the list already held in TicketTypes, which is the same object passed to the
     * constructor or setTicketTypes, so that caller's list grows as well. TicketTypes must be set
     * before this call, and passing null for vouchers makes addAll throw a NullPointerException.
     * Example: two ticket types plus one voucher give a list of three, with the voucher last.
     */
    public void addVoucherTypes(ArrayList<TicketType> vouchers) {
        TicketTypes.addAll(vouchers);
    }
}
