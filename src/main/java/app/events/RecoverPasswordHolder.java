/*
 * Wraps one RecoverPasswordResponse in a package-private field; getResponse hands back the
 * instance that was given to the constructor.
 */
package app.events;

import com.torvelor.network.models.responses.RecoverPasswordResponse;

public class RecoverPasswordHolder {
   RecoverPasswordResponse response;

   public RecoverPasswordHolder(RecoverPasswordResponse response) {
      this.response = response;
   }

   public RecoverPasswordResponse getResponse() {
      return this.response;
   }
}
