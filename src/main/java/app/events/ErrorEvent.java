/*
 * Carries one integer error type, fixed at construction.
 */
package app.events;

public class ErrorEvent {
   private int type;

   public ErrorEvent(int type) {
      this.type = type;
   }

   public int getType() {
      return this.type;
   }
}
