/*
 * Carries one integer status, set at construction and read through getStatus.
 */
package app.events;

public class RequestFinishedEvent {
   private int status;

   public RequestFinishedEvent(int status) {
      this.status = status;
   }

   public int getStatus() {
      return this.status;
   }
}
