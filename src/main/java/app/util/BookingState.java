/*
 * Holds the state of one booking while the user moves from seat selection to payment. nextScreen
 * and screenForStep advance or set the step and return the fragment for it. The setters store
 * session, ticket, seat, concession and order data for later screens to read. setOrderResponse
 * fills concession names in from previously stored concession tabs, so setConcessionTabs must come
 * first for that to take effect. cancelOrder posts a cancellation for the stored orderId.
 */
package app.util;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTCancelOrderBinder;
import com.torvelor.network.models.args.CancelOrderArgs;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.responses.ConcessionResponse;
import com.torvelor.network.models.responses.OrderResponse;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.tickets.Ticket;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment;
import app.ui.screens.CandyStoreScreen;
import app.ui.screens.TicketSelectionScreen;
import app.ui.screens.SeatSelectionScreen;
import app.ui.screens.PaymentFragment;
import app.ui.screens.SavedCardPaymentScreen;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of one booking flow. Steps: -1 not started, 0 seat selection, 1 ticket selection, 2 candy
 * store, 3 payment.
 */
public class BookingState
{
    /**
     * Starts at -1, so the first nextScreen call falls to the default branch and opens seat
     * selection.
     */
    private int step = -1;
    private SessionDetailInfo session;
    /**
     * tickets, selectedTickets and concessionTabs start as null. Only seats starts as an empty
     * list.
     */
    private ArrayList<Ticket> tickets;
    private ArrayList<Ticket> selectedTickets;
    private ArrayList<ExpandableConcessionTabs> concessionTabs;
    private ArrayList<Seat> seats = new ArrayList<>();

    private int seatCount = 0;
    private int ticketCount = 0;

    private String orderId;
    private float amount;

    private boolean confirmed = false;
    private boolean skipConcessions = false;
    private OrderResponse orderResponse;

    public BookingState()
    {
    }

    public void setTicketCount(int ticketCount)
    {
        this.ticketCount = ticketCount;
    }

    public void setSession(SessionDetailInfo sessionDetailInfo)
    {
        this.session = sessionDetailInfo;
    }

