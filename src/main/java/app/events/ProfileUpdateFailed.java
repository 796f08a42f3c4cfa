/*
 * Has no payload; handlers respond only to its class.
 */
package app.events;

public class ProfileUpdateFailed {
}
