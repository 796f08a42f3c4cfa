/*
 * Carries one loaded movie detail list, which getDetails returns unchanged as the same reference.
 */
package app.events;

import com.torvelor.network.models.movieinfo.ListMovieDetailInfo;

public class MovieDetailLoadedEvent {
   private ListMovieDetailInfo details;

   public MovieDetailLoadedEvent(ListMovieDetailInfo details) {
      this.details = details;
   }

   public ListMovieDetailInfo getDetails() {
      return this.details;
   }
}
