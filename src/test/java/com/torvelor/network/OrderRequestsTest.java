/*
 * Walks the seat flow against the stub server. A user session is created and stored in
 * preferences, the seat plan of session 104 at cinema 1001 is loaded, two free seats are sent with
 * a ticket request, and a reloaded plan shows them held. The seat helper finds a seat by row
 * letter and seat id in the plan's first area.
 */
package com.torvelor.network;

import static org.junit.Assert.assertEquals;

import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.seatplanmodels.Row;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.seatplanmodels.SeatPlan;
import com.torvelor.network.models.tickets.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.checkout.CheckoutPresenter;
import app.checkout.DashboardModel;
import app.checkout2.TicketsModel;
import app.events.SeatDataLoadedEvent;
import app.events.TicketsReceivedEvent;
import app.events.UserSessionEvent;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class OrderRequestsTest extends StubServerCase {

    @Test
    public void chosenSeatsAreAddedAsTicketsAndHeldForTheUserSession() throws Exception {
        new DashboardModel().createUserSession();
        String userSessionId = await(UserSessionEvent.class).getUserSessionId();
        // createUserSession both posts the new id on the bus and saves it in AppPreferences, and
        // this checks that the two agree.
        assertEquals(userSessionId, AppPreferences.getSessionId().getUsersessionid());

        SessionDetailInfo session = new SessionDetailInfo(Collections.singletonList("2D"), "1001-104",
                Collections.singletonList("Español"), "104", null);
        CheckoutPresenter checkout = new CheckoutPresenter(null, session, null);
        checkout.loadSeatPlan();
        await(SeatDataLoadedEvent.class);
        // 0 free, 1 sold, 2 held.
        assertEquals(1, seat(checkout.getSeatPlan(), "C", "7").getStatus());
        assertEquals(1, seat(checkout.getSeatPlan(), "C", "8").getStatus());
        Seat c9 = seat(checkout.getSeatPlan(), "C", "9");
        Seat c10 = seat(checkout.getSeatPlan(), "C", "10");
        assertEquals(0, c9.getStatus());

        TicketsModel tickets = new TicketsModel();
        // The chosen seats are set on the model before loadTickets, which sends them with the
        // ticket request.
        tickets.setSeats(new ArrayList<>(Arrays.asList(c9, c10)));
        tickets.loadTickets("1001", "104", userSessionId);
        await(TicketsReceivedEvent.class);
        Ticket general = tickets.getTickets().get(0);
        assertEquals("0001", general.getTicketTypeCode());
        // The first ticket type, code 0001, is the general one, and its quantity is 2 because two
        // seats were chosen.
        assertEquals(2, general.getSelectionQuantity());

        // Reloading reads the seats anew from the server, so the hold made by the ticket request
        // now shows as status 2.
        checkout.loadSeatPlan();
        await(SeatDataLoadedEvent.class);
        assertEquals(2, seat(checkout.getSeatPlan(), "C", "9").getStatus());
        assertEquals(2, seat(checkout.getSeatPlan(), "C", "10").getStatus());
    }

    /**
     * Searches only the first area of the layout, matching the row on its physical name and the
     * seat on its id. A missing seat fails the test with an AssertionError rather than returning
     * null.
     */
    private static Seat seat(SeatPlan plan, String row, String id) {
        for (Row r : plan.getSeatLayoutData().getAreas().get(0).getRows()) {
            if (!row.equals(r.getPhysicalName())) continue;
            for (Seat seat : r.getSeats()) if (id.equals(seat.getId())) return seat;
        }
        throw new AssertionError("No seat " + row + id);
    }
}
