/*
 * A subclass of BootstrapResponseAdapter with no members of its own; all its behaviour is
 * inherited.
 */
package app.checkout;

import app.base.BootstrapResponseAdapter;

public class ResponseHandler extends BootstrapResponseAdapter {
}
