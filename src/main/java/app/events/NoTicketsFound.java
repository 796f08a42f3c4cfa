/*
 * An empty type whose class alone is the whole message it carries.
 */
package app.events;

public class NoTicketsFound {
}
