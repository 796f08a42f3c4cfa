package models;

/**
 * The single row of an empty purchase list, shown as the "no purchases yet" message.
 */
public class PlaceholderTransaction {
}
