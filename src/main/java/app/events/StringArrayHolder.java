/*
 * Keeps the given String array by reference, and getValues returns that same array.
 */
package app.events;

public class StringArrayHolder {
   String[] values;

   public StringArrayHolder(String[] values) {
      this.values = values;
   }

   public String[] getValues() {
      return this.values;
   }
}
