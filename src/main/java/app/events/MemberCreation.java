/*
 * Carries an int status from the constructor and a CreateMemberResponse that stays null until
 * setResponse is called.
 */
package app.events;

import com.torvelor.network.models.responses.CreateMemberResponse;

public class MemberCreation {
   private CreateMemberResponse response;
   /**
    * The -1 default is always overwritten, because the only constructor sets status.
    */
   private int status = -1;

   public MemberCreation(int status) {
      this.status = status;
   }

   public int getStatus() {
      return status;
   }

   public CreateMemberResponse getResponse() {
      return this.response;
   }

   public void setResponse(CreateMemberResponse response) {
      this.response = response;
   }
}
