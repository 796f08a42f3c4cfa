/*
 * Wraps one text string, set in the constructor, with no setter.
 */
package app.events;

public class Label {
   private String text;

   public Label(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
