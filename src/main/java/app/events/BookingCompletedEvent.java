/*
 * Wraps one order completion response. getResponse and getResult both return that same stored
 * reference, which may be null.
 */
package app.events;

import com.torvelor.network.models.responses.CompleteOrderResponse;

public class BookingCompletedEvent {
   private CompleteOrderResponse response;

   public BookingCompletedEvent(CompleteOrderResponse response) {
      this.response = response;
   }

   public CompleteOrderResponse getResponse() {
      return this.response;
   }

   public CompleteOrderResponse getResult() {
      return this.response;
   }
}
