/*
 * An empty type; receivers match it only by its class.
 */
package app.events;

public class RecoverPasswordEvent {
}
