/*
 * Wraps one OrderResponse, set at construction and returned unchanged by getOrder.
 */
package app.events;

import com.torvelor.network.models.responses.OrderResponse;

public class OrderEvent {
   private OrderResponse order;

   public OrderEvent(OrderResponse order) {
      this.order = order;
   }

   public OrderResponse getOrder() {
      return this.order;
   }
}
