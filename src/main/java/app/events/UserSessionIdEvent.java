/*
 * Wraps one UserSessionId response object, set once at construction. getResponse and getPayload
 * both return that same instance.
 */
package app.events;

import com.torvelor.network.models.usersessionid.UserSessionId;

public class UserSessionIdEvent {
   private UserSessionId response;

   public UserSessionIdEvent(UserSessionId response) {
      this.response = response;
   }

   public UserSessionId getResponse() {
      return this.response;
   }

   public UserSessionId getPayload() {
      return this.response;
   }
}
