/*
 * Has no fields or methods; only its class identity counts.
 */
package app.events;

public class RemoveCencosudCardEvent {
}
