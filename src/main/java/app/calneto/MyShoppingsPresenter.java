/*
 * Shows a list of purchases chosen by the kind of response handler. StartupLoader and
 * ProfileLoader supply member transactions from their loaded data. Any other handler makes the
 * presenter read guest purchases from a local SQLite database, filtered by type, and show a single
 * placeholder when there are none. A CounterRange event with limit 4 opens order confirmation for
 * the transaction at the event's count. For guests, the list is rebuilt from the database with the
 * same sort each time.
 */
package app.calneto;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import app.util.MemberTransactionDbHelper;

import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.MyShoppingsAView;
import com.torvelor.network.models.myprofile.MemberTransactions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.base.ActivityPresenter;
import app.base.BootstrapResponseAdapter;
import app.checkout.DefaultLoader;
import app.checkout.ProfileLoader;
import app.checkout.StartupLoader;
import app.events.CounterRange;

import models.PlaceholderTransaction;

import com.squareup.otto.Subscribe;

/**
 * Presentation layer. Communicates the network layer with the view layer.
 */
public class MyShoppingsPresenter extends ActivityPresenter {
	
	private final MyShoppingsAView view;
	private final DefaultLoader model;
	/**
	 * Chooses the guest query. Type 0 uses queryTransactionsNotSuffix0 and the invited-shopping
	 * title; any other value uses queryTransactionsSuffix0 and the booking title.
	 */
	private final int type;
	/**
	 * Set only for a StartupLoader or ProfileLoader handler. It stays null for guests.
	 */
	private BootstrapResponseAdapter currentModel;
	
	public MyShoppingsPresenter(int type, DefaultLoader model, MyShoppingsAView view) {
		super(model, view);
		this.model = model;
		this.view = view;
		this.type = type;

		if(getResponseHandler() instanceof StartupLoader) {
			setTitle(view.getActivity().getString(R.string.mp_fragment_mp_my_shopping_title));

			currentModel = getResponseHandler();
			ArrayList<MemberTransactions> tmp = ((StartupLoader) currentModel).getMemberData().getMemberTransactionDetails().getArrayListTrans();
			// A null or empty list leaves the view without setupMyShoppings.
			if(tmp != null && tmp.size() > 0) {
				view.setupMyShoppings(tmp);
			}
		} else if(getResponseHandler() instanceof ProfileLoader) {
			setTitle(view.getActivity().getString(R.string.mp_fragment_mp_my_shopping_title));

			currentModel = getResponseHandler();
			ArrayList<MemberTransactions> tmp = ((ProfileLoader) currentModel).getMemberData().getMemberTransactionDetails().getArrayListTrans();
			if(tmp != null && tmp.size() > 0) {
				view.setupMyShoppings(tmp);
			}
		} else {
			setTitle(view.getActivity().getString(type == 0 ? R.string.mp_fragment_mp_invited_shopping_title : R.string.mp_fragment_mp_invited_booking_shopping_title));

			ArrayList<MemberTransactions> tmp =loadGuestTransactions(type);
			if(tmp != null && tmp.size()>0) {
				view.setupGuestPurchases(type, tmp);
			} else {
				// One placeholder entry, so the view still has an item to show when no guest
				// purchases are stored.
				ArrayList<PlaceholderTransaction> mockList = new ArrayList<>();
				mockList.add(new PlaceholderTransaction());

				view.setupOrders(type, mockList);
			}
		}
	}

