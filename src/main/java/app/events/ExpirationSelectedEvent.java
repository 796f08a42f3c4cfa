/*
 * Carries a chosen expiry month and year, both as strings, stored without parsing or range checks.
 */
package app.events;

public class ExpirationSelectedEvent {
   private String month;
   private String year;

   public ExpirationSelectedEvent(String month, String year) {
      this.month = month;
      this.year = year;
   }

   public String getMonth() {
      return this.month;
   }

   public String getYear() {
      return this.year;
   }
}
