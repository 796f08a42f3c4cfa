/*
 * Carries a cinema id, whether it is marked as a favorite, and a list of complex strings. The list
 * is kept as the caller's reference, so later changes to it show through getComplexList.
 */
package app.events;

import java.util.ArrayList;

public class FavoriteDetailEvent {
   private String cinemaId;
   private boolean favorite;
   private ArrayList<String> complexList;

   public FavoriteDetailEvent(String cinemaId, boolean favorite, ArrayList<String> complexList) {
      this.cinemaId = cinemaId;
      this.favorite = favorite;
      this.complexList = complexList;
   }

   public String getCinemaId() {
      return this.cinemaId;
   }

   public boolean isFavorite() {
      return this.favorite;
   }

   public ArrayList<String> getComplexList() {
      return this.complexList;
   }
}
