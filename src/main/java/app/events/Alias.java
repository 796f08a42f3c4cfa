/*
 * Wraps a single string value, fixed at construction, with no setter.
 */
package app.events;

public class Alias {
   private String value;

   public Alias(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
