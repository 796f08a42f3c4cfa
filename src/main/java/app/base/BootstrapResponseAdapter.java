package app.base;

/**
 * The same response handling as BaseResponseAdapter, for the activity-level models.
 */
public class BootstrapResponseAdapter extends BaseResponseAdapter {
}
