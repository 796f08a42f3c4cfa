package app.events;

/**
 * Type 0 means the promotions loaded and 1 that they failed. Types 2 and 3 carry a link, set
 * through setUrl.
 */
public class PromotionEvent {
   private int type;
   private String link;

   public PromotionEvent(int type) {
      this.type = type;
   }

   public int getType() {
      return this.type;
   }

   public String getLink() {
      return this.link;
   }

   public void setUrl(String link) {
      this.link = link;
   }
}
