/*
 * Wraps one string in a package-private field that getText reads.
 */
package app.events;

public class LabelHolder {
   String text;

   public LabelHolder(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
