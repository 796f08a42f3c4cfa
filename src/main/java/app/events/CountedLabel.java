/*
 * Pairs a label with a count; the constructor takes the count first and the label second, the
 * reverse of the field order.
 */
package app.events;

public class CountedLabel {
   private String label;
   private int count;

   public CountedLabel(int count, String label) {
      this.label = label;
      this.count = count;
   }

   public String getLabel() {
      return this.label;
   }

   public int getCount() {
      return this.count;
   }
}
