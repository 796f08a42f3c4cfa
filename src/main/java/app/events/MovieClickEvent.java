/*
 * Carries a clicked movie, a gotoBuy flag and a cinema object, all set together by the single
 * constructor. No argument is checked here, so a null cinema is kept as null.
 */
package app.events;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

public class MovieClickEvent {
   private MovieObjectInfo movie;
   private boolean gotoBuy;
   private MoviesCinemaObject cinema;

   public MovieClickEvent(MovieObjectInfo movie, boolean gotoBuy, MoviesCinemaObject cinema) {
      this.movie = movie;
      this.gotoBuy = gotoBuy;
      this.cinema = cinema;
   }

   public MovieObjectInfo getMovie() {
      return this.movie;
   }

   public boolean isGotoBuy() {
      return this.gotoBuy;
   }

   public MoviesCinemaObject getCinema() {
      return this.cinema;
   }
}
