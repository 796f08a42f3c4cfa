/*
 * An empty type whose class alone identifies what it signals.
 */
package app.events;

public class ValidationSendEvent {
}
