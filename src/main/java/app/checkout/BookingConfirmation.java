/*
 * Holds the details of a finished booking and runs the two follow-up requests made from the
 * confirmation step: fetching the booking id and sending an NPS answer with a score and comment.
 * It is built either from member transactions, which requestBookingId needs, or from a completed
 * order that also carries phone and amount. Replies and failures come back through the adapter
 * callbacks. These keep the booking-id reply and announce the outcome on the event bus as a
 * success or error event, so callers should read getBookingResponse only after the success event.
 */
package app.checkout;

import android.content.Context;
import android.os.Parcelable;

import app.util.AesCipher;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTBookingIdBinder;
import com.torvelor.network.binders.POSTNpsAnswersBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.BookingIdArgs;
import com.torvelor.network.models.args.NpsAnswerArg;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.responses.BookingIdResponse;
import com.torvelor.network.models.responses.CompleteOrderResponse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BootstrapResponseAdapter;
import app.events.BookingIdInfoErrorEvent;
import app.events.BookingIdInfoSuccessEvent;
import com.google.gson.Gson;

public class BookingConfirmation extends BootstrapResponseAdapter {

    private BookingIdResponse bookingResponse;
    /**
     * Filled only by setComment and read back by getComment; it is separate from userEmail, which
     * both constructors set and getEmail returns.
     */
    private String email;
    private String userEmail;
    private String phone;
    private MemberTransactions memberTransactions;
    private String cinemaId;
    private String sessionId;
    private CompleteOrderResponse completeOrder;
    /**
     * Decides which argument field carries the transaction id in requestBookingId, and supplies
     * the member flag in submitNpsAnswer as its negation.
     */
    private boolean guest = false;
    private float amount;
    private Context context;
    private ArrayList<ConcessionItemsUpsell> concessions;
    private boolean pendingPayment = false;
    private boolean concessionsEnabled;


    /**
     * Member-transactions constructor, the only one that sets memberTransactions and cinemaId, so
     * requestBookingId and the line-item branch of isOnlineOnly rely on it; phone stays null here.
     */
    public BookingConfirmation(MemberTransactions memberTransactions, String sessionId, String cinemaId, String email, Context context,boolean pendingPayment,boolean isGuest, ArrayList<ConcessionItemsUpsell> concessions, boolean concessionsEnabled) {
        this.memberTransactions = memberTransactions;
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
        this.userEmail = email;
        this.context = context;
        this.guest = isGuest;

        this.pendingPayment = pendingPayment;
        this.concessions = concessions;
        this.concessionsEnabled = concessionsEnabled;
    }


    /**
     * Completed-order constructor, which sets phone and amount but leaves memberTransactions and
     * cinemaId null, so isOnlineOnly decides from email and phone alone.
     */
    public BookingConfirmation(CompleteOrderResponse completeOrder, String userSessionId, String userEmail, String userPhone, float amount, Context context,boolean pendingPayment,boolean isGuest, ArrayList<ConcessionItemsUpsell> concessions, boolean concessionsEnabled) {
        this.completeOrder = completeOrder;
        this.sessionId = userSessionId;
        this.userEmail = userEmail;
        this.phone = userPhone;
        this.amount = amount;
        this.context = context;
        this.guest = isGuest;
        this.pendingPayment = pendingPayment;
        this.concessions = concessions;
        this.concessionsEnabled = concessionsEnabled;
    }


    @Override
    public void onResponse(Parcelable responseObject) {
        super.onResponse(responseObject);

        // The booking-id reply is stored before the success event is posted, so listeners can read
        // it through getBookingResponse.
        if (responseObject instanceof BookingIdResponse) {
            this.bookingResponse = (BookingIdResponse) responseObject;
            getEventBus().post(new BookingIdInfoSuccessEvent());
        }

        // An encrypted reply is not decrypted here; it is reported only as an error event.
        if (responseObject instanceof EncResponseArgsSecure) {
            getEventBus().post(new BookingIdInfoErrorEvent());
        }
    }

