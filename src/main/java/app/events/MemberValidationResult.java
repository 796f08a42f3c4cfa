/*
 * Holds a single ValidateMemberResponse, stored privately and exposed unchanged through
 * getResponse, with no way to replace it later.
 */
package app.events;

import com.torvelor.network.models.responses.ValidateMemberResponse;

public class MemberValidationResult {
   private ValidateMemberResponse response;

   public MemberValidationResult(ValidateMemberResponse response) {
      this.response = response;
   }


   public ValidateMemberResponse getResponse() {
      return this.response;
   }


}
