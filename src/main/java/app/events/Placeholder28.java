/*
 * Empty class with no fields or methods, only the implicit no-argument constructor.
 */
package app.events;

public class Placeholder28 {
}
