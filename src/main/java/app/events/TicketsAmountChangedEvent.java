/*
 * Built with an integer position, kept in a private field.
 */
package app.events;

public class TicketsAmountChangedEvent {
   private int position;

   public TicketsAmountChangedEvent(int position) {
      this.position = position;
   }
}
