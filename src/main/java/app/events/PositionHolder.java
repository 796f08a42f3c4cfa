/*
 * Wraps one int position in a package-private field that getPosition reads.
 */
package app.events;

public class PositionHolder {
   int position;

   public PositionHolder(int position) {
      this.position = position;
   }

   public int getPosition() {
      return this.position;
   }
}
