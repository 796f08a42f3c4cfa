/*
 * Has no fields or methods, so receivers can tell it apart only by its class.
 */
package app.events;

public class NoInternetConnectionEvent {
}
