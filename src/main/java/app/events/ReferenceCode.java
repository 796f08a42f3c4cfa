/*
 * Wraps one string; getValue and getSource both return that same field.
 */
package app.events;

public class ReferenceCode {
   private String value;

   public ReferenceCode(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   public String getSource() {
      return this.value;
   }
}
