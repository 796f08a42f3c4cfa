/*
 * Pairs text with a boolean flag; the one-argument constructor leaves the flag at its default of
 * false.
 */
package app.events;

public class TextFlag {
   String text;
   boolean flag;

   public TextFlag(String text) {
      this.text = text;
   }

   public TextFlag(String text, boolean flag) {
      this.text = text;
      this.flag = flag;
   }

   public String getText() {
      return this.text;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
