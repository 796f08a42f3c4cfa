/*
 * Carries one cinema list object, which getCinemas returns as the same reference.
 */
package app.events;

import com.torvelor.network.models.movieinfo.ListCinema;

public class CinemaListEvent {
   private ListCinema cinemas;

   public CinemaListEvent(ListCinema cinemas) {
      this.cinemas = cinemas;
   }

   public ListCinema getCinemas() {
      return this.cinemas;
   }
}
