/*
 * Wraps one BootStrapData instance; the field is package-private, so code in the same package can
 * also read it directly.
 */
package app.events;

import com.torvelor.network.models.bootstrap.BootStrapData;

public class BootStrapHolder {
   BootStrapData data;

   public BootStrapHolder(BootStrapData data) {
      this.data = data;
   }

   public BootStrapData getData() {
      return this.data;
   }
}
