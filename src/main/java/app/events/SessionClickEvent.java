/*
 * Pairs a clicked session's details with its movie. getSession and getSessionDetail return the
 * same stored session object, so either can be used. Neither field is changed after construction.
 */
package app.events;

import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

public class SessionClickEvent {
   private SessionDetailInfo session;
   private MovieObjectInfo movie;

   public SessionClickEvent(SessionDetailInfo session, MovieObjectInfo movie) {
      this.session = session;
      this.movie = movie;
   }

   public SessionDetailInfo getSession() {
      return this.session;
   }

   public SessionDetailInfo getSessionDetail() {
      return this.session;
   }

   public MovieObjectInfo getMovie() {
      return this.movie;
   }
}
