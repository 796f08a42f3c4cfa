/*
 * Has no members, so its class is the whole message.
 */
package app.events;

public class VouchersUpdateEvent {
}
