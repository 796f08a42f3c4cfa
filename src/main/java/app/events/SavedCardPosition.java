/*
 * Pairs a SavedCard with an index and a total; the constructor stores all three as given, without
 * checking the index against the total.
 */
package app.events;

import com.torvelor.network.models.SavedCard;

public class SavedCardPosition {
   private int index, total;

   private SavedCard card;

   public SavedCardPosition(int index, int total, SavedCard card) {
      this.index = index;
      this.total = total;
      this.card = card;
   }

   public int getIndex() {
      return this.index;
   }

   public SavedCard getCard() {
      return this.card;
   }

   public int getTotal() {
      return this.total;
   }
}
