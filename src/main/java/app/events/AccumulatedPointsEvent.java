/*
 * Carries a points total as a float, set once at construction.
 */
package app.events;

public class AccumulatedPointsEvent {
   private float points;

   public AccumulatedPointsEvent(float points) {
      this.points = points;
   }

   public float getPoints() {
      return this.points;
   }
}
