/*
 * Wraps one int code, set by the constructor and never changed afterwards.
 */
package app.events;

public class ErrorCode {
   private int code;

   public ErrorCode(int code) {
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }
}
