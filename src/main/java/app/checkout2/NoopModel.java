/*
 * Empty subclass of the base response adapter with no added behaviour.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;

public class NoopModel extends BaseResponseAdapter {




}
