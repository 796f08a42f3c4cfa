/*
 * Wraps one int length in a package-private field that getLength reads.
 */
package app.events;

public class TimeSpan {
   int length;

   public TimeSpan(int length) {
      this.length = length;
   }

   public int getLength() {
      return this.length;
   }
}
