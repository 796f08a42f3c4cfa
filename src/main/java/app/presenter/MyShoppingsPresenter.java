/*
 * Shows a purchase history whose source depends on the activity's response handler. A
 * StartupLoader or ProfileLoader supplies the member's transactions from memory. Any other handler
 * means a guest, whose purchases are rebuilt from a local SQLite database by loadGuestPurchases.
 * The chosen loader is kept in purchaseSource, and onAuxEvent branches on its type to find the
 * tapped purchase and open the order confirmation screen. For guests the handler reloads the list
 * from the database instead of keeping it.
 */
package app.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyShoppingsView;
import com.torvelor.network.models.myprofile.MemberTransactions;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.base.BaseResponseAdapter;
import app.base.BootstrapResponseAdapter;
import app.checkout.ProfileLoader;
import app.checkout.StartupLoader;
import app.events.CounterRange;
import models.PlaceholderTransaction;
import app.util.MemberTransactionDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyShoppingsPresenter extends AppNavigator {

    private MyShoppingsView view;
    /**
     * Stays null in the guest case; onAuxEvent depends on that, because instanceof is false for
     * null and the guest branch is taken.
     */
    private BootstrapResponseAdapter purchaseSource;

    /**
     * StartupLoader is tested before ProfileLoader. Each branch sets the title and shows purchases
     * only when the list is non-empty.
     */
    public MyShoppingsPresenter(BaseResponseAdapter responseAdapter, MyShoppingsView profileView, ActivityPresenter activityPresenter) {
        super(responseAdapter, profileView, activityPresenter);
        view = profileView;
        activityPresenter.hideKeyboard();

        if (activityPresenter.getResponseHandler() instanceof StartupLoader) {
            activityPresenter.setTitle(view.getContext().getString(R.string.mp_fragment_mp_my_shopping_title));
            purchaseSource = activityPresenter.getResponseHandler();
            ArrayList<MemberTransactions> transactionsList = ((StartupLoader) purchaseSource).getMemberData().getMemberTransactionDetails().getArrayListTrans();
            if (transactionsList != null && transactionsList.size() > 0)
                this.view.showMemberPurchases(transactionsList);
        } else if (activityPresenter.getResponseHandler() instanceof ProfileLoader) {
            activityPresenter.setTitle(view.getContext().getString(R.string.mp_fragment_mp_my_shopping_title));
            purchaseSource = activityPresenter.getResponseHandler();
            ArrayList<MemberTransactions> transactionsList = ((ProfileLoader) purchaseSource).getMemberData().getMemberTransactionDetails().getArrayListTrans();
            if (transactionsList != null && transactionsList.size() > 0)
                this.view.showMemberPurchases(transactionsList);
        } else {
            // Guest path: the title changes and the data comes from the local database instead of
            // a loader.
            activityPresenter.setTitle(view.getContext().getString(R.string.mp_fragment_mp_invited_shopping_title));

            ArrayList<MemberTransactions> membersList = loadGuestPurchases();
            if (membersList != null && membersList.size() > 0)
                this.view.showGuestPurchases(membersList);
            else {
                // A single placeholder entry stands in for the empty guest history.
                ArrayList<PlaceholderTransaction> placeholderList = new ArrayList<>();
                placeholderList.add(new PlaceholderTransaction());
                this.view.showEntries(placeholderList);
            }
        }
    }

    /**
     * Rebuilds guest purchases in two passes. The first pass makes one transaction per base
     * booking id from the transactions cursor. The second pass queries each booking's line items.
     * The result is sorted and then reversed.
     */
    private ArrayList<MemberTransactions> loadGuestPurchases() {

        Map<String, MemberTransactions> membersMap = new HashMap<>();

        MemberTransactionDbHelper handler = new MemberTransactionDbHelper(view.getContext(), "DBGuestPurchases", null, 1);
        SQLiteDatabase db = handler.getReadableDatabase();
        Cursor c = handler.queryTransactionsNotSuffix0(db);
        while (c.moveToNext()) {
            MemberTransactions mt = new MemberTransactions();
            mt.setLineItems(new ArrayList<MemberTransactions.LineItems>());
            mt.setBokingId(c.getString(c.getColumnIndex("bookingId")));
            mt.setTransactionDate(c.getString(c.getColumnIndex("transactionDate")));
            mt.setLoyaltyCinemaId(c.getString(c.getColumnIndex("LoyaltyCinemaId")));
            mt.setCinemaName(c.getString(c.getColumnIndex("cinemaName")));
            mt.setLoyaltyTransactionId(c.getInt(c.getColumnIndex("loyaltyTransactionId")));
            mt.setVistaTransactionId(c.getInt(c.getColumnIndex("vistaTransactionId")));
            mt.setTotalValue(c.getDouble(c.getColumnIndex("TotalValue")));

            mt.setAreaName(c.getString(c.getColumnIndex("mAreaName")));
            mt.setSeatData(c.getString(c.getColumnIndex("seatData")));

            // The stored booking id may carry "_<paid flag>" suffixes
            if (c.getString(c.getColumnIndex("bookingId")) != null) {
                String[] items = c.getString(c.getColumnIndex("bookingId")).split("_");
                for (int i = 0; i < items.length; i++) {
                    if (i == 0) {
                        mt.setBokingId(items[i]);
                        mt.setIsPaid(1);
                    } else {
                        mt.setIsPaid(Integer.parseInt(items[i]));
                    }
                }
            }
            // The map is keyed on the stripped id, so rows such as "A12_0" and "A12_1" collapse
            // into one entry, and the row read later replaces the earlier one.
            membersMap.put(mt.bokingId, mt);
        }
        c.close();
        // HashMap gives no fixed order; the sort at the end sets the final order.
        ArrayList<MemberTransactions> membersList = new ArrayList<>(membersMap.values());
        if (0 != membersList.size()) {
            for (MemberTransactions memberList : membersList) {
                String index = memberList.getBokingId();
                // Line items are looked up by the stripped booking id, not the raw stored value.
                Cursor lineItemsCursor = handler.queryItemsByBooking(db, index);

                while (lineItemsCursor.moveToNext()) {
                    MemberTransactions.LineItems lineItems = new MemberTransactions.LineItems();
                    lineItems.setTransactionLineItemId(lineItemsCursor.getInt(lineItemsCursor.getColumnIndex("transactionLineItemId")));
                    lineItems.setMovieCode(lineItemsCursor.getString(lineItemsCursor.getColumnIndex("movieCode")));
                    lineItems.setItemName(lineItemsCursor.getString(lineItemsCursor.getColumnIndex("itemName")));
                    lineItems.setMovieName(lineItemsCursor.getString(lineItemsCursor.getColumnIndex("movieName")));

                    // Stored amounts are divided by 100; a stored 1250 becomes 12.5.
                    lineItems.setBoxOfficeValue(lineItemsCursor.getDouble(lineItemsCursor.getColumnIndex("BoxOfficeValue")) / 100);
                    lineItems.setConcessionsValue(lineItemsCursor.getDouble(lineItemsCursor.getColumnIndex("ConcessionsValue")) / 100);
                    // Both flags become true for any non-zero stored value.
                    lineItems.setBoxOfficeItem(lineItemsCursor.getInt(lineItemsCursor.getColumnIndex("isBoxOfficeItem")) != 0);
                    lineItems.setConcessionItem(lineItemsCursor.getDouble(lineItemsCursor.getColumnIndex("isConcessionItem")) != 0);
                    lineItems.setSessionDate(lineItemsCursor.getString(lineItemsCursor.getColumnIndex("SessionDate")));
                    lineItems.setSessionDate(lineItemsCursor.getString(lineItemsCursor.getColumnIndex("SessionDate")));

                    memberList.getLineItems().add(lineItems);
                }
                lineItemsCursor.close();
            }
        }
        // Closed only after both cursor passes, because the line-item queries reuse the same
        // handler and database.
        handler.close();

        // Sorts by the natural order of MemberTransactions, then reverses it, so the list ends up
        // in descending order.
        Collections.sort(membersList);
        Collections.reverse(membersList);

        return membersList;
    }

    /**
     * Only limit 4 is handled; getCount is the tapped row's index into whichever list the current
     * source provides.
     */
    @Subscribe
    public void onAuxEvent(CounterRange counterEvent) {
        if (counterEvent.getLimit() == 4) {
            Intent intent = new Intent(view.getContext(), OrderConfirmationActivity.class);
            int i = counterEvent.getCount();
            // Sent as an empty string when the transaction has no loyalty cinema id.
            String cinemaId = "";
            String areaName = "";
            ArrayList<MemberTransactions> myShoppingList;
            if (purchaseSource instanceof ProfileLoader) {
                myShoppingList = ((ProfileLoader) purchaseSource).getMemberData().getMemberTransactionDetails().getArrayListTrans();
                intent.putExtra("PURCHASE_DETAIL_KEY", myShoppingList.get(i));
                if (myShoppingList.get(i).getLoyaltyCinemaId() != null)
                    cinemaId = ((ProfileLoader) purchaseSource).findCinemaId(myShoppingList.get(i).getLoyaltyCinemaId());
                intent.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY", cinemaId);
                intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", myShoppingList.get(i).getCinemaName());
            } else if (!(purchaseSource instanceof StartupLoader)) {
                // Reloads from the database on every tap, so the index refers to a freshly loaded
                // and sorted list.
                ArrayList<MemberTransactions> invitedShoppingList = loadGuestPurchases();
                intent.putExtra("PURCHASE_DETAIL_KEY", invitedShoppingList.get(i));
                if (invitedShoppingList.get(i).getLoyaltyCinemaId() != null)
                    areaName = invitedShoppingList.get(i).getLoyaltyCinemaId();
                intent.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY", areaName);
                intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", invitedShoppingList.get(i).getCinemaName());
                intent.putExtra("COMPLETE_ORDER_AREA_NAME ", invitedShoppingList.get(i).getAreaName());
            } else {
                myShoppingList = ((StartupLoader) purchaseSource).getMemberData().getMemberTransactionDetails().getArrayListTrans();
                intent.putExtra("PURCHASE_DETAIL_KEY", myShoppingList.get(i));
                if (myShoppingList.get(i).getLoyaltyCinemaId() != null)
                    cinemaId = ((StartupLoader) purchaseSource).getCinemaId(myShoppingList.get(i).getLoyaltyCinemaId());
                intent.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY", cinemaId);
                intent.putExtra("COMPLETE_ORDER_CINEMA_NAME", myShoppingList.get(i).getCinemaName());
            }
            view.getContext().startActivity(intent);
        }

    }



}
