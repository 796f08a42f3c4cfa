/*
 * Turns the user's ticket, voucher and seat choices into one add-tickets request and relays the
 * server's answers to the event bus as order, title or result events. It also sends a
 * card-validation request, whose answer becomes a save-card or remove-card event. Both requests
 * name this presenter as their listener, so each reply comes back through onResponse. The caller
 * reports progress through setAddedTickets, and hasPendingTickets compares that count with the
 * total given at construction.
 */
package app.checkout2;

import android.os.Parcelable;
import android.util.Log;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTAddTicketsBinder;
import com.torvelor.network.binders.POSTValidateCencosudCardBinder;
import com.torvelor.network.models.addtickets.SelectedSeat;
import com.torvelor.network.models.addtickets.TicketType;
import com.torvelor.network.models.args.AddTicketsArgs;
import com.torvelor.network.models.args.ValidateCencosudCardArgs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.network.models.responses.ValidateCencosudCardResponse;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

import app.base.BaseResponseAdapter;
import app.events.AddResult;
import app.events.RemoveCencosudCardEvent;
import app.events.SaveCencosudCardEvent;
import app.events.OrderEvent;
import app.events.Title;
import app.prefs.AppPreferences;

/**
 * The type Add tickets presenter.
 */
public class AddTicketsPresenter extends BaseResponseAdapter {

    /**
     * Target count from the constructor; hasPendingTickets compares addedTickets against it.
     */
    private int totalTickets = 0;
    /**
     * Count reported by the caller through setAddedTickets; it starts at 0, so any positive total
     * begins with pending tickets.
     */
    private int addedTickets = 0;
    /**
     * List handed in at construction and returned unchanged by getTickets; addTickets works on its
     * own tickets parameter instead.
     */
    private ArrayList<Ticket> tickets;
    private boolean pendingFlag = false;

    /**
     * Instantiates a new Add tickets presenter.
     *
     * @param totalTickets the total tickets
     * @param tickets      the tickets
     */
    public AddTicketsPresenter(int totalTickets, ArrayList<Ticket> tickets) {
        this.totalTickets = totalTickets;
        this.addedTickets = 0;
        this.tickets = tickets;
    }

    @Override
    public void onResponse(Parcelable response) {
        // Runs the base adapter's handling before the type checks below add their event-bus posts.
        super.onResponse(response);
        if (response instanceof GenericAddResponse) {
            GenericAddResponse addResponse = (GenericAddResponse) response;
            // A result of 0 means the tickets were added: the order goes out in an OrderEvent,
            // followed by a Title event carrying this class's simple name, AddTicketsPresenter.
            if(addResponse.getResult() == 0){
                getEventBus().post(new OrderEvent(addResponse.getOrder()));
                final String simpleName = AddTicketsPresenter.class.getSimpleName();
                getEventBus().post(new Title(simpleName));
            } else {
                // Any non-zero result is an error. A description equal to this sentence, ignoring
                // case, is reported as AddResult with the code 111; every other error passes the
                // whole response on. The null check keeps equalsIgnoreCase from running on a
                // missing description.
                if(addResponse.getErrorDescription() != null && addResponse.getErrorDescription().equalsIgnoreCase("The voucher has already been redeemed.")){
                    getEventBus().post(new AddResult(111));
                } else {
                    getEventBus().post(new AddResult(addResponse));
                }
            }
        }

        if (response instanceof ValidateCencosudCardResponse) {
            ValidateCencosudCardResponse validateCencosudCardResponse = (ValidateCencosudCardResponse) response;
            Log.e(getClass().getName(), "onResponse() / ValidateCencosudCardResponse -> " + validateCencosudCardResponse.isValid());
            boolean valid = validateCencosudCardResponse.isValid();
            // A valid card posts the save-card event and an invalid one the remove-card event, so
            // exactly one of the two is posted per validation reply.
            getEventBus().post(valid ? new SaveCencosudCardEvent() : new RemoveCencosudCardEvent());
        }
    }

    /**
     * Has pending tickets boolean.
     *
     * @return the boolean
     */
    public boolean hasPendingTickets() {
        // True while fewer tickets are recorded than requested: total 4 with 2 added gives true, 4
        // or more added gives false. With a total of 0 it is false from the start.
        return addedTickets < this.totalTickets;
    }

    /**
     * Gets total tickets.
     *
     * @return the total tickets
     */
    public int getTotalTickets() {
        return totalTickets;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }


