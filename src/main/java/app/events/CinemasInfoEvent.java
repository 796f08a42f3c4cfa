/*
 * Holds one cinema list, which is set only through the constructor.
 */
package app.events;

import com.torvelor.network.models.movieinfo.ListCinema;

public class CinemasInfoEvent {
   private ListCinema cinemas;

   public CinemasInfoEvent(ListCinema cinemas) {
      this.cinemas = cinemas;
   }
}
