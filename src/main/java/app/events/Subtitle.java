/*
 * Wraps one text string in a package-private field that getText reads.
 */
package app.events;

public class Subtitle {
   String text;

   public Subtitle(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
