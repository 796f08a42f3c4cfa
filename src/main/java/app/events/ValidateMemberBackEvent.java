/*
 * Carries no data; receivers match it only by its class.
 */
package app.events;

public class ValidateMemberBackEvent {
}
