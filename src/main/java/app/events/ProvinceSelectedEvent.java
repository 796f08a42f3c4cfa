/*
 * Carries one integer province id. getProvinceId and getPage both return that same stored value.
 */
package app.events;

public class ProvinceSelectedEvent {
   private int provinceId;

   public ProvinceSelectedEvent(int provinceId) {
      this.provinceId = provinceId;
   }

   public int getProvinceId() {
      return this.provinceId;
   }

   public int getPage() {
      return this.provinceId;
   }
}
