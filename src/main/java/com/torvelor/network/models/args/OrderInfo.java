/*
 * Describes an order: lists of concession entries and session ticket entries, a total in cents, a
 * cinema id, two last-updated strings and a user session id. It can be built in one call through
 * the full constructor or field by field through the setters. When parcelled it writes the two
 * lists as typed lists, followed by the scalar fields. The Parcel constructor reads them back in
 * the same order, using each element type's CREATOR.
 */
package com.torvelor.network.models.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.ConcessionInfo;
import com.torvelor.network.models.SessionTicketInfo;

import java.util.List;

public class OrderInfo implements Parcelable {

    List<ConcessionInfo> Concessions;
    List<SessionTicketInfo> Sessions;
    /**
     * Held as a whole number of cents, for example 1250 for 12.50. It is parcelled as is, with no
     * rounding or checks.
     */
    int TotalValueCents;
    String CinemaId;
    String LastUpdated;
    String LastUpdatedPlusFive;
    String UserSessionId;

    public OrderInfo(){

    }

    protected OrderInfo(Parcel in) {
        // createTypedArrayList needs the element CREATOR to rebuild each entry. A null list
        // written by writeTypedList comes back as null, and an empty list comes back as an empty
        // ArrayList.
        Concessions = in.createTypedArrayList(ConcessionInfo.CREATOR);
        Sessions = in.createTypedArrayList(SessionTicketInfo.CREATOR);
        TotalValueCents = in.readInt();
        CinemaId = in.readString();
        LastUpdated = in.readString();
        LastUpdatedPlusFive = in.readString();
        UserSessionId = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public OrderInfo(List<ConcessionInfo> concessions,
                     List<SessionTicketInfo> sessions,
                     int totalValueCents,
                     String cinemaId,
                     String lastUpdated,
                     String lastUpdatedPlusFive,
                     String userSessionId){
        // The lists are stored by reference, so later changes to the caller's lists show through
        // the getters.
        Concessions = concessions;
        Sessions = sessions;
        TotalValueCents = totalValueCents;
        CinemaId = cinemaId;
        LastUpdated = lastUpdated;
        LastUpdatedPlusFive = lastUpdatedPlusFive;
        UserSessionId = userSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ConcessionInfo> getConcessions() {
        return Concessions;
    }

    public List<SessionTicketInfo> getSessions() {
        return Sessions;
    }

    public int getTotalValueCents() {
        return TotalValueCents;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public String getLastUpdated() {
        return LastUpdated;
    }

    public String getLastUpdatedPlusFive() {
        return LastUpdatedPlusFive;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setConcessions(List<ConcessionInfo> concessions) {
        Concessions = concessions;
    }

    public void setSessions(List<SessionTicketInfo> sessions) {
        Sessions = sessions;
    }

    public void setTotalValueCents(int totalValueCents) {
        TotalValueCents = totalValueCents;
    }

    public void setCinemaId(String cinemaId) {
        CinemaId = cinemaId;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public void setLastUpdatedPlusFive(String lastUpdatedPlusFive) {
        LastUpdatedPlusFive = lastUpdatedPlusFive;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists go first because the Parcel constructor reads them first. ConcessionInfo and
        // SessionTicketInfo must themselves be Parcelable for writeTypedList to accept them.
        dest.writeTypedList(Concessions);
        dest.writeTypedList(Sessions);
        dest.writeInt(TotalValueCents);
        dest.writeString(CinemaId);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedPlusFive);
        dest.writeString(UserSessionId);
    }
}
