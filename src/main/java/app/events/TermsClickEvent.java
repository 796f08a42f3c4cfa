/*
 * Holds no data; handlers respond only to its class.
 */
package app.events;

public class TermsClickEvent {
}
