/*
 * Carries one advertising url from the poster to its subscribers.
 */
package events;

public class ShowAdvertisingEvent {
   private String url;

   public ShowAdvertisingEvent(String url) {
      this.url = url;
   }

   public String getUrl() {
      return this.url;
   }
}
