/*
 * Has no payload; its class alone tells receivers what happened.
 */
package app.events;

public class SeatFullEvent {
}
