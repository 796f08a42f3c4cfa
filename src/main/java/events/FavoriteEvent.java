/*
 * Carries a cinema's id, its new favourite state, and the whole preferred-cinema list after the
 * change. FavoriteCinemas.change builds that list and posts this event.
 */
package events;

import java.util.ArrayList;

public class FavoriteEvent {
   private String complexId;
   private boolean favorite;
   private ArrayList<String> referredComplexList;

   /**
    * Stores the list reference as passed, without copying it.
    */
   public FavoriteEvent(String complexId, boolean favorite, ArrayList<String> referredComplexList) {
      this.complexId = complexId;
      this.favorite = favorite;
      this.referredComplexList = referredComplexList;
   }

   public String getComplexId() {
      return this.complexId;
   }

   public boolean isFavorite() {
      return this.favorite;
   }

   public ArrayList<String> getReferredComplexList() {
      return this.referredComplexList;
   }
}
