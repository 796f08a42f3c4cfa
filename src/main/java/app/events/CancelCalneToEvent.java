/*
 * No fields or methods, so every instance is interchangeable with any other.
 */
package app.events;

public class CancelCalneToEvent {
}
