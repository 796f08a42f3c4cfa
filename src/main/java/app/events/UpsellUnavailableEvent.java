/*
 * Has no state, so handlers tell it apart by its class.
 */
package app.events;

public class UpsellUnavailableEvent {
}
