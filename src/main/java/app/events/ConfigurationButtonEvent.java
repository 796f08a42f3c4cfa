/*
 * Carries which settings button was used. Action has only NOTIFICATION, so type is either that
 * value or null.
 */
package app.events;

public class ConfigurationButtonEvent {
   private Action type;

   public ConfigurationButtonEvent(Action type) {
      this.type = type;
   }

   public Action getType() {
      return this.type;
   }

   public static enum Action {
      NOTIFICATION
   }
}
