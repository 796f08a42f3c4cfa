/*
 * Carries the integer step to go back to, read through getTargetStep.
 */
package app.events;

public class PreviousButtonEvent {
   private int targetStep;

   public PreviousButtonEvent(int targetStep) {
      this.targetStep = targetStep;
   }

   public int getTargetStep() {
      return this.targetStep;
   }
}
