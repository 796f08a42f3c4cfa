/*
 * Wraps one code string given at construction and returned by getCode.
 */
package app.events;

public class LanguageCode {
   private String code;

   public LanguageCode(String code) {
      this.code = code;
   }

   public String getCode() {
      return this.code;
   }
}
