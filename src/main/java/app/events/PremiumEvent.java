/*
 * An empty type, so subscribers match on its class alone.
 */
package app.events;

public class PremiumEvent {
}
