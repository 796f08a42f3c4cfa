/*
 * Keeps a local SQLite record of completed purchases: one MemberTransaction row per booking, and
 * MemberTransactionItem rows for its tickets and concessions. saveTransaction flattens a
 * BookingConfirmation into those rows, ending each booking key with "_0" when payment is pending
 * and "_1" otherwise. The three query methods read rows back as raw cursors: two split pending
 * from other bookings by that suffix, and one fetches a booking's items. The returned cursors are
 * not closed here, so callers own them and must close them.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.checkout.BookingConfirmation;

import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.SessionResponse;
import com.torvelor.network.models.responses.TicketResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberTransactionDbHelper extends SQLiteOpenHelper {
    /**
     * bookingId is the primary key, so saving the same booking with the same pending state twice
     * makes the parent insert fail.
     */
    String createTransactionTable =
            "CREATE TABLE IF NOT EXISTS \"MemberTransaction\" (\n" +
            "\t\"bookingId\"\tTEXT NOT NULL,\n" +
            "\t\"transactionDate\"\tTEXT,\n" +
            "\t\"LoyaltyCinemaId\"\tTEXT,\n" +
            "\t\"cinemaName\"\tTEXT,\n" +
            "\t\"mAreaName\"\tTEXT,\n" +
            "\t\"seatData\"\tTEXT,\n" +
            "\t\"loyaltyTransactionId\"\tTEXT,\n" +
            "\t\"vistaTransactionId\"\tINTEGER,\n" +
            "\t\"TotalValue\"\tREAL,\n" +
            "\tPRIMARY KEY(\"bookingId\")\n" +
            ")";
    /**
     * transactionLineItemId is not a key, so several rows may share one item id.
     */
    String createTransactionItemTable = "CREATE TABLE IF NOT EXISTS \"MemberTransactionItem\" (\n" +
            "\t\"transactionLineItemId\"\tINTEGER NOT NULL,\n" +
            "\t\"movieCode\"\tTEXT,\n" +
            "\t\"itemName\"\tTEXT,\n" +
            "\t\"movieName\"\tTEXT,\n" +
            "\t\"BoxOfficeValue\"\tREAL,\n" +
            "\t\"ConcessionsValue\"\tREAL,\n" +
            "\t\"isBoxOfficeItem\"\tINTEGER,\n" +
            "\t\"isConcessionItem\"\tINTEGER,\n" +
            "\t\"description\"\tTEXT,\n" +
            "\t\"SessionDate\"\tTEXT,\n" +
            "\t\"bookingId\"\tTEXT NOT NULL,\n" +
            "\tFOREIGN KEY(\"bookingId\") REFERENCES \"MemberTransaction\"(\"bookingId\")\n" +
            ")";
    public MemberTransactionDbHelper(Context context, String name,
                                     SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * In LIKE the underscore matches any single character, so this pattern checks only that the
     * key has at least two characters and ends in "0". Since saveTransaction ends every key with
     * "_0" or "_1", that picks out the pending-payment bookings.
     */
    String selectOtherTransactions = "SELECT * FROM MemberTransaction WHERE bookingId like '%_0'";
    public Cursor queryTransactionsSuffix0(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(selectOtherTransactions, null);
        return cursor;
    }

    /**
     * The complement of queryTransactionsSuffix0: keys ending in "_1", or in any other last
     * character, for bookings whose payment was not pending.
     */
    String selectMainTransactions = "SELECT * FROM MemberTransaction WHERE bookingId NOT LIKE '%_0'";
    public Cursor queryTransactionsNotSuffix0(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(selectMainTransactions, null);
        return cursor;
    }

    String selectItemsByBookingQuery = "SELECT * FROM MemberTransactionItem WHERE bookingId = ? ";
    /**
     * Item rows are stored with the booking id without the "_0"/"_1" suffix, so pass that bare id
     * here rather than a key read from MemberTransaction.
     */
    public Cursor queryItemsByBooking(SQLiteDatabase db, String bookingId) {
        String[] selection = new String[1];
        selection[0] = bookingId;
        Cursor cursor = db.rawQuery(selectItemsByBookingQuery, selection);
        return cursor;
    }

    /**
     * Writes one parent row and then its item rows, each insert on its own with no transaction. A
     * failed insert is logged to Crashlytics and the rest still run, so a parent that fails, for
     * example on a duplicate key, still gets its items added. The booking number must parse as an
     * int, or NumberFormatException escapes before anything is written.
     */
    public void saveTransaction(SQLiteDatabase db, BookingConfirmation confirmation) {
        MemberTransactions memberTransaction = new MemberTransactions();
        memberTransaction.bokingId = confirmation.getCompleteOrder().getCompleteOrderResponseInfo().getVistaBookingId();
        // The save time is stored as epoch millis in text, taken from the device clock.
        memberTransaction.transactionDate = String.valueOf(Calendar.getInstance().getTimeInMillis());
        memberTransaction.cinemaName = confirmation.getSessionId();
        // The order total arrives in cents and is stored in units, so 12550 becomes 125.5.
        memberTransaction.setTotalValue(confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getTotalValueCents()/100d);
        memberTransaction.setLoyaltyCinemaId(confirmation.getCompleteOrder().getCompleteOrderResponseInfo().getCinemaID());
        memberTransaction.setVistaTransactionId(Integer.parseInt(confirmation.getCompleteOrder().getCompleteOrderResponseInfo().getVistaBookingNumber()));
        memberTransaction.setCinemaName(confirmation.getSessionId());
        // Rows go through the helper's own writable database.
        SQLiteDatabase dbMain = getWritableDatabase();
        ContentValues mainContent = new ContentValues();
        // The suffix records whether payment was pending; it is what the two booking queries
        // filter on.
        mainContent.put("bookingId", memberTransaction.getBokingId() + ( confirmation.isPendingPayment() ? "_0" : "_1"));
        mainContent.put("transactionDate", memberTransaction.getTransactionDate());
        mainContent.put("LoyaltyCinemaId", memberTransaction.getLoyaltyCinemaId());
        mainContent.put("cinemaName", memberTransaction.getCinemaName());
        mainContent.put("loyaltyTransactionId", memberTransaction.getLoyaltyTransactionId());
        mainContent.put("vistaTransactionId", memberTransaction.getVistaTransactionId());
        mainContent.put("TotalValue", memberTransaction.getTotalValue());
        // The mAreaName and seatData columns carry the confirmation's email and comment.
        mainContent.put("mAreaName", confirmation.getEmail());
        mainContent.put("seatData", confirmation.getComment());

        try {
            dbMain.insertOrThrow("MemberTransaction", null, mainContent);
        } catch (SQLException ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // With sessions present, each session adds every concession again, tagged with that
        // session's film and date, and then its own tickets; two sessions and three concessions
        // give six concession rows. Without sessions only the concessions are written, with no
        // film or date but with their description.
        ArrayList<SessionResponse> sessions = confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getSessions();
        if(sessions != null) {
            for (SessionResponse session: sessions) {
                String movieName = session.getFilmTitle();
                String sessionDate = session.getShowingRealDateTime();
                if(confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getConcessions() != null) {
                    for (ConcessionResponse concession : confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getConcessions()) {
                        MemberTransactions.LineItems lineItems = new MemberTransactions.LineItems();
                        lineItems.setTransactionLineItemId(Integer.valueOf(concession.getItemId()));
                        lineItems.setItemName(concession.getName());
                        lineItems.setMovieName(movieName);
                        lineItems.setConcessionItem(true);
                        // Item values keep the cents figures, unlike TotalValue, which is divided
                        // by 100.
                        lineItems.setConcessionsValue(concession.getDealPriceCents());
                        lineItems.setSessionDate(sessionDate);
                        ContentValues subContent = new ContentValues();
                        subContent.put("transactionLineItemId", lineItems.getTransactionLineItemId());
                        subContent.put("movieCode", lineItems.getMovieCode());
                        subContent.put("itemName", lineItems.getItemName());
                        subContent.put("movieName", lineItems.getMovieName());
                        subContent.put("BoxOfficeValue", lineItems.getBoxOfficeValue());
                        subContent.put("ConcessionsValue", lineItems.getConcessionsValue());
                        subContent.put("isBoxOfficeItem", lineItems.isBoxOfficeItem() ? 1 : 0);
                        subContent.put("isConcessionItem", lineItems.isConcessionItem() ? 1 : 0);
                        subContent.put("SessionDate", lineItems.getSessionDate());
                        subContent.put("bookingId", memberTransaction.getBokingId());
                        try {
                            dbMain.insertOrThrow("MemberTransactionItem", null, subContent);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }
                // Each session must carry a non-null ticket list, or this loop throws
                // NullPointerException.
                for (TicketResponse ticket: session.getTickets() ) {
                    MemberTransactions.LineItems lineItems = new MemberTransactions.LineItems();
                    lineItems.setBoxOfficeItem(true);
                    lineItems.setTransactionLineItemId(Integer.valueOf(ticket.getId()));
                    lineItems.setItemName(ticket.getDescription());
                    lineItems.setMovieName(movieName);
                    lineItems.setBoxOfficeValue(ticket.getDealPriceCents());
                    // A ticket row stores the same price in both BoxOfficeValue and
                    // ConcessionsValue and sets only the box-office flag.
                    lineItems.setConcessionsValue(ticket.getDealPriceCents());
                    lineItems.setSessionDate(sessionDate);
                    ContentValues subContent = new ContentValues();
                    subContent.put("transactionLineItemId",lineItems.getTransactionLineItemId());
                    subContent.put("movieCode",lineItems.getMovieCode());
                    subContent.put("itemName",lineItems.getItemName());
                    subContent.put("movieName",lineItems.getMovieName());
                    subContent.put("BoxOfficeValue",lineItems.getBoxOfficeValue());
                    subContent.put("ConcessionsValue",lineItems.getConcessionsValue());
                    subContent.put("isBoxOfficeItem", lineItems.isBoxOfficeItem() ? 1 : 0);
                    subContent.put("isConcessionItem", lineItems.isConcessionItem() ? 1 : 0);
                    subContent.put("SessionDate",lineItems.getSessionDate());
                    subContent.put("bookingId",memberTransaction.getBokingId());
                    try {
                        dbMain.insertOrThrow("MemberTransactionItem", null, subContent);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        } else if(confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getConcessions() != null) {
            for (ConcessionResponse concession : confirmation.getCompleteOrder().getGetOrderResponseInfo().getOrder().getConcessions()) {
                MemberTransactions.LineItems lineItems = new MemberTransactions.LineItems();
                lineItems.setTransactionLineItemId(Integer.valueOf(concession.getItemId()));
                lineItems.setItemName(concession.getName());
                lineItems.setConcessionItem(true);
                lineItems.setConcessionsValue(concession.getDealPriceCents());
                ContentValues subContent = new ContentValues();
                subContent.put("transactionLineItemId", lineItems.getTransactionLineItemId());
                subContent.put("movieCode", lineItems.getMovieCode());
                subContent.put("itemName", lineItems.getItemName());
                subContent.put("movieName", lineItems.getMovieName());
                subContent.put("BoxOfficeValue", lineItems.getBoxOfficeValue());
                subContent.put("ConcessionsValue", lineItems.getConcessionsValue());
                subContent.put("isBoxOfficeItem", lineItems.isBoxOfficeItem() ? 1 : 0);
                subContent.put("isConcessionItem", lineItems.isConcessionItem() ? 1 : 0);
                subContent.put("SessionDate", lineItems.getSessionDate());
                subContent.put("bookingId", memberTransaction.getBokingId());
                // Only this branch stores the concession description.
                subContent.put("description", concession.getDescription());
                try {
                    dbMain.insertOrThrow("MemberTransactionItem", null, subContent);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    /**
     * SQLiteOpenHelper runs this once, when it first creates the database file; the booking table
     * is made before the item table that refers to it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTransactionTable);
        db.execSQL(selectOtherTransactions);
        db.execSQL(createTransactionItemTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
