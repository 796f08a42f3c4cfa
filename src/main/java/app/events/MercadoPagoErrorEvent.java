/*
 * Stores a code string and a message string; getMessage returns the message.
 */
package app.events;

public class MercadoPagoErrorEvent {
   private String code;
   private String message;

   public MercadoPagoErrorEvent(String code, String message) {
      this.code = code;
      this.message = message;
   }

   public String getMessage() {
      return this.message;
   }
}
