/*
 * Builds the order confirmation screen after checkout. It fills the view either from a
 * just-completed order response or from a stored member transaction, and the constructor picks the
 * path by whether the model holds member transactions. The completed-order path shows a success
 * overlay and, after a delay, the survey and follow-up prompts; the transaction path may request
 * booking details, which arrive later through an Otto-subscribed handler. Both paths draw a QR
 * code from the booking id with its white border cropped, and store bookingId and shareMessage for
 * the share button, which captures the scroll view into a PNG and sends it through a chooser.
 * Notification permission is requested first, then exact-alarm permission, and only then is a
 * reminder alarm scheduled from the saved session start time.
 */
package app.calneto;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import app.util.AccountHelper;
import app.util.AlarmScheduler;
import app.util.AnalyticsHelper;
import app.util.CalendarUtils;
import app.util.DateFormats;
import app.util.FeatureFlags;
import app.util.FormatUtils;
import app.util.ListSorter;
import app.util.MemberTransactionDbHelper;
import app.util.PurchaseAnalytics;

import app.prefs.AppPreferences;

import app.purchase.PurchaseEvents;
import app.purchase.PurchaseInfo;

import net.glxn.qrgen.android.QRCode;

import app.base.ActivityPresenter;

import app.events.BookingIdInfoErrorEvent;
import app.events.BookingIdInfoSuccessEvent;
import app.events.ConcessionsAlarmEvent;
import app.events.NpsNextEvent;

import app.checkout.BookingConfirmation;

import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.OrderConfirmationView;
import com.torvelor.network.models.BookingTicket;
import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.responses.CompleteOrderResponse;
import com.torvelor.network.models.responses.SessionResponse;
import com.torvelor.network.models.responses.TicketResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.squareup.otto.Subscribe;

public class OrderConfirmationPresenter extends ActivityPresenter
{
	private OrderConfirmationView view;
	private BookingConfirmation orderModel;
	/**
	 * The last QR bitmap generated by either show method, before any logo overlay.
	 */
	private Bitmap qrBitmap;
	/**
	 * Written by the show methods and read by the share listener only when it is clicked, so the
	 * click shares whatever values these fields hold at that moment.
	 */
	private String bookingId;
	private String shareMessage;
	/**
	 * Copied once from the model at construction; when true, the delayed task skips the
	 * candy-store push.
	 */
	private boolean redeemed;
	/**
	 * Starts empty so that logPurchase receives "" for online-only orders or orders where no seat
	 * passed the filter.
	 */
	private String seatsText = "";

