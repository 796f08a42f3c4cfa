/*
 * Wraps text; the constructor always replaces the empty-string default, including with null.
 */
package app.events;

public class Description {

   private String text = "";

   public Description(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
