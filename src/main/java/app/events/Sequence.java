/*
 * Wraps one int index, fixed at construction and read by getIndex.
 */
package app.events;

public class Sequence {
   private int index;

   public Sequence(int index) {
      this.index = index;
   }

   public int getIndex() {
      return this.index;
   }
}