    public void setTickets(ArrayList<Ticket> tickets)
    {
        this.tickets = tickets;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setSelectedTickets(ArrayList<Ticket> arrayList)
    {
        this.selectedTickets = arrayList;
    }

    /**
     * selectedTickets starts as null, so setSelectedTickets must run before this call. Otherwise
     * addAll throws a NullPointerException.
     */
    public void addSelectedTickets(ArrayList<Ticket> arrayList)
    {
        this.selectedTickets.addAll(arrayList);
    }

    public void cancelOrder()
    {
        // Sends the order id stored by setOrderId. If none was set, a null id is passed to
        // CancelOrderArgs.
        RequestsLauncher.buildPOST(POSTCancelOrderBinder.class, new CancelOrderArgs(orderId),
                new APICallResponseAdapter()).launch();
    }

    public ArrayList<ExpandableConcessionTabs> getConcessionTabs()
    {
        return this.concessionTabs;
    }

    public int getStep()
    {
        return this.step;
    }

    /**
     * Advances step and returns the screen to show. Any step outside 0-2, including the initial
     * -1, restarts at seat selection.
     */
    public BaseFragment nextScreen()
    {
        BaseFragment baseFragment;
        switch (getStep())
        {
            case 0:
                setStep(1);
                baseFragment = TicketSelectionScreen.newInstance();
                break;
            case 1:
                setStep(2);
                // The booking is marked confirmed on leaving ticket selection.
                confirmed = true;
                baseFragment = new CandyStoreScreen();
                break;
            case 2:
                setStep(3);
                // The conditions short-circuit in order, so getOrderResponse() is only read when
                // the experiment, a signed-in user and saved cards are all present. In that case
                // setOrderResponse must already have been called. A zero total falls through to
                // PaymentFragment.
                if (FeatureFlags.isExperimentEnabled() && BaseApplication.getInstance().getCurrentUser() != null
                        && AppPreferences.hasSavedCards() && getOrderResponse().getTotalValueCents() != 0)
                {
                    baseFragment = new SavedCardPaymentScreen();
                }
                else
                {
                    baseFragment = new PaymentFragment();
                }
                break;
            default:
                setStep(0);
                baseFragment = SeatSelectionScreen.newInstance();
                break;
        }
        return baseFragment;
    }

    public OrderResponse getOrderResponse()
    {
        return this.orderResponse;
    }

    /**
     * Steps above 0 go back by one, for example 3 gives 2. Steps 0 and -1 return themselves.
     */
    public int getPreviousStep()
    {
        int i = this.step;
        if (i > 0)
        {
            return i - 1;
        }
        return i;
    }

    /**
     * Jumps straight to a step without checking the current one. Step 3 always gives
     * PaymentFragment, and any unknown value resets to step 0.
     */
    public BaseFragment screenForStep(int i)
    {
        BaseFragment baseFragment;
        switch (i)
        {
            case 1:
                // Unlike nextScreen, this path never sets confirmed.
                setStep(i);
                baseFragment = TicketSelectionScreen.newInstance();
                break;
            case 2:
                setStep(i);
                baseFragment = new CandyStoreScreen();
                break;
            case 3:
                setStep(i);
                baseFragment = new PaymentFragment();
                break;
            default:
                setStep(0);
                baseFragment = SeatSelectionScreen.newInstance();
                break;
        }
        return baseFragment;
    }

    public float getAmount()
    {
        return this.amount;
    }

    public ArrayList<Seat> getSeats()
    {
        return this.seats;
    }

    public int getSeatCount()
    {
        return this.seatCount;
    }

    public int getTicketCount()
    {
        return this.ticketCount;
    }

    public SessionDetailInfo getSession()
    {
        return this.session;
    }

    public ArrayList<Ticket> getTickets()
    {
        return this.tickets;
    }

    public String getOrderId()
    {
        return this.orderId;
    }

    public ArrayList<Ticket> getSelectedTickets()
    {
        return this.selectedTickets;
    }

    public boolean isSkipConcessions()
    {
        return this.skipConcessions;
    }

    public boolean isConfirmed()
    {
        return this.confirmed;
    }

    public void setSkipConcessions(boolean z)
    {
        this.skipConcessions = z;
    }

    public void setConfirmed(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    public void setConcessionTabs(ArrayList<ExpandableConcessionTabs> arrayList)
    {
        this.concessionTabs = arrayList;
    }

    public void setStep(int i)
    {
        this.step = i;
    }

    public void setOrderResponse(OrderResponse orderResponse)
    {
        // Names are copied only when both the response's concessions and the stored tabs are
        // non-null and non-empty. Otherwise the response is stored unchanged. A null orderResponse
        // throws here.
        if (orderResponse.getConcessions() != null && !orderResponse.getConcessions().isEmpty()
                && this.concessionTabs != null && !this.concessionTabs.isEmpty())
        {
            // Each returned concession is matched against every item nested under every tab by a
            // case-insensitive id comparison. On a match, the item's description becomes the name
            // and its alternate description becomes the description. The search does not stop at
            // the first match, so the last matching item wins.
            Iterator<ConcessionResponse> it = orderResponse.getConcessions().iterator();
            while (it.hasNext())
            {
                ConcessionResponse next = it.next();
                Iterator<ExpandableConcessionTabs> it2 = this.concessionTabs.iterator();
                while (it2.hasNext())
                {
                    Iterator<ExpandableConcessionItem> it3 = it2.next().getItems().iterator();
                    while (it3.hasNext())
                    {
                        Iterator<ConcessionItems> it4 = it3.next().getItems().iterator();
                        while (it4.hasNext())
                        {
                            ConcessionItems next2 = it4.next();
                            if (next.getItemId().equalsIgnoreCase(next2.getId()))
                            {
                                next.setName(next2.getDescription());
                                next.setDescription(next2.getDescriptionAlt());
                            }
                        }
                    }
                }
            }
        }
        this.orderResponse = orderResponse;
    }

    public void setAmount(float f)
    {
        this.amount = f;
    }

    public void setSeats(ArrayList<Seat> arrayList)
    {
        this.seats = arrayList;
    }

    public void setSeatCount(int i)
    {
        this.seatCount = i;
    }
}