	/**
	 * Calls into the view right away, so the view must be ready to receive calls when the
	 * presenter is built.
	 */
	public OrderConfirmationPresenter(BookingConfirmation orderModel, OrderConfirmationView view)
	{
		super(orderModel, view);
		this.view = view;
		this.orderModel = orderModel;
		redeemed = orderModel.isConcessionsEnabled();

		this.view.resetToolbar();
		this.view.setScreenHeader(this.orderModel.isPendingPayment());

		// A null member-transaction list marks a freshly completed order, which gets the success
		// overlay; otherwise a stored transaction is being reopened.
		if(this.orderModel.getMemberTransactions() == null )
		{
			// A zero total is treated as a redemption throughout this class, and here it switches
			// the overlay texts.
			if (this.orderModel.getCompleteOrder().getGetOrderResponseInfo().getOrder().getTotalValueCents() == 0 ){
				this.view.setSuccessMessage("Canje Exitoso");
				this.view.setThankYouMessage("¡Gracias por Elegirnos!");
			}

			this.view.showSuccessOverlay(this.orderModel.isPendingPayment());
			// Runs 1200 * 2 = 2400 ms later. It fades the overlay, then opens the survey with the
			// booking id ("" when null), the cinema id, and a payment type of "ZERO" for a zero
			// total or "TRANS_BANK" otherwise.
			getHandler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					view.fadeOutSuccessOverlay(orderModel.isPendingPayment());
					view.showNpsSurvey(orderModel.getCompleteOrder().getCompleteOrderResponseInfo().getVistaBookingId() != null?orderModel.getCompleteOrder().getCompleteOrderResponseInfo().getVistaBookingId():"", orderModel.getCompleteOrder().getCompleteOrderResponseInfo().getCinemaID(),orderModel.getCompleteOrder().getGetOrderResponseInfo().getOrder().getTotalValueCents() == 0 ? "ZERO": "TRANS_BANK");
					view.fetchBooking();
					// The candy push is offered only to orders with tickets and only when
					// concessions were not already enabled.
					if ( !orderModel.isOnlineOnly() )
					{
						if (!redeemed){
							view.showCandyStorePush();
						}
					}
				}
			}, 1200 * 2);

			//Show purchase
			showOrderConfirmation();
		}
		else
		{
			// Booking details are fetched only for ticket orders that have a booking id; showWait
			// is paired with hideWait in both booking-info event handlers.
			if(!this.orderModel.isOnlineOnly())
			{
				if(!TextUtils.isEmpty(this.orderModel.getMemberTransactions().getBokingId()))
				{
					showWait();
					this.orderModel.requestBookingId();
				}
			}
			// Runs at once with the stored data; when the booking request succeeds, its handler
			// overwrites the title, seats, room, cinema and price.
			showMemberTransactions();
			this.view.hideSuccessOverlay(this.orderModel.isPendingPayment());
		}
	}

	/**
	 * Decodes the drawable, compresses it to JPEG at quality 100 and Base64-encodes it with flags
	 * 0 (Base64.DEFAULT). requestNotificationPermission saves the result before it schedules the
	 * alarm.
	 */
	private String getEncodedDulceriaImage ()
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		Bitmap bitMap = BitmapFactory.decodeResource(this.view.getActivity().getResources(), R.drawable.img_push_dulceria);
		bitMap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		byte[] byteArray = stream.toByteArray();
		String img = Base64.encodeToString(byteArray, 0);

		return img;
	}

	/**
	 * Create a temporary PNG file in the cache directory for the shared screenshot
	 * @param screenshotUrl
	 * @param context
	 * @return the file, or null if it could not be created
	 */
	private File createTempPngFile (String screenshotUrl, Context context )
	{
		File tempFile = null;
		try {
			Uri fileName = Uri.parse(screenshotUrl);
			// The prefix is the last path segment of the given string, which here is a booking id.
			// createTempFile rejects a prefix shorter than three characters, and that exception is
			// caught so the method returns null.
			tempFile =  File.createTempFile(fileName.getLastPathSegment(), ".png", context.getCacheDir());
		} catch (Exception e) {
			Log.d("OrderConfirmationPresenter", "Error");
		}
		return tempFile;
	}

	/**
	 * Before Android 12 (API S), exact alarms need no user grant, so the method reports true.
	 */
	private boolean canScheduleExactAlarms (Context context)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
			return alarmManager.canScheduleExactAlarms();
		else
			return true;
	}

	/**
	 * Dialog "Cancelar" handler: it only closes the dialog, so no permission is requested and no
	 * alarm is scheduled.
	 */
	private void onCancelPermissionRequest ( View view )
	{
		hideDialog();
	}

	/**
	 * Passing true lets requestNotificationPermission open the exact-alarm settings screen when
	 * that grant is still missing.
	 */
	private void onAllowPermissionRequest ( Activity activity, View view )
	{
		requestNotificationPermission(activity, true);
		hideDialog();
	}

	private void showOrderConfirmation ()
	{
		// Set to 1 when the order total is zero; it then selects the redemption wording for the
		// title, share text, analytics screen name and points label.
		int redemption = 0;
		Activity activity = this.view.getActivity();
		// Without an attached activity, nothing is rendered and no purchase is logged.
		if ( activity == null )
			return;

		CompleteOrderResponse completeOrderResponse = orderModel.getCompleteOrder();
		if ( completeOrderResponse.getGetOrderResponseInfo().getOrder().getTotalValueCents() == 0 )
		{
			redemption = 1;
		}

		// This default name is the concessions-only one; ticket orders replace it at the end of
		// the else branch.
		String screenName = OrderConfirmationActivity.class.getSimpleName() + "Dulceria" + (redemption == 0 ? "" : "Canje");

		if (  redemption != 0)
			this.view.setScreenTitle("Confirmación de Canje");

		// Redemption takes priority over pending payment when the title prefix is chosen, and this
		// call replaces the title set just above.
		this.view.setScreenTitle(((redemption != 0 ? "Canje N°: " : orderModel.isPendingPayment() ? "Reserva N°: " : "Compra N°: ") + completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId()));
		this.view.setQrInfo(orderModel.isPendingPayment());

		if ( orderModel.isOnlineOnly() )
		{
			this.view.resetForQrState();
			this.view.setMovieName("Dulcería");
			shareMessage = (redemption != 0 ? "He canjeado productos de dulceria en Torvelor " : "He comprado productos de dulceria en Torvelor para ver ") + ".\nEn el cine: " + orderModel.getSessionId();

			// Adds the fixed brand prefix only when the session id does not already contain it,
			// ignoring case.
			this.view.setCinemaName(orderModel.getSessionId().toUpperCase().contains("TORVELOR") ? orderModel.getSessionId() : "Torvelor " + orderModel.getSessionId());

			// Online-only orders have no session, so the current device time is shown as the date
			// and time.
			Calendar calendar = Calendar.getInstance();
			this.view.setDate(DateFormats.getShortDateFormat().format(calendar.getTime()));
			this.view.setTime(DateFormats.getTimeFormat().format(calendar.getTime()));
		}
		else
		{
			// Only the first session is read, so the order must contain at least one.
			SessionResponse sessionResponse = completeOrderResponse.getGetOrderResponseInfo().getOrder().getSessions().get(0);
			this.view.setMovieName(sessionResponse.getFilmTitle());

			//Show session details
			String showingDate = sessionResponse.getShowingRealDateTime();
			// Takes the milliseconds between "(" and the first "-", and the offset from that "-"
			// to ")". For example, "/Date(1718000000000-0500)/" gives timeStamp 1718000000000 and
			// utc "GMT-0500".
			long timeStamp = Long.valueOf(showingDate.substring(showingDate.indexOf("(") + 1,showingDate.indexOf("-")));

			String utc = sessionResponse.getShowingRealDateTime();
			utc = "GMT" + utc.substring(utc.indexOf("-"), utc.indexOf(")"));
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timeStamp);

			this.view.setDate(DateFormats.getShortDateFormat().format(calendar.getTime()));
			this.view.setTime(DateFormats.getTimeFormatInZone(utc).format(calendar.getTime()));
			// This saved start time is what requestNotificationPermission later uses to time the
			// reminder alarm.
			AppPreferences.saveStartDateFunction(timeStamp);
			AppPreferences.saveCinemaRegular(completeOrderResponse.getGetOrderResponseInfo().getOrder().getCinemaId());
			this.view.setCinemaName(orderModel.getSessionId().toUpperCase());
			this.view.setSala(orderModel.getEmail());
			this.view.setFormats(orderModel.getPhone());
			this.view.setTicketsRect(activity.getResources().getQuantityString(R.plurals.tickets, sessionResponse.getTickets().size(), sessionResponse.getTickets().size()));

			// The tickets are sorted before the seat string is built, so seats read in order.
			ListSorter.sortTicketResponsesBySeat(sessionResponse.getTickets());
			String seats = "";
			for(TicketResponse ticketResponse : sessionResponse.getTickets())
			{
				// A seat whose data appears in the device-token string is left out; when the token
				// is empty, every seat is listed.
				if(!BaseApplication.getInstance().getDeviceToken().isEmpty())
				{
					if (BaseApplication.getInstance().getDeviceToken().contains(ticketResponse.getSeatData()))
						continue;
					else
						seats += ticketResponse.getSeatData() + ", ";
				}
				else
					seats += ticketResponse.getSeatData() + ", ";
			}

			// Trims the trailing separator, so "A1, A2, " becomes "A1, A2". seatsText changes only
			// when at least one seat remains.
			if(!seats.isEmpty())
			{
				seats = seats.substring(0, seats.lastIndexOf(", "));
				seatsText = seats;
			}
			this.view.setSeats(seats);
			// The joined seat list is also stored on the model as its comment.
			orderModel.setComment(seats);
			this.view.setSeatsDisabled(BaseApplication.getInstance().getDeviceToken());
			// Uses the plural "Butacas" only when the seat list contains ", ", meaning more than
			// one seat.
			shareMessage = (redemption != 0 ? "He canjeado entradas en Torvelor para ver \"" : "He comprado entradas en Torvelor para ver \"" ) +
					sessionResponse.getFilmTitle() + "\".\nEn el cine: " +
					orderModel.getSessionId() + ", " + orderModel.getEmail() +
					(seats.contains(", ") ? ".\nButacas: " : ".\nButaca: ") + seats + ".\nHorario: " +
					DateFormats.getDateTimeFormat(utc).format(calendar.getTime());

			screenName = OrderConfirmationActivity.class.getSimpleName() + (redemption == 0 ? "" : "Canje");
		}

		AnalyticsHelper.trackScreenOpen(screenName);

		this.view.showOrderSummary(completeOrderResponse.getGetOrderResponseInfo().getOrder(), orderModel.getConcessions());

		//Generate QR code
		if(orderModel.isPendingPayment())
		{
			// Pending-payment orders get a colored QR with the booking logo drawn in its center.
			// Both variants are 250x250 with the white border cropped off.
			this.qrBitmap = this.cropBitmapMargins(QRCode
					.from(completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId())
					.withColor(0xffe84e11, 0xffffffff)
					.withSize(250, 250).bitmap(), 0xffffffff);

			Bitmap bubbleLogoNoShadow = BitmapFactory.decodeResource(this.view.getActivity().getResources(), R.drawable.ic_booking_qr);

			this.view.setQrCode(this.overlayLogo(bubbleLogoNoShadow, this.qrBitmap));
		}
		else
		{
			this.qrBitmap = this.cropBitmapMargins(QRCode
					.from(completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId())
					.withSize(250, 250)
					.bitmap(), 0xffffffff);

			this.view.setQrCode(this.qrBitmap);
		}


		this.view.setOrderNumber("");

		//Handle user points
		if(!AccountHelper.hasAccount(activity)|| orderModel.isPendingPayment())
		{
			this.view.showNotUserContainer();
			this.view.showGuestReminder();
			MemberTransactionDbHelper memberTransactionDbHelper = new MemberTransactionDbHelper(this.view.getActivity(), "DBGuestPurchases", null, 1);
			SQLiteDatabase db = memberTransactionDbHelper.getWritableDatabase();

			if (db != null)
			{
				memberTransactionDbHelper.saveTransaction(db, orderModel);
				PurchaseEvents.logPurchase(
						completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId(),
						orderModel.getPhone(),
						completeOrderResponse.getGetOrderResponseInfo().getOrder().isCodPromo(),
						BaseApplication.getInstance().getDeviceToken(),
						seatsText,
						orderModel.getConcessions());
			}
		}
		else
		{
			//Member info
			PurchaseEvents.logPurchase(
					completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId(),
					orderModel.getPhone(),
					completeOrderResponse.getGetOrderResponseInfo().getOrder().isCodPromo(),
					BaseApplication.getInstance().getDeviceToken(),
					seatsText,
					orderModel.getConcessions());
			// Assumes a current user exists whenever an account is present.
			this.view.setName(BaseApplication.getInstance().getCurrentUser().getFirstName());


			if (redemption != 0 ) {
				this.view.setUserInfo("Con tu canje has acumulado:");
			}
			this.view.showPoints("");
		}

		// The currency prefix depends on the feature flag; the total is passed in cents.
		this.view.setTotalPrice((FeatureFlags.isExperimentEnabled() ? "S/ " : "$ ") + FormatUtils.formatPrice(completeOrderResponse.getGetOrderResponseInfo().getOrder().getTotalValueCents()));
		this.view.setGuestCloseListener();

		this.bookingId = completeOrderResponse.getCompleteOrderResponseInfo().getVistaBookingId();
		// The share button stays disabled after a click until onDismissView turns it back on.
		this.view.setShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PurchaseAnalytics.ConcessionTracking.trackPurchaseSuccess("ConcessionsCatalogFragment", "compartir", orderModel.getSessionId(), "transbank", true);
				OrderConfirmationPresenter.this.view.setShareEnabled(false);
				shareOrderScreen(bookingId, shareMessage);
			}
		});
	}

	/**
	 * Rebuilds the same screen from a stored transaction, filling in seats, formats and upsells
	 * for guests from the PurchaseInfo saved under the booking id. That record may be null, and
	 * every use of it checks for that.
	 */
	private void showMemberTransactions()
	{
		Activity activity = this.view.getActivity();
		if ( activity == null )
			return;

		MemberTransactions memberTransactions = orderModel.getMemberTransactions();
		int redemption = 0;

		if (memberTransactions.getTotalValue() == 0 ){
			redemption = 1;
		}

		Calendar calendar = Calendar.getInstance();

		PurchaseInfo purchaseInfo =  AppPreferences.getPurchaseInfo(memberTransactions.getBokingId());

		// An empty booking id means a box-office purchase, which gets a fixed title instead of a
		// number.
		this.view.setScreenTitle(TextUtils.isEmpty(memberTransactions.getBokingId())?"Compra Por Boleteria":(orderModel.isPendingPayment()?"Reserva No: ":"Compra No: ") + memberTransactions.getBokingId());
		this.view.setQrInfo(orderModel.isPendingPayment());
		if(orderModel.isOnlineOnly())
		{
			this.view.resetForQrState();
			this.view.setMovieName("Dulcería");
			this.view.setCinemaName(memberTransactions.getCapitalizedCinemaName());
			this.view.setSeats("");
			//Show session details
			String showingDate = memberTransactions.getTransactionDate();

			// The date may be wrapped like "/Date(…-0500)/" or may be plain milliseconds; it is
			// stripped only when it contains "-", so "1718000000000" is parsed as it is.
			if (showingDate.indexOf("-") != -1 ) {
				showingDate = showingDate.substring(showingDate.indexOf("(") + 1, showingDate.indexOf("-"));
			}
			long timeStamp = Long.valueOf(showingDate);

			calendar.setTimeInMillis(timeStamp);
			calendar.setTimeZone(DateFormats.getLimaTimeZone());
			this.view.setDate(DateFormats.getShortDateFormat().format(calendar.getTime()));
			this.view.setTime(DateFormats.getTimeFormat().format(calendar.getTime()));
			shareMessage = (redemption != 0 ? "He canjeado productos de dulceria en Torvelor " : "He comprado productos de dulceria en Torvelor para ver ") + ".\nEn el cine: " + orderModel.getSessionId();
		}
		else
		{
			boolean prime = false;
			boolean nino = false;
			boolean concessions = false;
			boolean third_age = false;

			// Every ticket line overwrites the movie, date, time, cinema and share text, so the
			// last ticket line wins; concession lines only raise the concessions flag. The
			// category checks are lowercase substring tests in a fixed order, so a name containing
			// both "prime" and "niño" counts only as prime.
			for (MemberTransactions.LineItems lineItem : memberTransactions.getLineItems()) {
				if (!lineItem.isConcessionItem()) {
					if (lineItem.getItemName().toLowerCase().contains("prime")) {
						prime = true;
					} else if (lineItem.getItemName().toLowerCase().contains("niño")) {
						nino = true;
					} else if (lineItem.getItemName().toLowerCase().contains("mayores") || lineItem.getItemName().toLowerCase().contains("3ra edad")) {
						third_age = true;
					} else if (lineItem.getItemName().toLowerCase().contains("corporativa")) {

					}
					this.view.setMovieName(lineItem.getMovieName());
					//Show session details
					String showingDate = lineItem.getSessionDate();
					long timeStamp = Long.valueOf(showingDate.substring(showingDate.indexOf("(") + 1, showingDate.indexOf("-")));

					String utc = lineItem.getSessionDate();
					utc = "GMT" + utc.substring(utc.indexOf("-"), utc.indexOf(")"));
					calendar.setTimeInMillis(timeStamp);
					this.view.setDate(DateFormats.getShortDateFormat().format(calendar.getTime()));
					this.view.setTime(DateFormats.getTimeFormatInZone(utc).format(calendar.getTime()));
					this.view.setCinemaName(orderModel.getSessionId().isEmpty() ? memberTransactions.getCapitalizedCinemaName() : orderModel.getSessionId());
					this.view.setCinemaName((memberTransactions.getCinemaName().isEmpty() ? memberTransactions.getCapitalizedCinemaName() : memberTransactions.getCinemaName()).toUpperCase());

					// Guests have no account data for formats and disabled seats, so these come
					// from the saved PurchaseInfo, or "" if there is none.
					if(!AccountHelper.hasAccount(activity))
					{
						this.view.setFormats(purchaseInfo != null? purchaseInfo.getFormats() : "");
						this.view.setSeatsDisabled(purchaseInfo != null? purchaseInfo.getSeatsDisabled() : "");
					}

					this.view.setTicketsRect(activity.getResources().getQuantityString(R.plurals.tickets, memberTransactions.getTIcketsQty(), memberTransactions.getTIcketsQty()));
					shareMessage = (redemption != 0 ? "He canjeado entradas en Torvelor para ver \"" : "He comprado entradas en Torvelor para ver \"" ) +
							lineItem.getMovieName() + "\".\nEn el cine: " +
							orderModel.getSessionId() + ", " + orderModel.getEmail() +
							".\nHorario: " + DateFormats.getDateTimeFormat(utc).format(calendar.getTime());
				} else
					concessions = true;
			}
			this.view.showPurchaseClassification(prime, nino, purchaseInfo != null? purchaseInfo.hasPrimeBenefit() : false, concessions, third_age);

			this.view.setSala(memberTransactions.getAreaName());
			// Guests and pending payments take their seats from the saved PurchaseInfo ("" if
			// missing); everyone else takes them from the transaction.
			this.view.setSeats(orderModel.isGuest() || orderModel.isPendingPayment() ? purchaseInfo != null? purchaseInfo.getSeats() : "" : memberTransactions.getSeatData());
		}

		// The view receives a copy of the line-item list, not the model's own list.
		this.view.showTransactionSummary(new ArrayList <>(memberTransactions.getLineItems()), purchaseInfo != null? purchaseInfo.getUpsellItems() : null);

		//Generate QR code
		if(!TextUtils.isEmpty(memberTransactions.getBokingId()))
		{
			if(orderModel.isPendingPayment())
			{
				this.qrBitmap = this.cropBitmapMargins(QRCode
						.from(memberTransactions.getBokingId())
						.withColor(0xffe84e11, 0xffffffff)
						.withSize(250, 250).bitmap(), 0xffffffff);

				Bitmap bubbleLogoNoShadow = BitmapFactory.decodeResource(this.view.getActivity().getResources(), R.drawable.ic_booking_qr);

				this.view.setQrCode(this.overlayLogo(bubbleLogoNoShadow, this.qrBitmap));
			}
			else
			{
				this.qrBitmap = this.cropBitmapMargins(QRCode
						.from(memberTransactions.getBokingId())
						.withSize(250, 250)
						.bitmap(), 0xffffffff);

				this.view.setQrCode(this.qrBitmap);
			}
		}
		else
			this.view.hideQrCode();

		this.view.setOrderNumber("");

		//Handle user points
		int totalVisits = 0;
		float totalPoints = 0;

		// Each balance type is matched against configured ids. A "points" match sets the points
		// total and a "visits" match sets the visits count, cut to an int; a later entry of the
		// same type replaces an earlier one.
		if(memberTransactions.getTotalPointsType() != null && !memberTransactions.getTotalPointsType().isEmpty())
		{
			for (MemberTransactions.TotalPointsType pointType : memberTransactions.getTotalPointsType())
			{
				if (pointType.getBalanceTypeId() == BaseApplication.getInstance().getParameterValue("balance_type_ids", "points"))
				{
					totalPoints = pointType.getPoints();
				}
				else if (pointType.getBalanceTypeId() == BaseApplication.getInstance().getParameterValue("balance_type_ids", "visits"))
				{
					totalVisits = (int) pointType.getPoints();
				}
			}
		}

		//Member info
		this.view.setName(AccountHelper.hasAccount(activity) && !orderModel.isPendingPayment() ? BaseApplication.getInstance().getCurrentUser().getFirstName() : "Invitado");

		if (redemption != 0 ) {
			this.view.setUserInfo("Con tu canje has acumulado:");
		}
		// Points always show with two decimals, while visits show as blank when the count is zero.
		this.view.showPoints(String.format("%.2f", totalPoints));
		this.view.showVisits(totalVisits > 0 ? totalVisits + "" : "");
		// The total value is converted to cents for formatPrice, so 12.5 becomes 1250. The result
		// is rounded to the nearest cent.
		this.view.setTotalPrice((FeatureFlags.isExperimentEnabled() ? "S/ " : "$ ") + FormatUtils.formatPrice((int) Math.round(memberTransactions.getTotalValue() * 100)));
		this.view.setCloseListener();

		// The calendar holds the session time (or the transaction date for online-only orders);
		// sharing is offered only while that moment is still in the future.
		if ( CalendarUtils.isFutureDate(calendar) )
		{
			this.bookingId = memberTransactions.getBokingId();
			this.view.setShareListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OrderConfirmationPresenter.this.view.setShareEnabled(false);
					shareOrderScreen(bookingId, shareMessage);
				}
			});
		}
		else
			this.view.hideShareButton();

		//Guest prompts when there is no member account
		if(memberTransactions.getTotalPointsType() == null && !AccountHelper.hasAccount(activity))
		{
			this.view.showNotUserContainer();
			this.view.showGuestReminder();
		}

		else
			this.view.hideGuestReminder();
	}

	/**
	 * Copies the pixels into an [x][y] grid, scans inward from each edge for the first row or
	 * column holding a pixel that is not marginColor, and returns that sub-bitmap. For example, a
	 * 250x250 image with a 20 px white border gives top 20, bottom 250-1-229 = 20, and height
	 * 250-20-20 = 210. If the whole image is marginColor, every crop stays 0 and the full image is
	 * returned.
	 */
	private static Bitmap cropBitmapMargins(Bitmap original, int marginColor)
	{
		Bitmap editedDraw = null;
		int[][] imagePixels;
		int cropTop = 0, cropBottom = 0, cropLeft = 0, cropRight = 0;
		boolean cropBottomFlag, cropTopFlag, cropLeftFlag, cropRightFlag;

		long start = System.currentTimeMillis();
		long time;

		//Flat all pixels
		int[] pixels = new int[original.getWidth()*original.getHeight()];

		//Set pixels to 2D Array
		imagePixels = new int[original.getWidth()][original.getHeight()];

		//Place on x Y space
		//Retrieve flat pixels array
		original.getPixels(pixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

		//Start at post 0,0
		int x = 0, y = 0;

		//Manipulate
		for(int i = 0; i < pixels.length; i++)
		{
			//Fill map pixels
			imagePixels[x][y] = pixels[i];

			//Next pixel
			x++;

			//When end of row
			if(x >= original.getWidth())
			{
				//Go to next line
				y++;

				//First pixel x
				x = 0;

				//End of height
				if(y >= original.getHeight()) break;
			}
		}

		cropBottomFlag = true;
		cropTopFlag = true;
		cropLeftFlag = true;
		cropRightFlag = true;

		//Verify only top part == the color
		for(int yTop = 0; yTop < (imagePixels[0].length) && cropTopFlag ; yTop++)
			for(int xTop = 0; xTop < imagePixels.length && cropTopFlag; xTop++)
				if (imagePixels[xTop][yTop] != marginColor) {
					cropTop = yTop;
					cropTopFlag = false;
					Log.e("MTop 2", "Pixel found @" + yTop);
					break;
				}

		//Verify only bottom part == the color
		for(int yBot = (imagePixels[0].length - 1); yBot >= 0 && cropBottomFlag; yBot--)
			for(int xBot = 0; xBot < imagePixels.length && cropBottomFlag; xBot++)
				if ( imagePixels[xBot][yBot] != marginColor ) {
					// Measured from the bottom edge, so it is the count of margin rows below the
					// last row with content.
					cropBottom =  original.getHeight() - 1 - yBot;
					cropBottomFlag = false;
					Log.e("MBot 2", "Pixel found @" + yBot);
					break;
				}

		//Verify only left side == the color
		for(int xLeft = 0; xLeft < imagePixels.length && cropLeftFlag ; xLeft++)
			for(int yLeft = 0; yLeft < imagePixels[0].length && cropLeftFlag; yLeft++)
				if(imagePixels[xLeft][yLeft] != marginColor) {
					cropLeft = xLeft;
					cropLeftFlag = false;
					Log.e("MLeft 2", "Pixel found @" + xLeft);
					break;
				}

		//Verify only right side == the color
		for(int xRight = (imagePixels.length - 1); xRight >= 0 && cropRightFlag; xRight--)
			for(int yRight = 0; yRight < imagePixels[0].length && cropRightFlag; yRight++)
				if (imagePixels[xRight][yRight] != marginColor) {
					// Measured from the right edge, in the same way as the bottom crop.
					cropRight = original.getWidth() - 1 - xRight;
					cropRightFlag = false;
					Log.e("MRight 2", "Pixel found @" + xRight);
					break;
				}

		int newHeight = original.getHeight() - cropBottom - cropTop, newWidth = original.getWidth() - cropRight - cropLeft;
		// Bitmap.createBitmap with an offset and size returns just that region of the original.
		editedDraw = Bitmap.createBitmap(original, cropLeft, cropTop, newWidth, newHeight);

		//Get time of cropping
		time = System.currentTimeMillis() - start;
		Log.e("Margin   2", "Time needed " + time + "mSec\nh:" + original.getWidth() + "w:"+ original.getHeight() + "\narray x:" + imagePixels.length + "y:" + imagePixels[0].length);

		//Return end image
		return editedDraw;
	}

	/**
	 * Captures the whole scroll content, not just the visible part, writes it to a cache PNG, and
	 * opens a chooser that carries the image and the share text. Any failure is recorded to
	 * Crashlytics and no chooser appears.
	 */
	private void shareOrderScreen(String imageUrl, String text)
	{
		Activity activity = this.view.getActivity();
		if ( activity == null )
			return;


		View screenView = activity.findViewById(R.id.sv_order);
		NestedScrollView nestedScrollView = activity.findViewById(R.id.sv_order);
		// The size of the scroll view's first child is the full content size, so off-screen parts
		// are included in the capture.
		Bitmap screenBitmap = this.captureView(screenView, nestedScrollView.getChildAt(0).getHeight(), nestedScrollView.getChildAt(0).getWidth());
		try
		{
			//Fix FileUriExposedException
			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				// The method is called by reflection with a null receiver because it is static; if
				// the call fails, this is only recorded and sharing goes on.
				m.invoke(null);
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e); e.printStackTrace();
			}

			File screenshotFile = this.createTempPngFile(imageUrl, activity);
			OutputStream stream = new FileOutputStream(screenshotFile);
			screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();

			//Share
			String authority = activity.getPackageName() + activity.getString(R.string.fileprovider);
			// The content Uri comes from FileProvider, under an authority built from the package
			// name plus a string resource.
			Uri uri = FileProvider.getUriForFile(activity, authority, screenshotFile);
			if ( uri != null )
			{
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				share.putExtra(Intent.EXTRA_TEXT, text);
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.setType("image/png");
				Intent shareIntent = Intent.createChooser(share, "Compartir");
				// Each app that can handle the chooser is given read and write access to the Uri
				// before the chooser starts.
				List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
					activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				activity.startActivity(shareIntent);
			}
		}
		catch(Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);e.printStackTrace();
		}
	}

	/**
	 * Draws into a bitmap of the given size, which may be larger than the view's own bounds. The
	 * view's background is drawn first, or plain white when there is none, then the view on top.
	 */
	public Bitmap captureView(View view, int height, int widht)
	{
		Bitmap bitmap = Bitmap.createBitmap(widht, height, Bitmap.Config.ARGB_8888);
		Canvas bigcanvas = new Canvas(bitmap);
		Drawable background = view.getBackground();

		if (background != null) {
			background.draw(bigcanvas);
		} else {
			bigcanvas.drawColor(Color.WHITE);
		}

		view.draw(bigcanvas);
		return bitmap;
	}

	/**
	 * Scales the logo to one fifth of each side and centers it. For example, a 210x210 code gets a
	 * 42x42 logo at (84, 84).
	 */
	public Bitmap overlayLogo(Bitmap logo, Bitmap center)
	{
		Bitmap bmOverlay = Bitmap.createBitmap(center.getWidth(), center.getHeight(), center.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		canvas.drawBitmap(center, new Matrix(), null);
		Bitmap overlay = Bitmap.createScaledBitmap(logo, canvasWidth/5, canvasHeight/5, true);
		canvas.drawBitmap(overlay, (canvasWidth - overlay.getWidth()) / 2, (canvasHeight - overlay.getHeight()) / 2, null);

		return bmOverlay;
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Request code 125 is the one used for the notification request below. On a grant, the
		// flow runs again with false, so a missing exact-alarm grant then sets RESULT_CANCELED
		// instead of opening settings.
		if ( (requestCode == 125) && (grantResults.length > 0) && ( grantResults[0] == PackageManager.PERMISSION_GRANTED) )
		{
			requestNotificationPermission(this.view.getActivity(), false);
		}
	}

	/**
	 * Turns the share button back on after it was disabled by a share click.
	 */
	public void onDismissView()
	{
		if ( this.view != null )
			this.view.setShareEnabled(true);
	}

	/**
	 * The checks run in order: notification permission on Android 13+, then exact-alarm permission
	 * on Android 12+, and only when both pass is the alarm scheduled. The permission flag decides
	 * whether a missing exact-alarm grant opens the system settings screen or just sets
	 * RESULT_CANCELED.
	 */
	public void requestNotificationPermission(Activity activity, boolean permission)
	{
		boolean permissionsGranted = true;

		if ( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) )
			permissionsGranted = false;

		boolean canScheduleExactAlarms = true;

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
			canScheduleExactAlarms = canScheduleExactAlarms(activity);

		if ( !permissionsGranted )
		{
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
			{
				ActivityCompat.requestPermissions(activity, new String[]{
						Manifest.permission.POST_NOTIFICATIONS
				}, 125);
			}
		}
		else if ( !canScheduleExactAlarms )
		{
			if ( permission )
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				{
					Intent intentSCHEDULE_EXACT_ALARM = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
					activity.startActivityForResult( intentSCHEDULE_EXACT_ALARM, 1700 );
				}
			}
			else
			{
				//Report the request as cancelled
				Intent intent = new Intent();
				activity.setResult(Activity.RESULT_CANCELED, intent);
			}
		}
		else
		{
			// The encoded image is saved first so that it is stored by the time the alarm is
			// scheduled.
			AppPreferences.saveCandyPushBitmap(this.getEncodedDulceriaImage());
			//Alarm 15 minutes before the function starts
			AlarmScheduler.scheduleAlarm(5, AppPreferences.getStartDateFunction() - 900000L, this.view.getActivity() );
		}
	}

	/**
	 * If exact alarms are already allowed, the permission flow starts at once; otherwise a dialog
	 * explains the need first, and its confirm button starts the flow with permission true.
	 */
	@Subscribe
	public void onAlarmConcessionsFunctionEvent(ConcessionsAlarmEvent event)
	{
		Activity activity = this.view.getActivity();
		if (activity == null) return;

		if ( this.canScheduleExactAlarms(this.view.getActivity()) )
		{
			this.requestNotificationPermission(activity, true);
		}
		else
		{
			//Explain why exact alarm permission is needed before asking for it
			this.showConfirmDialog("Permisos Requeridos ", "Se necesitan permisos para programar \nenvío de sugerencias de compra,\n sin ello no se podrán recibir\n mensajes personalizados de tu\n compra. Por favor confirme el permiso \nen la  siguiente pantalla. Gracias.", "Cancelar", "Entendido", (View view) -> this.onCancelPermissionRequest(view), (View view) -> this.onAllowPermissionRequest(activity, view) );
		}
	}

	@Subscribe
	public void onNpsNextButton (NpsNextEvent event)
	{
		// Shows the wait indicator, then passes every survey field from the event to the model.
		this.showWait();
		this.orderModel.submitNpsAnswer(event.getComment(), event.getScore(), event.getBookingId(), event.getCinemaId(), event.getPaymentType());
	}

	/**
	 * Booking-info error handler: it only clears the wait indicator shown in the constructor.
	 */
	@Subscribe
	public void onRequestBookingIdInfoSuccess(BookingIdInfoErrorEvent event)
	{
		this.hideWait();
	}

	/**
	 * When the booking request succeeds, the screen is refreshed from the booking response; its
	 * title, price, formats, seats, room and cinema replace the values from the stored
	 * transaction. If the response, booking or ticket list is null, only the seats are cleared.
	 */
	@Subscribe
	public void onRequestBookingIdInfoSuccess(BookingIdInfoSuccessEvent event)
	{
		String seats = "";

		if(this.orderModel.getBookingResponse() != null && this.orderModel.getBookingResponse().getBooking() != null && this.orderModel.getBookingResponse().getBooking().getTickets() != null)
		{
			// An empty booking id means there is nothing to encode, so the QR code is hidden.
			if(TextUtils.isEmpty(this.orderModel.getBookingResponse().getBooking().getBookingId()))
				this.view.hideQrCode();

			this.view.setScreenTitle(TextUtils.isEmpty(this.orderModel.getBookingResponse().getBooking().getBookingId()) ? "Compra Por Boleteria" : (this.orderModel.isPendingPayment() ? "Reserva No: " : "Compra No: ") + this.orderModel.getBookingResponse().getBooking().getBookingId());
			this.view.setTotalPrice((FeatureFlags.isExperimentEnabled() ? "S/ " : "$ ") + FormatUtils.formatPrice(this.orderModel.getBookingResponse().getBooking().getTotalValueCents()));

			this.view.setFormats(this.orderModel.getBookingResponse().getBooking().getLanguage() == null || this.orderModel.getBookingResponse().getBooking().getLanguage().isEmpty() ? "" : this.orderModel.getBookingResponse().getBooking().getLanguage());

			if(this.orderModel.getBookingResponse().getBooking().getTickets().size() != 0)
			{
				ListSorter.sortBookingTicketsBySeat(this.orderModel.getBookingResponse().getBooking().getTickets());

				for(BookingTicket bookingTickets : this.orderModel.getBookingResponse().getBooking().getTickets()) {
					seats += bookingTickets.getSeatRowId() + bookingTickets.getSeatNumber() + ", ";
				}

				// The seats are skipped only when the order is both a guest order and a pending
				// payment, the same case where seats come from the saved PurchaseInfo.
				if ( !this.orderModel.isGuest() || !this.orderModel.isPendingPayment() )
					this.view.setSeats(seats.substring(0, seats.lastIndexOf(", ")));
			}

			if(this.orderModel.getBookingResponse().getBooking().getScreenName() != null)
			{
				String salaBookingResponse = this.orderModel.getBookingResponse().getBooking().getScreenName();
				this.view.setSala(salaBookingResponse);
			}

			this.view.setCinemaName(this.orderModel.getBookingResponse().getBooking().getCinemaName());

			this.view.setTotalPrice( (!FeatureFlags.isExperimentEnabled() ? "$ " : "S/ ") + FormatUtils.formatPrice(this.orderModel.getBookingResponse().getBooking().getTotalValueCents()));
		}
		else
			this.view.setSeats("");

		// Clears the wait indicator on both the populated and the empty path.
		this.hideWait();
	}
}
