/*
 * Carries one loaded movie cache info list, which getMovieCacheInfo returns as the same reference.
 */
package app.events;

import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;

public class MovieCacheLoadedEvent {
   private ListMovieCacheInfo movieCacheInfo;

   public MovieCacheLoadedEvent(ListMovieCacheInfo movieCacheInfo) {
      this.movieCacheInfo = movieCacheInfo;
   }

   public ListMovieCacheInfo getMovieCacheInfo() {
      return this.movieCacheInfo;
   }
}
