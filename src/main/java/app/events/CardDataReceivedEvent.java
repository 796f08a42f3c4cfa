/*
 * Carries a result status with one payload. getStatus, getCode and getStatusCode all read the same
 * status field, and getMessage and getErrorMessage both read the same message field.
 */
package app.events;

import com.torvelor.network.models.SavedCard;

/**
 * Status 0 is success. The error message and the card are each set by their own constructor.
 */
public class CardDataReceivedEvent {
   private int status;
   private String message;
   private SavedCard card;

   public CardDataReceivedEvent(int status, String message) {
      this.status = status;
      this.message = message;
   }

   /**
    * Built this way the message stays null, while the other constructor leaves the card null.
    */
   public CardDataReceivedEvent(int status, SavedCard card) {
      this.status = status;
      this.card = card;
   }

   public int getStatus() {
      return this.status;
   }

   public int getCode() {
      return this.status;
   }

   public int getStatusCode() {
      return this.status;
   }

   public String getMessage() {
      return this.message;
   }

   public String getErrorMessage() {
      return this.message;
   }

   public SavedCard getCard() {
      return this.card;
   }
}
