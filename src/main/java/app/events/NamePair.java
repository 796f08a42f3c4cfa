/*
 * Holds two strings, each set once by the constructor and read through a getter; first is
 * package-private, second is private.
 */
package app.events;

public class NamePair {
   String first;
   private String second;

   public NamePair(String first, String second) {
      this.first = first;
      this.second = second;
   }

   public String getSecond() {
      return this.second;
   }

   public String getFirst() {
      return this.first;
   }
}
