/*
 * Carries a movie and a gotoBuy flag, optionally with a cinema and city and date filters. The
 * two-argument constructor leaves cinema, city and day null, so readers must check them before
 * use. The five-argument constructor sets all five fields.
 */
package app.events;

import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

public class MovieDetailEvent {
   private MovieObjectInfo movie;
   private boolean gotoBuy;
   private MoviesCinemaObject cinema;
   private CityFilterData city;
   private DateFilterData day;

   public MovieDetailEvent(MovieObjectInfo movie, boolean gotoBuy) {
      this.movie = movie;
      this.gotoBuy = gotoBuy;
   }

   /**
    * Arguments are stored as given, so passing null for the last three gives the same state as the
    * short constructor.
    */
   public MovieDetailEvent(MovieObjectInfo movie, boolean gotoBuy, MoviesCinemaObject cinema,
         CityFilterData city, DateFilterData day) {
      this.movie = movie;
      this.gotoBuy = gotoBuy;
      this.cinema = cinema;
      this.city = city;
      this.day = day;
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

   public CityFilterData getCity() {
      return this.city;
   }

   public DateFilterData getDay() {
      return this.day;
   }
}
