/*
 * Bundles two Benefits lists and a transaction-details wrapper decoded by Gson, and getBenefitList
 * joins the two lists for callers that want a single sequence. MemberTransactionDetails wraps an
 * ArrayList of MemberTransactions and parcels it through writeList/readList, not through typed
 * lists. On read, the outer constructor relies on MemberTransactionDetails's class loader and on
 * Benefits.CREATOR, so each nested type's own parcel format is reused as is.
 */
package com.torvelor.network.models.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Groups the member's ticket-type and concession benefits with the transaction details. The
 * details, the concession list and the ticket-type list go through the parcel.
 */
public class MemberAllData implements Parcelable{

    @SerializedName("TicketTypeList")
    private List<Benefits> ticketTypeList;
    @SerializedName("MemberTransactionDetails")
    private MemberTransactionDetails memberTransactionDetails;
    @SerializedName("ConcessionList")
    private List<Benefits> concessionList;

    public MemberAllData() {
    }


    /**
     * Reads the details first, then the concession list, then the ticket-type list, mirroring
     * writeToParcel.
     */
    protected MemberAllData(Parcel in) {
        memberTransactionDetails = in.readParcelable(MemberTransactionDetails.class.getClassLoader());
        concessionList = in.createTypedArrayList(Benefits.CREATOR);
        ticketTypeList = in.createTypedArrayList(Benefits.CREATOR);
    }

    public List<Benefits> getBenefitList() {
        // Builds a new list on each call, with ticket-type entries first and then concession
        // entries. For example, two ticket types and one concession give three items with the
        // concession last. Editing the returned list leaves the stored lists alone. If either
        // stored list is null, as when the JSON lacks its key, addAll throws NullPointerException.
        List<Benefits> listBenefits = new ArrayList<Benefits>();
        listBenefits.addAll(ticketTypeList);
        listBenefits.addAll(concessionList);
        return listBenefits;
    }

    public List<Benefits> getConcessionList() {
        return concessionList;
    }

    public MemberTransactionDetails getMemberTransactionDetails() {
        return memberTransactionDetails;
    }

    public void setConcessionList(List<Benefits> concessionList) {
        this.concessionList = concessionList;
    }

    public void setMemberTransactionDetails(MemberTransactionDetails memberTransactionDetails) {
        this.memberTransactionDetails = memberTransactionDetails;
    }

    public static final Creator<MemberAllData> CREATOR = new Creator<MemberAllData>() {
        @Override
        public MemberAllData createFromParcel(Parcel in) {
            return new MemberAllData(in);
        }

        @Override
        public MemberAllData[] newArray(int size) {
            return new MemberAllData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(memberTransactionDetails, flags);
        // writeTypedList writes a null list as a -1 count, and createTypedArrayList turns that
        // count back into null, so a missing list stays null after the round trip.
        dest.writeTypedList(concessionList);
        dest.writeTypedList(ticketTypeList);
    }

    public static class MemberTransactionDetails implements Parcelable {

        @SerializedName("MemberTransactions")
        private ArrayList<MemberTransactions> arrayListTrans;

        public MemberTransactionDetails() {
        }

        protected MemberTransactionDetails(Parcel in) {
            // The fresh list is filled in place; readList rebuilds each element using the
            // MemberTransactions class loader. A null list written by writeList comes back as an
            // empty list here, not as null.
            arrayListTrans = new ArrayList<>();
            in.readList(arrayListTrans, MemberTransactions.class.getClassLoader());
        }

        public static final Creator<MemberTransactionDetails> CREATOR = new Creator<MemberTransactionDetails>() {
            @Override
            public MemberTransactionDetails createFromParcel(Parcel in) {
                return new MemberTransactionDetails(in);
            }

            @Override
            public MemberTransactionDetails[] newArray(int size) {
                return new MemberTransactionDetails[size];
            }
        };

        public ArrayList<MemberTransactions> getArrayListTrans() {
            return arrayListTrans;
        }

        public void setArrayListTrans(ArrayList<MemberTransactions> arrayListTrans) {
            this.arrayListTrans = arrayListTrans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList tags each element with its type, so on read each element is rebuilt
            // through MemberTransactions.CREATOR.
            dest.writeList(arrayListTrans);
        }
    }
}
