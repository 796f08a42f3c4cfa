/*
 * Carries a session id string. getSessionId and getUserSessionId both return that same stored
 * value.
 */
package app.events;

public class UserSessionEvent {
   private String sessionId;

   public UserSessionEvent(String sessionId) {
      this.sessionId = sessionId;
   }

   public String getSessionId() {
      return this.sessionId;
   }

   public String getUserSessionId() {
      return this.sessionId;
   }
}
