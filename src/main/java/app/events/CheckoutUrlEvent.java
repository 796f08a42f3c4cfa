/*
 * Carries an order id and a url string. getReference returns the order id, and getSessionId
 * returns the url field rather than a separate value.
 */
package app.events;

public class CheckoutUrlEvent {
   private String orderId;
   private String url;

   public CheckoutUrlEvent(String orderId, String url) {
      this.orderId = orderId;
      this.url = url;
   }

   public String getOrderId() {
      return this.orderId;
   }

   public String getReference() {
      return this.orderId;
   }

   public String getUrl() {
      return this.url;
   }

   public String getSessionId() {
      return this.url;
   }
}
