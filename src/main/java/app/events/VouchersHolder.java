package app.events;

import com.torvelor.network.models.responses.VouchersResponse;

/**
 * Wraps one vouchers response; null is stored and returned without a check.
 */
public class VouchersHolder {
   VouchersResponse response;

   public VouchersHolder(VouchersResponse response) {
      this.response = response;
   }

   public VouchersResponse getResponse() {
      return this.response;
   }
}
