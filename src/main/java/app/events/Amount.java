/*
 * Wraps one int amount, set once by the constructor, with no setter.
 */
package app.events;

public class Amount {
   private int amount;

   public Amount(int amount) {
      this.amount = amount;
   }

   public int getAmount() {
      return this.amount;
   }
}
