/*
 * Holds one movie object, which is set only through the constructor.
 */
package app.events;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;

public class MovieDetailsReceivedEvent {
   private MovieObjectInfo movie;

   public MovieDetailsReceivedEvent(MovieObjectInfo movie) {
      this.movie = movie;
   }
}