	/**
	 * Reads transactions from "DBGuestPurchases" at version 1, keeps one per booking id, attaches
	 * each booking's line items, and sorts the result. The finally block closes the outer cursor
	 * and the helper.
	 */
	private ArrayList<MemberTransactions> loadGuestTransactions(int type) {
		Map<String,MemberTransactions> map = new HashMap<>();
		MemberTransactionDbHelper dbHelper = new MemberTransactionDbHelper(view.getActivity(),
				"DBGuestPurchases", null, 1);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursorgt = null;
		try {
		if(type == 0)
			cursorgt= dbHelper.queryTransactionsNotSuffix0(db);
		else
			cursorgt= dbHelper.queryTransactionsSuffix0(db);

		// Each row starts with an empty line-item list, which the second pass fills.
		while (cursorgt.moveToNext()) {
			MemberTransactions memberTransactions = new MemberTransactions();
			ArrayList<MemberTransactions.LineItems> listLineItemst = new ArrayList<>();
			memberTransactions.setLineItems(listLineItemst);

			memberTransactions.setBokingId(cursorgt.getString(cursorgt.getColumnIndex("bookingId")));
			memberTransactions.setTransactionDate(cursorgt.getString(cursorgt.getColumnIndex("transactionDate")));
			memberTransactions.setLoyaltyCinemaId(cursorgt.getString(cursorgt.getColumnIndex("LoyaltyCinemaId")));
			memberTransactions.setCinemaName(cursorgt.getString(cursorgt.getColumnIndex("cinemaName")));

			memberTransactions.setLoyaltyTransactionId(cursorgt.getInt(cursorgt.getColumnIndex("loyaltyTransactionId")));
			memberTransactions.setVistaTransactionId(cursorgt.getInt(cursorgt.getColumnIndex("vistaTransactionId")));
			memberTransactions.setTotalValue(cursorgt.getDouble(cursorgt.getColumnIndex("TotalValue")));
			memberTransactions.setAreaName(cursorgt.getString(cursorgt.getColumnIndex("mAreaName")));
			memberTransactions.setSeatData(cursorgt.getString(cursorgt.getColumnIndex("seatData")));

			// The raw booking id is split on "_". The first part becomes the id with paid set to
			// 1, and each later part is parsed as an int and overwrites paid. For example,
			// "AB12_0" gives id "AB12" with paid 0, while "AB12" keeps paid 1. A non-numeric
			// suffix throws NumberFormatException.
			if(cursorgt.getString(cursorgt.getColumnIndex("bookingId")) != null) {
				String[] parts = cursorgt.getString(cursorgt.getColumnIndex("bookingId")).split("_");
				for (int i = 0; i < parts.length; i++) {
					if (i == 0) {
						memberTransactions.setBokingId(parts[i]);
						memberTransactions.setIsPaid(1);//pagado por defecto
					} else {
						memberTransactions.setIsPaid(Integer.parseInt(parts[i]));//sufijo guardado en la bd
					}
				}
			}

			// The key is the id without its suffix, so the rows "AB12" and "AB12_0" collapse into
			// one entry, and the row read later replaces the earlier one.
			String key = memberTransactions.bokingId;//guardando por bookingId, para evitar duplicados
			map.put(key,memberTransactions);
		}

		// HashMap values have no defined order; the sort below fixes the order.
		ArrayList<MemberTransactions> neww = new ArrayList<MemberTransactions>(map.values());
		if(neww.size() != 0) {
			for (MemberTransactions memberTransaction: neww) {
				String bookingId = memberTransaction.getBokingId();
				SQLiteDatabase dbbb = dbHelper.getReadableDatabase();

				Cursor cursorgtt = dbHelper.queryItemsByBooking(dbbb, bookingId);
				while (cursorgtt.moveToNext()) {
					MemberTransactions.LineItems lineItem = new MemberTransactions.LineItems();

					lineItem.setTransactionLineItemId(cursorgtt.getInt(cursorgtt.getColumnIndex("transactionLineItemId")));
					lineItem.setMovieCode(cursorgtt.getString(cursorgtt.getColumnIndex("movieCode")));
					lineItem.setItemName(cursorgtt.getString(cursorgtt.getColumnIndex("itemName")));
					lineItem.setMovieName(cursorgtt.getString(cursorgtt.getColumnIndex("movieName")));

					// Stored amounts are divided by 100. For example, 350000 becomes 3500.0.
					lineItem.setBoxOfficeValue(cursorgtt.getDouble(cursorgtt.getColumnIndex("BoxOfficeValue"))/100);
					lineItem.setConcessionsValue(cursorgtt.getDouble(cursorgtt.getColumnIndex("ConcessionsValue"))/100);
					// Any nonzero flag value is read as true.
					lineItem.setBoxOfficeItem(cursorgtt.getInt(cursorgtt.getColumnIndex("isBoxOfficeItem")) == 0 ? false : true);
					lineItem.setConcessionItem(cursorgtt.getDouble(cursorgtt.getColumnIndex("isConcessionItem")) == 0 ? false : true);

					lineItem.setSessionDate(cursorgtt.getString(cursorgtt.getColumnIndex("SessionDate")));
					lineItem.setSessionDate(cursorgtt.getString(cursorgtt.getColumnIndex("SessionDate")));

					memberTransaction.getLineItems().add(lineItem);
				}
				// Each inner cursor is closed here, while the outer cursor is closed in finally.
				cursorgtt.close();
			}
		}

		// Sorts by the natural ordering of MemberTransactions, then reverses it, giving descending
		// order.
		Collections.sort(neww);
		Collections.reverse(neww);

		return neww;
		} finally {
			if (cursorgt != null) {
				cursorgt.close();
			}
			dbHelper.close();
		}
	}
	
	public boolean handleOptionsItem(MenuItem item) { return view.handleMenuItem(item); }

	/**
	 * Only events with limit 4 are handled. The count is used directly as a list index, so it must
	 * be within the list.
	 */
	@Subscribe
	public void onAuxEvent(CounterRange evt){
		if(evt.getLimit() == 4) {
			Intent viewOrderIntent = new Intent(view.getActivity(), OrderConfirmationActivity.class);

			int position = evt.getCount();
			// Only a ProfileLoader reads from loader data. Any other currentModel, including a
			// StartupLoader or null, takes the branch that reloads guest transactions from the
			// database.
			if(currentModel instanceof ProfileLoader) {
				ArrayList<MemberTransactions> tmp = ((ProfileLoader) currentModel).getMemberData()
						.getMemberTransactionDetails().getArrayListTrans();

				viewOrderIntent.putExtra("PURCHASE_DETAIL_KEY", tmp.get(position));
				viewOrderIntent.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY",
						tmp.get(position).getLoyaltyCinemaId() != null ? tmp.get(position).getLoyaltyCinemaId() : "");
				viewOrderIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME",tmp.get(position).getCinemaName());
			}
			else{
				ArrayList<MemberTransactions> tmp = loadGuestTransactions(type);
				viewOrderIntent.putExtra("PURCHASE_DETAIL_KEY", tmp.get(position));
				viewOrderIntent.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY",
						tmp.get(position).getLoyaltyCinemaId() != null ? tmp.get(position).getLoyaltyCinemaId() : "");
				viewOrderIntent.putExtra("COMPLETE_ORDER_CINEMA_NAME",tmp.get(position).getCinemaName());
				viewOrderIntent.putExtra("COMPLETE_ORDER_AREA_NAME ",tmp.get(position).getAreaName());
				// True when the booking id's suffix was 0.
				viewOrderIntent.putExtra("IS_COMPLETE_BOOKING",tmp.get(position).getIsPaid()==0);
				viewOrderIntent.putExtra("IS_GUEST",true);
			}
			view.getActivity().startActivity(viewOrderIntent);
		}
	}
}
