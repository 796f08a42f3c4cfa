/*
 * Holds one MenuAction constant chosen at construction and returned by getAction.
 */
package app.events;

public class MenuHolder {
   private MenuAction action;

   public MenuHolder(MenuAction action) {
      this.action = action;
   }

   public MenuAction getAction() {
      return this.action;
   }

   /**
    * The constants keep their declaration order, which fixes their ordinal() values and the order
    * values() returns.
    */
   public static enum MenuAction {
      OPEN_DIALOG, FACEBOOK, YOUTUBE, TWITTER, ALO_PHONE, PLANET_GUEST_PURCHASES, PLANET_GUEST_BOOKING_PURCHASES, PLANET_PREMIUM, CONTACT, PROMOTIONS, INSTAGRAM, CONFIGURATION_PLANET, RECLAMACIONES
   }
}
