/*
 * A response adapter that adds nothing to the behaviour it inherits.
 */
package app.checkout;

import app.base.BootstrapResponseAdapter;

public class NoDataResult extends BootstrapResponseAdapter {
}
