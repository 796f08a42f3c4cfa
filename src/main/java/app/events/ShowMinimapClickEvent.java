/*
 * An empty type whose class identity is its only content.
 */
package app.events;

public class ShowMinimapClickEvent {
}
