package app.checkout;

import app.base.BootstrapResponseAdapter;

/**
 * Model of the MercadoPago return screen: it makes no request of its own.
 */
public class DeepLinkModel extends BootstrapResponseAdapter {
}
