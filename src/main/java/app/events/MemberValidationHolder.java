/*
 * Wraps one ValidateMemberResponse passed to the constructor; getResponse returns that same
 * instance, which may be null.
 */
package app.events;

import com.torvelor.network.models.responses.ValidateMemberResponse;

public class MemberValidationHolder {
   private ValidateMemberResponse response;

   public MemberValidationHolder(ValidateMemberResponse response) {
      this.response = response;
   }

   public ValidateMemberResponse getResponse() {
      return response;
   }
}