    public String getEmail() {
        return this.userEmail;
    }

    public BookingIdResponse getBookingResponse() {
        return bookingResponse;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConcessionsEnabled() {
        return concessionsEnabled;
    }

    public String getPhone() {
        return this.phone;
    }

    public CompleteOrderResponse getCompleteOrder() {
        return completeOrder;
    }

    public MemberTransactions getMemberTransactions() {
        return memberTransactions;
    }

    /**
     * Returns the comment stored by setComment, held in the email field rather than the user's
     * email.
     */
    public String getComment() {
        return email;
    }

    public ArrayList<ConcessionItemsUpsell> getConcessions() {
        return concessions;
    }

    public boolean isPendingPayment() {
        return pendingPayment;
    }

    /**
     * With member transactions, returns false as soon as one line item is a box-office item and
     * true otherwise, including for an empty list; for example, items online then box office give
     * false at the second item.
     */
    public boolean isOnlineOnly() {
        // Without member transactions, only orders with neither email nor phone count as online-only
        if(getMemberTransactions() == null) return (userEmail.isEmpty() && phone.isEmpty()) ? true : false;
        for(MemberTransactions.LineItems li : getMemberTransactions().getLineItems()){
            if(li.isBoxOfficeItem()){
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFailure(int statusCode, MiddleWareError result) {
        // Every failure fires BookingIdInfoErrorEvent, whether it came from the booking-id
        // request or the NPS request.
        super.onFailure(statusCode, result);
        getEventBus().post(new BookingIdInfoErrorEvent());
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
        super.onFailure(statusCode, throwable);
        getEventBus().post(new BookingIdInfoErrorEvent());
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * Requires the member-transactions constructor, because it reads the booking and transaction
     * ids from memberTransactions. The reply comes back to onResponse as a BookingIdResponse, or
     * to onFailure.
     */
    public void requestBookingId() {
        BookingIdArgs args = new BookingIdArgs();
        args.setBookingId(memberTransactions.getBokingId());
        args.setCinemaId(cinemaId);
        // A guest sends the transaction id as the booking number and a member sends it as the
        // transaction number; for example, id 12345 becomes the string "12345" in one field or the
        // other.
        if(isGuest()){
            args.setBookingNumber(String.valueOf(memberTransactions.getVistaTransactionId()));
        }else{
            args.setVistaTransNumber(String.valueOf(memberTransactions.getVistaTransactionId()));
        }

        RequestsLauncher.buildPOST(POSTBookingIdBinder.class, args, this).launch();
    }

    /**
     * The salesChannel argument is stored as the payment method, while the sale channel and OS are
     * fixed values. The answer is serialised to JSON with Gson and encrypted; on any encryption
     * exception the stack trace is printed and nothing is sent and no event is posted.
     */
    public void submitNpsAnswer(String comment, int score, String bookingId, String cinemaId, String salesChannel) {
        NpsAnswerArg args = new NpsAnswerArg();
        args.setBookingId(bookingId);
        args.setComment(comment);
        args.setScore(score);
        args.setMember(!isGuest());
        args.setCinemaId(cinemaId);
        args.setPaymentMethod(salesChannel);
        args.setSaleChannel("APPS");
        args.setOs("ANDROID");
        try{
            String body = new Gson().toJson(args);
            args.setEncInfo(AesCipher.getInstance().encrypt(body));
            // Send the encrypted payload when encryption produced output, otherwise the plain arguments
            RequestsLauncher req = (args.getEncInfo().length() > 0) ? RequestsLauncher.buildPOST(POSTNpsAnswersBinder.class,new EncInfoArgsSecure(AesCipher.getInstance().encrypt(body)),this) : RequestsLauncher.buildPOST(POSTNpsAnswersBinder.class, args, this);
            req.launch();
        }catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e){
            e.printStackTrace();
        }

    }

    /**
     * Stores the comment in the email field that getComment returns.
     */
    public void setComment(String comment) {
        this.email = comment;
    }
}
