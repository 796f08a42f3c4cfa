package app.checkout;

import app.base.BootstrapResponseAdapter;

/**
 * Launch options of the login screen, read from its intent: selected opens the join-us form,
 * enabled is a login in the middle of a purchase (keep-as-guest shown), the label is the
 * purchase's user session id and the hint the screen that opened the login.
 */
public class ToggleOption extends BootstrapResponseAdapter {
    private final boolean selected;
    private final boolean enabled;
    private final String label;
    private final String hint;

    public ToggleOption(boolean selected, boolean enabled, String label, String hint) {
        this.selected = selected;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }
}
