/*
 * Holds no state; receivers react to its class, not its contents.
 */
package app.events;

public class NotificationsOnOffEvent {
}
