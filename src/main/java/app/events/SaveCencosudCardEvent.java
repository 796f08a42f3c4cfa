/*
 * Carries no data; its class is the whole message.
 */
package app.events;

public class SaveCencosudCardEvent {
}
