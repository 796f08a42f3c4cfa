/*
 * Wraps one int quantity given to the constructor, with no setter.
 */
package app.events;

public class Quantity {
   private int quantity;

   public Quantity(int quantity) {
      this.quantity = quantity;
   }

   public int getQuantity() {
      return this.quantity;
   }
}
