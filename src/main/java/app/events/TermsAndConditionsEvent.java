/*
 * An empty type; its class is the entire signal.
 */
package app.events;

public class TermsAndConditionsEvent {
}
