/*
 * Carries no fields, so its class is the entire signal.
 */
package app.events;

public class ProfileUpdated {
}
