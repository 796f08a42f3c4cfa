/*
 * Checks the member's benefits and purchases screen. A member is signed in before each test, and
 * the activity is opened with a query extra of BENEFITS or PURCHASES. waitUntil then polls until
 * the shared list rvMyShoppings holds the expected number of rows. The fragment in
 * main_flow_container tells which list was chosen, and row texts are compared with the server's
 * data. The purchase case books a seat first and makes the server fail before opening the receipt.
 */
package com.torvelor.activities;

import static com.torvelor.activities.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.ui.screens.MyBenefitsFragment;
import app.ui.screens.MyShoppingsFragment;

public class MemberPurchasesActivityTest extends AppTestCase {
    @Before
    public void signIn() {
        AccountTestSupport.signIn();
    }

    /** The intent the dashboard sends for its "sociorecognitions" link and login result 102. */
    private MemberPurchasesActivity open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPurchasesActivity.class)
                .putExtra("query", query);
        return Screens.open(MemberPurchasesActivity.class, intent);
    }

    @Test
    public void benefitsOfTheMemberAreListed() throws Exception {
        MemberPurchasesActivity activity = open("BENEFITS");
        waitUntil("the benefits", () -> {
            RecyclerView list = activity.findViewById(R.id.rvMyShoppings);
            // The list is null until the fragment is inflated, and its rows arrive only after the
            // server answers. Two rows means both benefits are bound.
            return list != null && list.getChildCount() == 2;
        });

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_flow_container) instanceof MyBenefitsFragment);
        RecyclerView list = activity.findViewById(R.id.rvMyShoppings);
        assertEquals("Entrada socio", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitleBenefit)).getText().toString());
        assertEquals("Cabritas gratis", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitleBenefit)).getText().toString());
        // The price in whole pesos; valid for 90 days from today (backend-data.json).
        assertEquals("$ 4000", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumSer)).getText().toString());
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_YEAR, 90);
        // The expected expiry is built the same way: today plus 90 days through Calendar, so month
        // and year rollovers are handled, formatted as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(expiry.getTime()),
                ((TextView) list.getChildAt(0).findViewById(R.id.txtDateBenf)).getText().toString());
    }

    @Test
    public void purchasesOpenTheMemberPurchaseList() throws Exception {
        // Books seat B3 for Camila before the screen opens, so her purchase list has exactly one
        // entry.
        PurchaseDriver.memberBooks("camila.rojas@correo.example", "Cine2024", "VALE00001", "B3");
        MemberPurchasesActivity activity = open("PURCHASES");
        waitUntil("the purchase", () -> {
            RecyclerView list = activity.findViewById(R.id.rvMyShoppings);
            return list != null && list.getChildCount() == 1;
        });

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_flow_container) instanceof MyShoppingsFragment);
        assertEquals(activity.getString(R.string.mp_fragment_mp_my_shopping_title),
                String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
        // Booked today (the list reads the backend's /Date(millis-hhmm)/).
        String date = ((TextView) ((RecyclerView) activity.findViewById(R.id.rvMyShoppings)).getChildAt(0)
                .findViewById(R.id.txtDateShopping)).getText().toString();
        // Only the date before the " | " separator is checked; the time after it is left free.
        assertTrue(date, date.startsWith(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " | "));

        // its receipt shows the booked seat, also when the server can't look the booking up
        Screens.serverFails();
        Screens.press(((RecyclerView) activity.findViewById(R.id.rvMyShoppings)).getChildAt(0).findViewById(R.id.viewContainerPurchase));
        Activity receipt = Screens.next(activity);
        assertTrue(receipt instanceof OrderConfirmationActivity);
        assertEquals("B3", ((TextView) receipt.findViewById(R.id.tviSeats)).getText().toString());
        // isShown also requires every parent to be visible, not only the seat view itself.
        assertTrue(receipt.findViewById(R.id.tviSeats).isShown());
    }
}
