/*
 * Holds no state; one instance cannot be told from another of this class.
 */
package app.events;

public class BackPressEvent {
}
