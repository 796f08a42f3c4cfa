/*
 * Carries no fields, so subscribers match on its class alone.
 */
package app.events;

public class ShowZoomedClickEvent {
}
