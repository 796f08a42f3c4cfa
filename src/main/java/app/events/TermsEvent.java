/*
 * Has no members, so only its class distinguishes it.
 */
package app.events;

public class TermsEvent {
}
