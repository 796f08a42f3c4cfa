/*
 * Carries no data; its type alone identifies the posted event.
 */
package events;

public class UserInputClickEvent {
}
