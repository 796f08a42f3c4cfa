/*
 * Holds one survey answer: a free-text comment, an integer score, and the booking, cinema and
 * payment type it refers to. Each value is set once in the constructor, and since there are no
 * setters, the getters always return the values given there.
 */
package app.events;

public class NpsNextEvent {
   private String comment;
   private int score;
   private String bookingId;
   private String cinemaId;
   private String paymentType;

   public NpsNextEvent(String comment, int score, String bookingId, String cinemaId,
         String paymentType) {
      this.comment = comment;
      this.score = score;
      this.bookingId = bookingId;
      this.cinemaId = cinemaId;
      this.paymentType = paymentType;
   }

   public String getComment() {
      return this.comment;
   }

   public int getScore() {
      return this.score;
   }

   public String getBookingId() {
      return this.bookingId;
   }

   public String getCinemaId() {
      return this.cinemaId;
   }

   public String getPaymentType() {
      return this.paymentType;
   }
}
