/*
 * Carries one integer action code, fixed at construction, without validation.
 */
package app.events;

public class AuxClickEvent {
   private int action;

   public AuxClickEvent(int action) {
      this.action = action;
   }

   public int getAction() {
      return this.action;
   }
}
