/*
 * Holds a document number and an email for a password recovery request. Both are set at
 * construction and are only read back.
 */
package app.events;

public class RecoverPasswordRequest {
   private String documentNumber;
   private String email;

   public RecoverPasswordRequest(String documentNumber, String email) {
      this.documentNumber = documentNumber;
      this.email = email;
   }

   public String getDocumentNumber() {
      return this.documentNumber;
   }

   public String getEmail() {
      return this.email;
   }
}
