/*
 * Wraps a single int level, fixed at construction, with no setter.
 */
package app.events;

public class Level {
   private int level;

   public Level(int level) {
      this.level = level;
   }

   public int getLevel() {
      return this.level;
   }
}
