/*
 * Wraps text, which getText and getSource both return; the field is protected.
 */
package app.events;

public class Title {
   protected String text;

   public Title(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }

   public String getSource() {
      return this.text;
   }
}
