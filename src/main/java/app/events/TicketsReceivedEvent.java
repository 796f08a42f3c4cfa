/*
 * Carries no payload; receivers match it only by its class.
 */
package app.events;

public class TicketsReceivedEvent {
}
