/*
 * An empty type whose class alone is what receivers act on.
 */
package app.events;

public class TransbankFailureEvent {
}
