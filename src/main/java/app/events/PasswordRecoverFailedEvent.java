/*
 * Carries no data; its class is the only thing that matters.
 */
package app.events;

public class PasswordRecoverFailedEvent {
}
