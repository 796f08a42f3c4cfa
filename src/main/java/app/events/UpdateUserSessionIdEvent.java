/*
 * Carries a session id string, set at construction and returned by getSessionId.
 */
package app.events;

public class UpdateUserSessionIdEvent {
   private String sessionId;

   public UpdateUserSessionIdEvent(String sessionId) {
      this.sessionId = sessionId;
   }

   public String getSessionId() {
      return this.sessionId;
   }
}
