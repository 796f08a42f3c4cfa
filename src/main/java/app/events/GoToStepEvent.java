/*
 * Carries one step number, with no range check.
 */
package app.events;

public class GoToStepEvent {
   private int step;

   public GoToStepEvent(int step) {
      this.step = step;
   }

   public int getStep() {
      return this.step;
   }
}
