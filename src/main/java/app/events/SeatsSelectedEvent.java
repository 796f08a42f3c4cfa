/*
 * Carries the chosen seats. getSeats returns the same list object that was passed in, so changes
 * to it are seen by every holder of that list.
 */
package app.events;

import com.torvelor.network.models.seatplanmodels.Seat;
import java.util.ArrayList;

public class SeatsSelectedEvent {
   private ArrayList<Seat> seats;

   public SeatsSelectedEvent(ArrayList<Seat> seats) {
      this.seats = seats;
   }

   public ArrayList<Seat> getSeats() {
      return this.seats;
   }
}
