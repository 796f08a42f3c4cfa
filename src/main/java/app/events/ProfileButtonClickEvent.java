/*
 * Declares no members; receivers distinguish it only by its class.
 */
package app.events;

public class ProfileButtonClickEvent {
}
