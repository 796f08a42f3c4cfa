/*
 * Wraps an ArrayList of Ticket; getTickets returns the same list, so edits a caller makes change
 * the held list.
 */
package app.events;

import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

public class TicketList {
   private ArrayList<Ticket> tickets;

   public TicketList(ArrayList<Ticket> tickets) {
      this.tickets = tickets;
   }

   public ArrayList<Ticket> getTickets() {
      return this.tickets;
   }
}
