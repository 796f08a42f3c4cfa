/*
 * Wraps one int page number, fixed when the object is built.
 */
package app.events;

public class PageNumber {
   private int page;

   public PageNumber(int page) {
      this.page = page;
   }

   public int getPage() {
      return this.page;
   }
}
