/*
 * Wraps one CompleteOrderResponse in a package-private field, so code in the same package can read
 * it without the getter.
 */
package app.events;

import com.torvelor.network.models.responses.CompleteOrderResponse;

public class OrderCompletionHolder {
   CompleteOrderResponse response;

   public OrderCompletionHolder(CompleteOrderResponse response) {
      this.response = response;
   }

   public CompleteOrderResponse getResponse() {
      return this.response;
   }
}
