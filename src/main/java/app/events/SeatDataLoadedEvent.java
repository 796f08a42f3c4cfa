/*
 * Holds no state; receivers react only to its class.
 */
package app.events;

public class SeatDataLoadedEvent {
}
