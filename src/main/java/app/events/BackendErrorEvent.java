/*
 * Bundles an integer error code, a throwable and a class name string. getCode and getErrorCode
 * return the same code, and getError and getThrowable return the same throwable.
 */
package app.events;

public class BackendErrorEvent {
   private int code;
   private Throwable error;
   private String className;

   public BackendErrorEvent(int code, Throwable error, String className) {
      this.code = code;
      this.error = error;
      this.className = className;
   }

   public int getCode() {
      return this.code;
   }

   public int getErrorCode() {
      return this.code;
   }

   public Throwable getError() {
      return this.error;
   }

   public Throwable getThrowable() {
      return this.error;
   }

   public String getClassName() {
      return this.className;
   }
}
