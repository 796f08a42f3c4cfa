/*
 * Pairs a member validation response with a target screen string. Both are stored exactly as
 * given, including null.
 */
package app.events;

import com.torvelor.network.models.responses.ValidateMemberResponse;

public class MemberValidatedEvent {
   private ValidateMemberResponse member;
   private String targetScreen;

   public MemberValidatedEvent(ValidateMemberResponse member, String targetScreen) {
      this.member = member;
      this.targetScreen = targetScreen;
   }

   public ValidateMemberResponse getMember() {
      return this.member;
   }

   public String getTargetScreen() {
      return this.targetScreen;
   }
}