    /**
     * The tickets and selectedSeats lists are iterated directly and must not be null; vouchers may
     * be null and is then skipped.
     */
    public void addTickets(String cinemaId, String sessionId, String userSessionId, ArrayList<Seat> selectedSeats,
                           ArrayList<Ticket> tickets, ArrayList<Ticket> vouchers) {

        AddTicketsArgs ticketsArgs = new AddTicketsArgs();
        ticketsArgs.setUserSessionId(userSessionId);
        ticketsArgs.setCinemaId(cinemaId);
        ticketsArgs.setSessionId(sessionId);

        ArrayList<TicketType> ticketTypes = new ArrayList<>();
        int ticketsQty = 0;
        for (Ticket ticket : tickets) {
            // Only tickets with a positive selection count and a display sequence other than -999
            // become ticket types, and only they add to ticketsQty. Example: quantities 2, 0 and 1
            // give two TicketType entries and ticketsQty 3.
            if(ticket.getDisplaySequence() != -999 && ticket.getSelectionQuantity() > 0) {
                TicketType ticketType = new TicketType();
                ticketType.setTicketTypeCode(ticket.getTicketTypeCode());
                ticketType.setQty(ticket.getSelectionQuantity());
                ticketsQty = ticketsQty + ticket.getSelectionQuantity();
                ticketType.setLoyaltyRecognitionId(ticket.getLoyaltyRecognitionId());
                ticketTypes.add(ticketType);
            }
        }

        ticketsArgs.setTicketTypes(ticketTypes);

        if (vouchers != null) {
            ArrayList<TicketType> vouchersTypes = new ArrayList<>();
            for (Ticket voucher : vouchers) {

                TicketType ticketType = new TicketType();
                ticketType.setTicketTypeCode(voucher.getTicketTypeCode());
                // A voucher with no selected quantity is sent with quantity 1, so 0 becomes 1
                // while 2 stays 2; the voucher id travels as the optional barcode. Vouchers never
                // add to ticketsQty.
                ticketType.setQty(voucher.getSelectionQuantity() == 0 ? 1 : voucher.getSelectionQuantity());
                ticketType.setOptionalBarcode(voucher.getVoucherId());
                ticketType.setLoyaltyRecognitionId(voucher.getLoyaltyRecognitionId());

                ticketTypes.add(ticketType);
            }
            ticketsArgs.addVoucherTypes(vouchersTypes);
        }

        ArrayList<SelectedSeat> selectedSeats1 = new ArrayList<>();

        // Each chosen seat is reduced to the area category, area number, column and row read from
        // its position.
        for (Seat selectedSeat : selectedSeats) {
            SelectedSeat seat = new SelectedSeat();
            seat.setAreaCategoryCode(selectedSeat.getPosition().getAreaCategoryCode());
            seat.setAreaNumber(selectedSeat.getPosition().getAreaNumber());
            seat.setColumnIndex(selectedSeat.getPosition().getColumnIndex());
            seat.setRowIndex(selectedSeat.getPosition().getRowIndex());
            selectedSeats1.add(seat);
        }

        ticketsArgs.setSelectedSeats(selectedSeats1);
        // The stored quantity is read before this call's count overwrites it, so the request
        // carries the previous call's count: if 3 was saved earlier and this call counts 2, the
        // request sends 3 and 2 is stored for next time.
        ticketsArgs.setRemoveTickets(AppPreferences.isRemoveTickets());
        ticketsArgs.setRemoveTicketsQty(AppPreferences.getTicketsQty());
        AppPreferences.saveTicketsQty(ticketsQty);

        // This presenter is the listener, so the server's reply is routed to onResponse.
        RequestsLauncher
                .buildPOST(POSTAddTicketsBinder.class, ticketsArgs, this)
                .launch();

    }

    /**
     * Sends only the card number; the validity answer arrives in onResponse.
     */
    public void validateCencosudCard(String cardNumber) {
        ValidateCencosudCardArgs args = new ValidateCencosudCardArgs();
        args.setCardNumber(cardNumber);

        RequestsLauncher
                .buildPOST(POSTValidateCencosudCardBinder.class, args, this)
                .launch();
    }

    /**
     * Caller-reported progress; hasPendingTickets turns false once this reaches totalTickets.
     */
    public void setAddedTickets(int addedTickets) {
        this.addedTickets = addedTickets;
    }
}
