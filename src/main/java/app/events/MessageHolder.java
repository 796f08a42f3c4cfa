/*
 * Keeps one private message string, set only through the constructor.
 */
package app.events;

public class MessageHolder {
   private String message;

   public MessageHolder(String message) {
      this.message = message;
   }
}
