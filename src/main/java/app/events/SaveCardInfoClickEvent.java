/*
 * Declares no members, so receivers can tell it apart only by its class.
 */
package app.events;

public class SaveCardInfoClickEvent {
}
