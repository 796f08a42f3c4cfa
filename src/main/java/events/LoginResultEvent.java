/*
 * Carries one login result Bundle, handed unchanged to each subscriber.
 */
package events;

import android.os.Bundle;

public class LoginResultEvent {
   private Bundle result;

   public LoginResultEvent(Bundle result) {
      this.result = result;
   }

   public Bundle getResult() {
      return this.result;
   }
}
