/*
 * Holds no state; subscribers react only to its class.
 */
package app.events;

public class VouchersPointUpdateEvent {
}
