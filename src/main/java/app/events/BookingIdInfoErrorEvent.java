/*
 * Carries no error details; a receiver learns only that this type arrived.
 */
package app.events;

public class BookingIdInfoErrorEvent {
}
