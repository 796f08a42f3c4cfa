/*
 * Holds one integer constant, RESOURCE_ID, for other code to reference.
 */
package ids;

public final class ResourceIds {
    public static final int RESOURCE_ID = 2131297369;
}
