/*
 * Carries one label string, which getLabel, getAction and getTag all return.
 */
package app.events;

public class FieldFocusEvent {
   private String label;

   public FieldFocusEvent(String label) {
      this.label = label;
   }

   public String getLabel() {
      return this.label;
   }

   public String getAction() {
      return this.label;
   }

   public String getTag() {
      return this.label;
   }
}
