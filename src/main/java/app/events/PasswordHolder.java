/*
 * Keeps one private password string, set only by the constructor.
 */
package app.events;

public class PasswordHolder {
   private String password;

   public PasswordHolder(String password) {
      this.password = password;
   }
}
