/*
 * Declares no fields; its class is the only information it carries.
 */
package app.events;

public class UpsellReceivedEvent {
}
