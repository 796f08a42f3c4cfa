/*
 * Carries one title string, given at construction and returned unchanged.
 */
package app.events;

public class AddConcessionEvent {
   private String title;

   public AddConcessionEvent(String title) {
      this.title = title;
   }

   public String getTitle() {
      return this.title;
   }
}
