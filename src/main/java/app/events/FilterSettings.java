/*
 * Bundles a FilterData object with an enabled flag and a count, all set once by the constructor;
 * the boolean is read through getEnabled rather than an is-prefixed getter.
 */
package app.events;

import com.torvelor.network.models.FilterData;

public class FilterSettings {
   private FilterData filter;
   private boolean enabled;
   private int count;

   public FilterSettings(FilterData filter, boolean enabled, int count) {
      this.filter = filter;
      this.enabled = enabled;
      this.count = count;
   }

   public FilterData getFilter() {
      return this.filter;
   }

   public int getCount() {
      return this.count;
   }

   public boolean getEnabled() {
      return this.enabled;
   }
}
