/*
 * A loader with no behaviour of its own beyond BootstrapResponseAdapter.
 */
package app.checkout;

import app.base.BootstrapResponseAdapter;

public class DefaultLoader extends BootstrapResponseAdapter {
}
