package app.events;

import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

/**
 * Carries either the loaded cinema or the header text built from it; the other stays null.
 */
public class CinemaInfoReceivedEvent {
   private MoviesCinemaObject cinema;
   private String cinemaInfo;

   public CinemaInfoReceivedEvent(MoviesCinemaObject cinema) {
      this.cinema = cinema;
   }

   public CinemaInfoReceivedEvent(String cinemaInfo) {
      this.cinemaInfo = cinemaInfo;
   }

   public MoviesCinemaObject getCinema() {
      return this.cinema;
   }

   public String getCinemaInfo() {
      return this.cinemaInfo;
   }
}
