/*
 * Bundles the details of a card to save: a uid, the owner's name and id number, the card number,
 * the expiry and the cvv, all as strings, plus an integer save option. Each value is set once in
 * the constructor and returned unchanged by its getter. Nothing is checked or reformatted here, so
 * any validation must happen before construction.
 */
package app.events;

public class SaveCardRequest {
   private String uid;
   private String ownerName;
   private String idNumber;
   private String cardNumber;
   private String expiration;
   private String cvv;
   private int saveCardOption;

   public SaveCardRequest(String uid, String ownerName, String idNumber, String cardNumber,
         String expiration, String cvv, int saveCardOption) {
      this.uid = uid;
      this.ownerName = ownerName;
      this.idNumber = idNumber;
      this.cardNumber = cardNumber;
      this.expiration = expiration;
      this.cvv = cvv;
      this.saveCardOption = saveCardOption;
   }

   public String getUid() {
      return this.uid;
   }

   public String getOwnerName() {
      return this.ownerName;
   }

   public String getIdNumber() {
      return this.idNumber;
   }

   public String getCardNumber() {
      return this.cardNumber;
   }

   public String getExpiration() {
      return this.expiration;
   }

   public String getCvv() {
      return this.cvv;
   }

   public int getSaveCardOption() {
      return this.saveCardOption;
   }
}
