/*
 * Carries one cinema object, set at construction and returned as the same reference.
 */
package app.events;

import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

public class CinemaDetailEvent {
   private MoviesCinemaObject cinema;

   public CinemaDetailEvent(MoviesCinemaObject cinema) {
      this.cinema = cinema;
   }

   public MoviesCinemaObject getCinema() {
      return this.cinema;
   }
}
