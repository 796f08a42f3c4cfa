package app.events;

/**
 * The source names the sender; an empty source is the next button of the concessions screen.
 */
public class NavigateToConfirmation {
   private String source;

   public NavigateToConfirmation(String source) {
      this.source = source;
   }

   public String getSource() {
      return this.source;
   }

   public String getTag() {
      return this.source;
   }

   public String getScreenName() {
      return this.source;
   }
}
