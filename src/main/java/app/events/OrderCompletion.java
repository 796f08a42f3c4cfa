/*
 * Wraps one CompleteOrderResponse in a private field, returned by getResponse exactly as it was
 * given to the constructor.
 */
package app.events;

import com.torvelor.network.models.responses.CompleteOrderResponse;

public class OrderCompletion {
   private CompleteOrderResponse response;

   public OrderCompletion(CompleteOrderResponse response) {
      this.response = response;
   }

   public CompleteOrderResponse getResponse() {
      return this.response;
   }
}
