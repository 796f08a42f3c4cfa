package app.events;

/**
 * Only the numeric code is set; the error code and message text stay null.
 */
public class CompleteOrderErrorEvent {
   private int code;
   private String errorCode;
   private String message;

   public CompleteOrderErrorEvent(int code) {
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }

   public int getStatusCode() {
      return this.code;
   }

   public String getErrorCode() {
      return this.errorCode;
   }

   public String getMessage() {
      return this.message;
   }

   public String getErrorMessage() {
      return this.message;
   }
}
