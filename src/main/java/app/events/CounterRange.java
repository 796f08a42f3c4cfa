/*
 * Holds a limit fixed at construction and a mutable count that starts at 0; setCount does not
 * compare the count against the limit.
 */
package app.events;

public class CounterRange {
   private int count;
   private int limit;

   public CounterRange(int limit) {
      this.limit = limit;
   }

   public int getCount() {
      return this.count;
   }

   public int getLimit() {
      return this.limit;
   }

   public void setCount(int count) {
      this.count = count;
   }
}
