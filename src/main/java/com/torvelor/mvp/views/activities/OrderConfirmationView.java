/*
 * Binds the order-confirmation screen's widgets and fills them with the purchase data a caller
 * passes in. Most public methods are small setters that set text or show or hide one section.
 * showOrderSummary and showTransactionSummary group the purchased items into SimpleOrderModel
 * entries and add one row per group through createItemRow, with a subtotal per section. Each call
 * adds rows without clearing the containers first. The success-overlay fade is kept in successFade
 * so release can stop it. fetchBooking starts the in-app review request, and onBookingReceived
 * launches the review flow once that request succeeds.
 */
package com.torvelor.mvp.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.AccountHelper;
import app.util.FormatUtils;

import com.torvelor.activities.LoginActivity;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.adapters.PurchaseClassificationAdapter;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;
import com.torvelor.network.models.SimpleOrderModel;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.myprofile.MemberTransactions;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.responses.SessionResponse;
import com.torvelor.network.models.responses.TicketResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.events.ConcessionsAlarmEvent;
import app.ui.base.BaseActivity;
import app.ui.screens.NpsDialog;

import com.google.android.gms.tasks.Task;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.Techniques;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class OrderConfirmationView extends BaseActivityView {

    @BindView(R.id.not_user_container)
    View mNotUserContainer;

    @BindView(R.id.user_container)
    View mUserContainer;

    @BindView(R.id.qr_info)
    TextView mQRInfo;

    @BindView(R.id.qr_info2)
    TextView mQRInfo2;

    @BindView(R.id.share_button)
    View mShareButton;

    @BindView(R.id.iv_qr_code)
    ImageView mQRCode;

    @BindView(R.id.tv_movie_name)
    TextView mMovieName;

    @BindView(R.id.tv_order_number)
    TextView mOrderNumber;

    @BindView(R.id.tv_screen_title)
    TextView mScreenTitle;

    @BindView(R.id.tv_total)
    TextView mTotalPrice;

    @BindView(R.id.candy_subtotal)
    TextView mCandySubTotal;

    @BindView(R.id.candy_container)
    LinearLayout mCandyContainer;

    @BindView(R.id.candy_main_container)
    View mCandyMainContainer;

    @BindView(R.id.candy_upsell_main_container)
    View mCandyUpsellMainContainer;

    @BindView(R.id.candy_upsell_container)
    LinearLayout mCandyUpsellContainer;

    @BindView(R.id.tickets_subtotal)
    TextView mTicketsSubTotal;

    @BindView(R.id.tickets_container)
    LinearLayout mTicketsContainer;

    @BindView(R.id.tickets_main_container)
    View mTicketsMainContainer;

    @BindView(R.id.tviCinemaName)
    TextView mCinemaName;

    @BindView(R.id.tviDate)
    TextView mDate;

    @BindView(R.id.tviSala)
    TextView mSala;

    @BindView(R.id.vDivider_Sala)
    View mDividerSala;

    @BindView(R.id.tviSeats)
    TextView mSeats;

    @BindView(R.id.tviSeatsDisabled)
    TextView mSeatsDisabled;

    @BindView(R.id.seats_main_container)
    View mSeatsMainContainer;

    @BindView(R.id.seats_disabled_main_container)
    View mSeatsDisabledMainContainer;

    @BindView(R.id.tviTime)
    TextView mTime;

    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_formats_and_languages_rectangle)
    TextView mFormatsRect;

    @BindView(R.id.tv_tickets_rectangle)
    TextView mTicketsRect;

    @BindView(R.id.tv_user_info)
    TextView mUserInfo;

    @BindView(R.id.tv_success)
    TextView mSuccessMessage;

    @BindView(R.id.tv_thank_you)
    TextView mThankYouMessage;

    @BindView(R.id.v_separator)
    View mSeparatorRect;

    @BindView(R.id.close_button)
    View mCloseButton;

    @BindView(R.id.box)
    View mBox;

    @BindView(R.id.tv_screen_header)
    TextView mTvScreenHeader;

    @BindView(R.id.iviWarning)
    ImageView iviWarning;

    @BindView(R.id.successful_payment_overlay)
    View mSuccessfulPaymentContainer;

    @BindView(R.id.successful_payment_booking_overlay)
    View mSuccessfulPaymentBookingContainer;

    @BindView(R.id.guestPurchaseReminderTv)
    public TextView guestPurchaseReminderTv;

    @BindView(R.id.rviPurchaseClassification)
    RecyclerView rviPurchaseClassification;

    @BindView(R.id.llaPoints)
    View llaPoints;

    @BindView(R.id.txtPointsShopping)
    TextView txtPointsShopping;

    @BindView(R.id.llaVisits)
    View llaVisits;

    @BindView(R.id.llaPointsVisits)
    View llaPointsVisits;

    @BindView(R.id.txtVisitsShopping)
    TextView txtVisitsShopping;

    @BindView(R.id.tv_accumulated_points)
    TextView mAccumulatedPoints;

    /**
     * Most recent success-overlay fade, kept so release can stop it. Each fadeOutSuccessOverlay
     * call overwrites it, so only the latest fade is stopped.
     */
    private YoYo.YoYoString successFade;

    public OrderConfirmationView(BaseActivity activity) {
        super(activity);
    }

    /**
     * Completion listener for the launched in-app review flow. The result is not used.
     */
    private static void onReceived(Task task) {
    }

    /**
     * A failed task is ignored. On success, the result must be a ReviewInfo, or the cast throws.
     */
    private void onBookingReceived(ReviewManager paymentService, Task task) {
        // launchReviewFlow is called on the same manager that produced the ReviewInfo, which is
        // why fetchBooking passes the manager along with the task.
        if(task.isSuccessful()) {
            final ReviewInfo orderData = (ReviewInfo) task.getResult();
            paymentService.launchReviewFlow(getActivity(), orderData).addOnCompleteListener(OrderConfirmationView::onReceived);
        }
    }

    public void showPlaceholderQr(String orden) {
    }

    public void setCinemaName(String p) {
        mCinemaName.setText(p);
    }

    /**
     * The activity is looked up when the button is clicked, not when the listener is set. With no
     * account on the device, the activity closes only after the dialog's accept button is pressed.
     * With an account, it closes at once.
     */
    public void setGuestCloseListener() {
        mCloseButton.setOnClickListener(view -> {
            final Activity activity = getActivity();
            if(activity == null){
                return;
            } else if(!AccountHelper.hasAccount(activity)) {
                final String cpGuestLogoutMsg = activity.getString(R.string.guest_purchase_message);
                // Only the accept button gets a handler; the other text is empty and its handler
                // is null. The handler dismisses the dialog before finishing the activity.
                showDialog("Recuerda", cpGuestLogoutMsg, "", "Aceptar", null, view1 -> {
                    dismissDialog();
                    activity.finish();
                });
            } else
                activity.finish();

        });
    }

    /**
     * A view keeps only one click listener, so this replaces a listener set by
     * setGuestCloseListener. Whichever of the two is called last decides what closing does.
     */
    public void setCloseListener() {
        mCloseButton.setOnClickListener(view -> {
            final Activity activity = getActivity();
            if(activity == null)
                return;
            activity.finish();
        });
    }

    public void setDate(String p) {
        mDate.setText(p);
    }

    public void setShareEnabled(boolean p) {
        mShareButton.setEnabled(p);
    }

    /**
     * p must not be null, because isEmpty is called on it directly. A non-empty value shows the
     * rectangle again, so a rectangle hidden by an earlier empty call comes back.
     */
    public void setFormats(String p) {
        if (p.isEmpty())
            mFormatsRect.setVisibility(View.GONE);
        else {
            mFormatsRect.setVisibility(View.VISIBLE);
            mFormatsRect.setText(p);
        }
    }

    public void setMovieName(String p) {
        mMovieName.setText(p);
    }

    public void setName(String p) {
        mName.setText(p);
    }

    /**
     * Opening the login screen from here turns off the keep-as-guest option and sends the user to
     * the join flow. The loyalty points row is hidden because a guest has no points.
     */
    public void showNotUserContainer() {
        mNotUserContainer.setVisibility(View.VISIBLE);
        llaPoints.setVisibility(View.GONE);
        mNotUserContainer.setOnClickListener(view -> {
            Activity activity = getActivity();
            if(activity == null)
                return;
            Intent intent = new Intent(activity,
                                LoginActivity.class);
            intent.putExtra("LOGIN_SHOW_KEEP_AS_GUEST", false);
            intent.putExtra("LOGIN_GO_TO_JOIN_US", true);
            // The section name is worked out at click time from the ticket section's visibility.
            // After a candy-only order, mTicketsMainContainer is GONE, so the extra becomes
            // "OrderConfirmationActivityDulceria"; otherwise it ends in "Pelicula".
            intent.putExtra("seccion_previa", OrderConfirmationActivity.class.getSimpleName()+ (mTicketsMainContainer.getVisibility() == View.GONE ? "Dulceria" : "Pelicula"));
            activity.startActivity(intent);
        });
    }

    /**
     * An empty number hides the view. A non-empty one only sets the text and does not make the
     * view visible again. A null value throws on isEmpty.
     */
    public void setOrderNumber(String p) {
        if (p.isEmpty()) {
            mOrderNumber.setVisibility(View.GONE);
        } else {
            mOrderNumber.setText(p);
        }
    }

    /**
     * A QR view or info text that is INVISIBLE becomes GONE so it takes no layout space. A VISIBLE
     * one is left as it is, and this method never shows either. Only the bitmap is always set.
     */
    public void setQrCode(Bitmap p) {
        if (mQRCode.getVisibility() != View.VISIBLE)
            mQRCode.setVisibility(View.GONE);
        if (mQRInfo.getVisibility() != View.VISIBLE)
            mQRInfo.setVisibility(View.GONE);

        mQRCode.setImageBitmap(p);
    }

    /**
     * true reads the announcement stored under the "avisoReservaWebApp" key in the bootstrap data;
     * false uses the QR reminder string. A later resetForQrState call overwrites this text.
     */
    public void setQrInfo(boolean p) {
        if (p)
            mQRInfo.setText(BaseApplication.getInstance().getBootStrapData().getAnnouncementsFor("avisoReservaWebApp"));
        else
            mQRInfo.setText(getActivity().getResources().getString(R.string.order_confirmation_view_qr_reminder));
    }

    public void setShareListener(View.OnClickListener listener) {
        mShareButton.setOnClickListener(listener);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the room label together with its
     * divider. A room "sala 4" is shown as "SALA 4".
     */
    public void setSala(String p) {
        if (!TextUtils.isEmpty(p)) {
            mSala.setVisibility(View.VISIBLE);
            mDividerSala.setVisibility(View.VISIBLE);
            mSala.setText(p.toUpperCase());
        } else {
            mSala.setVisibility(View.GONE);
            mDividerSala.setVisibility(View.GONE);
        }
    }

    public void hideShareButton() {
        mShareButton.setVisibility(View.GONE);
    }
    /**
     * true selects the booking header string; false selects the shop header string.
     */
    public void setScreenHeader(boolean p) {
        if(p) {
            mTvScreenHeader.setText(getActivity().getString(R.string.pd_act_confirm_booking));
        } else {
            mTvScreenHeader.setText(getActivity().getString(R.string.pd_act_confirm_shop));
        }
    }

    public void setScreenTitle(String p) {
        mScreenTitle.setText(p);
    }

    /**
     * Only the seats container is toggled. The visibility of mSeats itself is left alone, so a
     * resetForQrState call that hid mSeats keeps it hidden even after this shows the container.
     */
    public void setSeats(String p) {
        if(p == null || p.isEmpty()) {
            mSeatsMainContainer.setVisibility(View.GONE);
            return;
        }
        mSeatsMainContainer.setVisibility(View.VISIBLE);
        mSeats.setText(p);
    }

    /**
     * A null value is replaced with a fixed "no data" message, so the section is shown with that
     * text. Only an empty string hides it.
     */
    public void setSeatsDisabled(String p) {
        p = p != null ? p : "No se encontraron datos";
        if(p.isEmpty()){
            mSeatsDisabledMainContainer.setVisibility(View.GONE);
        }
        else {
            mSeatsDisabledMainContainer.setVisibility(View.VISIBLE);
            mSeatsDisabled.setVisibility(View.VISIBLE);
            mSeatsDisabled.setText(p);
        }
    }

    public void setSuccessMessage(String p) {
        mSuccessMessage.setText(p);
    }

    public void setThankYouMessage(String p) {
        mThankYouMessage.setText(p);
    }

    public void setTicketsRect(String p) {
        mTicketsRect.setText(p);
    }

    public void setTime(String p) {
        mTime.setText(p);
    }

    public void setTotalPrice(String p) {
        mTotalPrice.setText(p);
    }

    public void setUserInfo(String p) {
        mUserInfo.setText(p);
    }

    /**
     * Inflates one cart_detail_item row with no parent, for the caller to add to a container. It
     * returns null when no activity is attached. description and total must not be null. An empty
     * total leaves the price cell blank instead of printing a bare currency sign.
     */
    public LinearLayout createItemRow(String description, String descriptionAlt, String cant, String total) {
        final Activity activity = getActivity();
        if(activity == null){
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout itemContainer = (LinearLayout) inflater.inflate(R.layout.cart_detail_item, null, false);
        TextView descriptionTextView = itemContainer.findViewById(R.id.item_desc);
        TextView descriptionTextViewAlt = itemContainer.findViewById(R.id.item_desc_alt);
        TextView cantTextView = itemContainer.findViewById(R.id.item_cant);
        TextView totalTextView = itemContainer.findViewById(R.id.item_price);

        descriptionTextView.setText(description);
        // The second description line appears only for combos that have one. For example, "Combo
        // Duo" with alt "Popcorn + drink" shows both lines, while "Nachos" never shows its alt
        // line.
        if(description.toLowerCase().contains("combo") && descriptionAlt != null && !descriptionAlt.isEmpty()){
            descriptionTextViewAlt.setVisibility(View.VISIBLE);
            descriptionTextViewAlt.setText(descriptionAlt);
        }
        // The quantity and price are placed in the localized cant and currency_sign format
        // strings. Each string must accept one string argument.
        cantTextView.setText(String.format(activity.getString(R.string.cant), cant));
        totalTextView.setText(total.isEmpty() ? "" : String.format(activity.getString(R.string.currency_sign), total));

        return itemContainer;
    }

    /**
     * Handles a live order: tickets from every session, then concessions split into upsell and
     * regular items, then the classification chips. The rows are added to the existing containers,
     * so calling this twice shows each row twice.
     */
    public void showOrderSummary(
            OrderResponse order, ArrayList<ConcessionItemsUpsell> upselling) {
        final Activity activity = getActivity();
        if(activity == null)
            return;
        // r, p and n record whether any ticket description contains "prime", "niño", or
        // "mayores"/"3ra edad". tc records whether the order has any concessions.
        boolean r = false, p = false, n = false, c = false, tc = false;
        // region Tickets
        if(order.getSessions() != null && !order.getSessions().isEmpty()) {
            List<SimpleOrderModel> tickets = new ArrayList<>();
            for(SessionResponse ses : order.getSessions()) {
                for (TicketResponse ticket : ses.getTickets()) {
                    // The checks form an else-if chain on the lowercased description, so each
                    // ticket sets at most one flag. For example, "Prime niño" sets only r.
                    if (ticket.getDescription().toLowerCase().contains("prime")) {
                        r = true;
                    } else if (ticket.getDescription().toLowerCase().contains("niño")) {
                        p = true;
                    } else if (ticket.getDescription().toLowerCase().contains("mayores") || ticket.getDescription().toLowerCase().contains("3ra edad")) {
                        n = true;
                    } else if (ticket.getDescription().toLowerCase().contains("corporativa")) {
                        c = true;
                    }
                    // Tickets are grouped by ticket type code. The first ticket of a code creates
                    // an entry with count 1 and that ticket's price, and later tickets only add to
                    // the count. Three code-A tickets at 4500 cents become one row of 3, priced
                    // from the first ticket.
                    SimpleOrderModel item = null;
                    if (!tickets.isEmpty()) {
                        boolean findOne = false;
                        for (SimpleOrderModel elem : tickets) {
                            if (elem.getId().equals(ticket.getTicketTypeCode())) {
                                elem.setCant(elem.getCant() + 1);
                                findOne = true;
                                break;
                            }
                        }
                        if (!findOne) {
                            item = new SimpleOrderModel(ticket.getTicketTypeCode(), ticket.getDescription(),
                                    ticket.getAltDescription(), 1, ticket.getPriceCents());
                        }
                    } else {
                        item = new SimpleOrderModel(ticket.getTicketTypeCode(), ticket.getDescription(),
                                ticket.getAltDescription(), 1, ticket.getPriceCents());
                    }
                    if (item != null) {
                        tickets.add(item);
                    }
                }
            }
            // Prices are in cents, and formatting is left to FormatUtils.formatPrice. For example,
            // 2 × 4500 plus 1 × 3000 gives a subtotal of 12000.
            int total = 0;

            for (SimpleOrderModel tic : tickets) {
                int iTotal = tic.getCant() * tic.getPrice();
                total += iTotal;
                // Ticket rows pass an empty alt description, so they never show the second line,
                // even when a ticket name contains "combo".
                mTicketsContainer.addView(createItemRow(tic.getDescription(), "", String.valueOf(tic.getCant()), FormatUtils.formatPrice(iTotal)));
            }
            mTicketsSubTotal.setText(String.format(activity.getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mTicketsMainContainer.setVisibility(View.VISIBLE);
        } else {
            mTicketsMainContainer.setVisibility(View.GONE);
        }
        // endregion
        // region Concessions
        if(order.getConcessions() != null && !order.getConcessions().isEmpty()) {
            List<SimpleOrderModel> candies = new ArrayList<>();
            List<SimpleOrderModel> upselingCandies = new ArrayList<>();
            // This is always true inside this branch, because the list was already checked to be
            // non-empty.
            tc = order.getConcessions().size() > 0;
            // A concession goes to the upsell group when its item id matches any upsell entry's
            // id. Otherwise it goes to the regular group. With a null upselling list, every
            // concession is regular.
            for(ConcessionResponse concession : order.getConcessions()) {
                boolean found = false;
                if(upselling != null) {
                    for(ConcessionItemsUpsell it : upselling) {
                        found = it.getId().equals(concession.getItemId());
                        if(found) {
                            break;
                        }
                    }
                    if (found) {
                        SimpleOrderModel item = null;
                        // Upsell items are grouped by item id in the same way as tickets. An entry
                        // is added only when no entry with that id exists, so each id appears once
                        // and only one count is increased.
                        if (!upselingCandies.isEmpty()) {
                            boolean findOne = false;
                            for (SimpleOrderModel elem : upselingCandies) {
                                if (elem.getId().equals(concession.getItemId())) {
                                    elem.setCant(elem.getCant() + 1);
                                    findOne = true;
                                }
                            }
                            if (!findOne) {
                                item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(),
                                        1, concession.getDealPriceCents());
                            }
                        } else {
                            item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(),
                                    1, concession.getDealPriceCents());
                        }
                        if (item != null) {
                            upselingCandies.add(item);
                        }
                    }
                }
                if(!found) {
                    SimpleOrderModel item = null;
                    // Regular concessions are grouped by item id, priced from the first
                    // occurrence's deal price in cents.
                    if (!candies.isEmpty()) {
                        boolean findOne = false;
                        for (SimpleOrderModel elem : candies) {
                            if (elem.getId().equals(concession.getItemId())) {
                                elem.setCant(elem.getCant() + 1);
                                findOne = true;
                            }
                        }
                        if (!findOne) {
                            item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(),
                                    1, concession.getDealPriceCents());
                        }
                    } else {
                        item = new SimpleOrderModel(concession.getItemId(), concession.getName(), concession.getDescription(),
                                1, concession.getDealPriceCents());
                    }
                    if (item != null) {
                        candies.add(item);
                    }
                }
            }
            // One subtotal covers both groups. For example, 2 × 3000 regular plus 1 × 2500 upsell
            // shows 8500 under the candy section.
            int total = 0;

            for (SimpleOrderModel candy : candies) {
                int iTotal = candy.getPrice() * candy.getCant();
                total += iTotal;
                mCandyContainer.addView(createItemRow(candy.getDescription(), candy.getDescriptionAlt(), String.valueOf(candy.getCant()), FormatUtils.formatPrice(iTotal)));
            }
            for (SimpleOrderModel candy : upselingCandies) {
                int iTotal = candy.getPrice() * candy.getCant();
                total += iTotal;
                mCandyUpsellContainer.addView(createItemRow(candy.getDescription(), candy.getDescriptionAlt(), String.valueOf(candy.getCant()), FormatUtils.formatPrice(iTotal)));
            }

            // The upsell block is shown only when at least one concession matched the upselling
            // list.
            mCandyUpsellMainContainer.setVisibility(upselingCandies.isEmpty() ? View.GONE : View.VISIBLE);
            mCandySubTotal.setText(String.format(activity.getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mCandyMainContainer.setVisibility(View.VISIBLE);
        } else {
            mCandyMainContainer.setVisibility(View.GONE);
            mCandyUpsellMainContainer.setVisibility(View.GONE);
        }
        // endregion
        showPurchaseClassification(r, p, order.isCodPromo(),tc, n);
    }

    /**
     * Nothing is changed when every flag is false, so the list keeps any adapter set earlier.
     * Codes are added in a fixed order: nino, prime, codPromo, candyOrder, senior. Prime plus a
     * candy order gives [1, 4].
     */
    public void showPurchaseClassification(boolean prime, boolean nino, boolean codPromo, boolean candyOrder, boolean senior) {
        if (prime || nino || codPromo || candyOrder || senior){
            List<Integer> classifications = new ArrayList<>();
            if (nino) {
                classifications.add(2);
            }
            if (prime) {
                classifications.add(1);
            }
            if (codPromo){
                classifications.add(3);
            }
            if (candyOrder){
                classifications.add(4);
            }
            if (senior){
                classifications.add(5);
            }
            PurchaseClassificationAdapter purchaseClassificationAdapter = new PurchaseClassificationAdapter(classifications);
            // The list scrolls horizontally, and setHasFixedSize assumes its size does not change
            // with the number of chips.
            rviPurchaseClassification.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rviPurchaseClassification.setHasFixedSize(true);
            rviPurchaseClassification.setAdapter(purchaseClassificationAdapter);
        }
    }

    /**
     * Builds the same sections from a member's past transaction lines. Items are grouped by item
     * name rather than by id, and prices come from decimal amounts. Unlike showOrderSummary, it
     * does not set classification chips, and its rows are added without clearing the containers.
     */
    public void showTransactionSummary(ArrayList<MemberTransactions.LineItems> lineItems, ArrayList<ConcessionItemsUpsell> upselling) {
        final Activity activity = getActivity();
        if(activity == null)
            return;
        List<SimpleOrderModel> tickets = new ArrayList<>();
        List<SimpleOrderModel> candies = new ArrayList<>();
        List<SimpleOrderModel> upselingCandies = new ArrayList<>();
        for(MemberTransactions.LineItems elem : lineItems) {
            if(elem.isConcessionItem()) {
                boolean found = false;
                if(upselling != null) {
                    for(ConcessionItemsUpsell it : upselling) {
                        // An upsell match compares the upsell description with the line's item
                        // name, not ids. A null upselling list leaves every concession line
                        // regular.
                        found = it.getDescription().equals(elem.getItemName());
                        if(found) {
                            break;
                        }
                    }
                }
                if(found) {
                    SimpleOrderModel item = null;
                    if (!upselingCandies.isEmpty()) {
                        boolean findOne = false;
                        for (SimpleOrderModel candy : upselingCandies) {
                            if (candy.getDescription().equals(elem.getItemName())) {
                                candy.setCant(candy.getCant() + 1);
                                findOne = true;
                            }
                        }
                        if (!findOne) {
                            // The entry keeps the first line's transaction id. Its unit price is
                            // the decimal amount × 100, rounded, so 3.5 becomes 350 cents.
                            item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                    1,  (int) Math.round(elem.getConcessionsValue() * 100.0));
                        }
                    } else {
                        item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                1, (int) Math.round(elem.getConcessionsValue() * 100.0));
                    }
                    if (item != null) {
                        upselingCandies.add(item);
                    }
                }
                if(!found) {
                    SimpleOrderModel item = null;
                    if (!candies.isEmpty()) {
                        boolean findOne = false;
                        for (SimpleOrderModel candy : candies) {
                            if (candy.getDescription().equals(elem.getItemName())) {
                                candy.setCant(candy.getCant() + 1);
                                findOne = true;
                            }
                        }
                        if (!findOne) {
                            item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                    1, (int) Math.round(elem.getConcessionsValue() * 100.0));
                        }
                    } else {
                        item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                1, (int) Math.round(elem.getConcessionsValue() * 100.0));
                    }
                    if (item != null) {
                        candies.add(item);
                    }
                }
            } else {
                // Any line that is not a concession is treated as a ticket, grouped by name and
                // priced from its box office value.
                SimpleOrderModel item = null;
                if(!tickets.isEmpty()) {
                        boolean findOne = false;
                        for (SimpleOrderModel ticket : tickets) {
                            if(ticket.getDescription().equals(elem.getItemName())) {
                                ticket.setCant(ticket.getCant() + 1);
                                findOne = true;
                                break;
                            }
                        }
                        if(!findOne) {
                            item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                    1, (int) Math.round(elem.getBoxOfficeValue() * 100.0));
                        }
                    } else {
                        item = new SimpleOrderModel(String.valueOf(elem.getTransactionLineItemId()), elem.getItemName(), "",
                                1, (int) Math.round(elem.getBoxOfficeValue() * 100.0));
                    }
                    if (item != null) {
                        tickets.add(item);
                    }
            }
        }
        // When no ticket lines were found, the whole ticket section is hidden instead of showing
        // an empty subtotal.
        if(tickets.isEmpty()) {
            mTicketsMainContainer.setVisibility(View.GONE);
        } else {
            int total = 0;

            for (SimpleOrderModel tic : tickets) {
                int iTotal = tic.getCant() * tic.getPrice();
                total += iTotal;
                // These models were built with an empty alt text, so getDescriptionAlt gives no
                // second line here.
                mTicketsContainer.addView(createItemRow(tic.getDescription(), tic.getDescriptionAlt(), String.valueOf(tic.getCant()), FormatUtils.formatPrice(iTotal)));
            }
            mTicketsSubTotal.setText(String.format(activity.getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mTicketsMainContainer.setVisibility(View.VISIBLE);
        }
        // Both candy sections depend on the regular candy list. When it is empty, the upsell block
        // is hidden too and its rows are not added, even if upsell lines were grouped.
        if(candies.isEmpty()) {
            mCandyMainContainer.setVisibility(View.GONE);
            mCandyUpsellMainContainer.setVisibility(View.GONE);
        } else {
            int total = 0;

            for (SimpleOrderModel candy : candies) {
                int iTotal = candy.getPrice() * candy.getCant();
                total += iTotal;
                mCandyContainer.addView(createItemRow(candy.getDescription(), candy.getDescriptionAlt(), String.valueOf(candy.getCant()), FormatUtils.formatPrice(iTotal)));
            }
            for (SimpleOrderModel candy : upselingCandies) {
                int iTotal = candy.getPrice() * candy.getCant();
                total += iTotal;
                mCandyUpsellContainer.addView(createItemRow(candy.getDescription(), candy.getDescriptionAlt(), String.valueOf(candy.getCant()), FormatUtils.formatPrice(iTotal)));
            }

            mCandySubTotal.setText(String.format(activity.getString(R.string.currency_sign), FormatUtils.formatPrice(total)));
            mCandyMainContainer.setVisibility(View.VISIBLE);
            mCandyUpsellMainContainer.setVisibility(upselingCandies.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Switches the screen to its QR-only layout: the classification chips, box, room, and seat
     * sections are hidden, and the QR message replaces what setQrInfo set. setSala and
     * setSeatsDisabled can show their views again, so this has to be called after them to keep
     * those views hidden.
     */
    public void resetForQrState() {
        rviPurchaseClassification.setVisibility(View.GONE);
        mBox.setVisibility(View.GONE);
        mDividerSala.setVisibility(View.GONE);
        mSala.setVisibility(View.GONE);
        mSeats.setVisibility(View.GONE);
        mSeatsMainContainer.setVisibility(View.GONE);
        mSeatsDisabledMainContainer.setVisibility(View.GONE);
        mQRInfo.setText(R.string.pd_act_qr_message);
        mQRInfo2.setVisibility(View.VISIBLE);
        iviWarning.setVisibility(View.VISIBLE);
    }

    /**
     * The overlay is hidden at once with no animation. A fade already running on it still ends and
     * sets GONE again.
     */
    public void hideSuccessOverlay(boolean isBooking) {
        (isBooking ? mSuccessfulPaymentBookingContainer : mSuccessfulPaymentContainer).setVisibility(View.GONE);
    }


    /**
     * Hides the guest-purchase reminder; showGuestReminder shows it again.
     */
    public void hideGuestReminder(){
        guestPurchaseReminderTv.setVisibility(View.GONE);
    }
    /**
     * A fade of the success overlay still running ends now, while the views its end touches are
     * bound.
     */
    @Override
    public void release() {
        // This must stay before super.release(), because the fade's end listener uses the bound
        // overlay fields.
        if (successFade != null) successFade.stop(false);
        super.release();
    }

    /**
     * Fades the chosen overlay over 600 ms, then sets it GONE. A view faded to zero opacity still
     * takes layout space and still receives touches, so it has to be set GONE as well. Starting a
     * fade on the other overlay does not stop one already running.
     */
    public void fadeOutSuccessOverlay(boolean isBooking) {
        if(isBooking) {
            successFade = YoYo.with(Techniques.FadeOut).withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mSuccessfulPaymentBookingContainer.setVisibility(View.GONE);
                }
            }).duration(600)
            .playOn(mSuccessfulPaymentBookingContainer);
        } else {
            successFade = YoYo.with(Techniques.FadeOut).withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mSuccessfulPaymentContainer.setVisibility(View.GONE);
                }
            }).duration(600)
            .playOn(mSuccessfulPaymentContainer);
        }
    }

    /**
     * Shows the booking or purchase overlay without an animation; fadeOutSuccessOverlay is the
     * animated way to hide it.
     */
    public void showSuccessOverlay(boolean isBooking) {
        (isBooking ? mSuccessfulPaymentBookingContainer : mSuccessfulPaymentContainer).setVisibility(View.VISIBLE);
    }

    public void showGuestReminder() {
        guestPurchaseReminderTv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the QR image and its info text, the two views setQrCode checks.
     */
    public void hideQrCode() {
        mQRCode.setVisibility(View.GONE);
        mQRInfo.setVisibility(View.GONE);
    }

    /**
     * The survey opens only when the "nps" parameter is active. The three error strings are passed
     * to NpsDialog unchanged, and the dialog is shown with an empty tag.
     */
    public void showNpsSurvey(String errorLogs, String errorMessage, String errorType) {
        if(BaseApplication.getInstance().isParameterActive("nps")) {
            final NpsDialog npsDialog = NpsDialog.newInstance(errorLogs, errorMessage, errorType);
            npsDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Posts ConcessionsAlarmEvent only when the "candy_store_push" parameter is active. What
     * happens next is up to whoever is subscribed on the event bus.
     */
    public void showCandyStorePush() {
        if(BaseApplication.getInstance().isParameterActive("candy_store_push")) {
            getEventBus().post(new ConcessionsAlarmEvent());
        }
    }

    /**
     * Requests the in-app review info and, on success, launches the review flow with it.
     * Exceptions thrown while setting up the request are logged and sent to Crashlytics. Failures
     * reported through the task are not handled here.
     */
    public void fetchBooking() {
        try {
            final BaseActivity activity = getActivity();
            if (activity == null)
                return;
            final ReviewManager paymentService = ReviewManagerFactory.create(activity);
            // The listener runs after this method returns, outside the try block, so exceptions it
            // throws are not caught or reported here.
            paymentService.requestReviewFlow().addOnCompleteListener(t -> onBookingReceived(paymentService, t));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * An empty value hides only the points row and leaves the shared llaPointsVisits container as
     * it was. A non-empty value shows both. A null value throws on isEmpty.
     */
    public void showPoints(String points) {
        if(points.isEmpty()){
            llaPoints.setVisibility(View.GONE);
        }else {
            llaPointsVisits.setVisibility(View.VISIBLE);
            llaPoints.setVisibility(View.VISIBLE);
            txtPointsShopping.setText(points);
        }
    }

    /**
     * Works like showPoints for visits. Since both methods can show llaPointsVisits and neither
     * hides it, the shared container stays visible once either has shown it.
     */
    public void showVisits(String visits) {
        if(visits.isEmpty()){
            llaVisits.setVisibility(View.GONE);
        }
        else {
            llaPointsVisits.setVisibility(View.VISIBLE);
            llaVisits.setVisibility(View.VISIBLE);
            txtVisitsShopping.setText(visits);
        }
    }

}
