/*
 * Wraps one order completion response. getResponse, getResult and getCompleteOrder are three names
 * for the same stored reference, which stays fixed after construction.
 */
package app.events;

import com.torvelor.network.models.responses.CompleteOrderResponse;

public class CompleteOrderEvent {
   private CompleteOrderResponse response;

   public CompleteOrderEvent(CompleteOrderResponse response) {
      this.response = response;
   }

   public CompleteOrderResponse getResponse() {
      return this.response;
   }

   public CompleteOrderResponse getResult() {
      return this.response;
   }

   public CompleteOrderResponse getCompleteOrder() {
      return this.response;
   }
}
