/*
 * Empty BaseResponseAdapter subclass that adds no members.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;

public class PlaceholderPage extends BaseResponseAdapter
{
}
