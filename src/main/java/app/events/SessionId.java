/*
 * Wraps one string value set in the constructor, with no setter.
 */
package app.events;

public class SessionId {
   private String value;

   public SessionId(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
