/*
 * Checks the guest shopping list screen against its on-device SQLite store. One test writes a paid
 * purchase row and its ticket line into the guest purchases database before the screen opens. The
 * other opens the bookings list with nothing stored. open builds the intent with the list type,
 * starts it through Screens.open and idles the main looper, so the RecyclerView rows exist before
 * the assertions read them.
 */
package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.chile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.MemberTransactionDbHelper;

public class MyShoppingsActivityTest extends AppTestCase {
    /** The intent the More tab sends (MoreView.openMyShoppings): 0 purchases, 1 bookings. */
    private MyShoppingsActivity open(int typeList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShoppingsActivity.class)
                .putExtra("type_list", typeList);
        MyShoppingsActivity activity = Screens.open(MyShoppingsActivity.class, intent);
        // Idling runs the work posted while the activity starts, such as binding the adapter, so
        // the list's children exist when the caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void guestPurchaseKeptOnTheDeviceIsListed() {
        // A paid guest purchase as the confirmation screen keeps it: "_1" paid, amounts in hundredths.
        SQLiteDatabase db = new MemberTransactionDbHelper(RuntimeEnvironment.getApplication(), "DBGuestPurchases", null, 1)
                .getWritableDatabase();
        ContentValues purchase = new ContentValues();
        // The purchase key carries the "_1" suffix while the ticket line at 50 uses the bare
        // "WX42"; the title assertion expects the screen to join them that way.
        purchase.put("bookingId", "WX42_1");
        purchase.put("transactionDate", String.valueOf(1735729200000L));
        purchase.put("LoyaltyCinemaId", "1001");
        purchase.put("cinemaName", "TORVELOR COSTANERA");
        purchase.put("vistaTransactionId", 500001);
        // In hundredths, 1290000 is 12900.00 for the order and 640000 is 6400.00 for the ticket.
        purchase.put("TotalValue", 1290000);
        db.insert("MemberTransaction", null, purchase);
        ContentValues ticket = new ContentValues();
        ticket.put("transactionLineItemId", 1);
        ticket.put("movieName", "La Última Función");
        ticket.put("BoxOfficeValue", 640000);
        ticket.put("isBoxOfficeItem", 1);
        ticket.put("bookingId", "WX42");
        db.insert("MemberTransactionItem", null, ticket);
        db.close();

        RecyclerView list = open(0).findViewById(R.id.rvMyShoppingsA);

        // Exactly one row, for the single stored purchase.
        assertEquals(1, list.getChildCount());
        assertEquals("La Última Función", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitleShopping)).getText().toString());
    }

    @Test
    public void withoutGuestBookingsTheEmptyMessageShows() {
        RecyclerView list = open(1).findViewById(R.id.rvMyShoppingsA);

        // With nothing stored, the list still holds one child: the empty-message row, whose first
        // child is the TextView read next.
        assertEquals(1, list.getChildCount());
        assertEquals("Aún no tienes reservas como invitado", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
