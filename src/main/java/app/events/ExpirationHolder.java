/*
 * Wraps one ExpirationData object by reference, so changes made to that object elsewhere show
 * through getExpiration.
 */
package app.events;

import com.torvelor.network.models.ExpirationData;

public class ExpirationHolder {
   private ExpirationData expiration;

   public ExpirationHolder(ExpirationData expiration) {
      this.expiration = expiration;
   }

   public ExpirationData getExpiration() {
      return this.expiration;
   }
}
