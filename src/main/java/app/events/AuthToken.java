/*
 * Wraps one string value given to the constructor and read through getValue.
 */
package app.events;

public class AuthToken {
   private String value;

   public AuthToken(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
