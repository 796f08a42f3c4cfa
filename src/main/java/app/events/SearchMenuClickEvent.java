/*
 * An empty type, so handlers match on its class alone.
 */
package app.events;

public class SearchMenuClickEvent {
}
