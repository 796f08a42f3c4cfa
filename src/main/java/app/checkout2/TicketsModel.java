/*
 * Loads the ticket types for a session and at once reserves the chosen seats under one default
 * type. setSeats must run before the tickets reply arrives, because the reply handler walks the
 * seats and uses their count as the quantity. loadTickets stores the ids and requests tickets.
 * That reply triggers an add-tickets request, whose reply marks matching tickets as selected and
 * posts TicketsReceivedEvent, or CannotReserveSeatsEvent on a nonzero result. The quantity of each
 * add is kept in AppPreferences so the next add can ask to remove it.
 */
package app.checkout2;

import android.os.Parcelable;
import android.util.Log;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETTicketsBinder;
import com.torvelor.network.binders.POSTAddTicketsBinder;
import com.torvelor.network.models.addtickets.SelectedSeat;
import com.torvelor.network.models.addtickets.TicketType;
import com.torvelor.network.models.args.AddTicketsArgs;
import com.torvelor.network.models.args.TicketsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.network.models.responses.SessionResponse;
import com.torvelor.network.models.responses.TicketResponse;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.tickets.Ticket;
import com.torvelor.network.models.tickets.TicketsResponse;

import java.util.ArrayList;

import app.base.BaseResponseAdapter;
import app.events.CannotReserveSeatsEvent;
import app.events.NoTicketsFound;
import app.events.TicketsReceivedEvent;
import app.prefs.AppPreferences;

public class TicketsModel extends BaseResponseAdapter {

    private ArrayList<Ticket> tickets;
    private ArrayList<Seat> seats;
    private int qty = 0;
    private String sessionId;
    private String cinemaId;
    private String userSessionId;
    public int getQty(){
        return qty;
    }
    // Lowest display sequence among tickets open to everyone; falls back to the first ticket
    public String getDefaultTicketTypeCode() {
        // -999 means no candidate has been found yet. For example, open tickets with sequences 3,
        // 1 and 2 give the code of the one with 1. If every ticket is member-only or a redemption
        // ticket, the first ticket's code is kept.
        int lastDisplaySequence = -999;
        // Throws on an empty list; the reply handler only calls this after checking that tickets
        // is not empty.
        String ticketTypeCode = tickets.get(0).getTicketTypeCode();
        for (int i = 0; i < tickets.size(); i++) {
            Ticket t = tickets.get(i);
            if (!t.isAvailableForLoyaltyMembersOnly() && !t.isRedemptionTicket()) {
                // A strict less-than keeps the earlier ticket when two have the same sequence.
                if (lastDisplaySequence == -999 || t.getDisplaySequence() < lastDisplaySequence) {
                    lastDisplaySequence = t.getDisplaySequence();
                    ticketTypeCode = t.getTicketTypeCode();
                }
            }
        }
        return ticketTypeCode;
    }
    public ArrayList<Ticket> getTickets(){
        return tickets;
    }
    public void loadTickets(String cinemaId, String sessionId, String userSessionId){
        this.sessionId = sessionId;
        this.cinemaId = cinemaId;
        this.userSessionId = userSessionId;
        TicketsArgs args = new TicketsArgs();
        args.setCinemaId(cinemaId);
        args.setSessionId(sessionId);
        args.setUserSessionId(userSessionId);
        RequestsLauncher.buildGET(GETTicketsBinder.class, args, this).launch();
    }
    public void setSeats(ArrayList<Seat> seats){
        this.seats = seats;
        // seats must not be null, and its size becomes the quantity of the single ticket type
        // sent.
        qty = seats.size();
    }
    public void setTickets(ArrayList<Ticket> tickets){
        this.tickets = tickets;
    }
    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);
        if(object instanceof TicketsResponse){
            // Replaces any list set earlier through setTickets.
            tickets = ((TicketsResponse) object).getTickets();
            Log.d("TicketsModel", "onResponse: tickets: " + (tickets != null ? tickets.size() : 0));

            if(tickets != null && !tickets.isEmpty()){
                AddTicketsArgs args = new AddTicketsArgs();
                args.setUserSessionId(userSessionId);
                args.setCinemaId(cinemaId);
                args.setSessionId(sessionId);
                ArrayList<TicketType> ticketTypes = new ArrayList<>();
                TicketType type = new TicketType();
                // Every seat is booked under one ticket type, so qty is the whole seat count.
                type.setTicketTypeCode(getDefaultTicketTypeCode());
                type.setQty(qty);
                ticketTypes.add(type);
                args.setTicketTypes(ticketTypes);
                ArrayList<SelectedSeat> selectedSeats = new ArrayList<>();
                for(Seat s : seats){
                    SelectedSeat ss = new SelectedSeat();
                    ss.setAreaCategoryCode(s.getPosition().getAreaCategoryCode());
                    ss.setAreaNumber(s.getPosition().getAreaNumber());
                    ss.setColumnIndex(s.getPosition().getColumnIndex());
                    ss.setRowIndex(s.getPosition().getRowIndex());
                    selectedSeats.add(ss);
                }
                args.setSelectedSeats(selectedSeats);
                // A stored quantity of zero means there is nothing to remove. For example, a
                // stored 2 with 3 new seats sends remove true with quantity 2, then saves 3.
                args.setRemoveTickets(AppPreferences.getTicketsQty() != 0);
                args.setRemoveTicketsQty(AppPreferences.getTicketsQty());
                // Saved before the request is sent, so it is kept even if the add fails.
                AppPreferences.saveTicketsQty(qty);
                AppPreferences.saveRemoveTickets(true);
                RequestsLauncher.buildPOST(POSTAddTicketsBinder.class, args, this).launch();
            }else{
                getBus().post(new NoTicketsFound());
            }
        }
        if(object instanceof GenericAddResponse){
            GenericAddResponse response = (GenericAddResponse) object;
            // 0 means the seats were reserved; the tickets are marked before the event so
            // listeners see the updated counts.
            if(response.getResult() == 0){
                markAddedTickets(response);
                getBus().post(new TicketsReceivedEvent());
            }else {
                getBus().post(new CannotReserveSeatsEvent());
            }
        }
    }

    /**
     * Each returned ticket adds one selection to every local ticket with the same type code,
     * compared without case. For example, three returned tickets of one code call
     * addSelectedTicket three times on it.
     */
    public void markAddedTickets(GenericAddResponse response){
        for(SessionResponse sessionResponse : response.getOrder().getSessions()){
            for(TicketResponse ticketResponse : sessionResponse.getTickets()){
                for(Ticket ticket: tickets){
                    if(ticketResponse.getTicketTypeCode().equalsIgnoreCase(ticket.getTicketTypeCode())){
                        ticket.addSelectedTicket();
                    }
                }

            }
        }
    }
}
