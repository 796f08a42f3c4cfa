/*
 * Carries one voucher code string from the poster to its subscribers.
 */
package events;

public class VoucherCodeEvent {
   private String code;

   public VoucherCodeEvent(String code) {
      this.code = code;
   }

   public String getCode() {
      return this.code;
   }
}
