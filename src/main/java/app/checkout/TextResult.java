/*
 * Response adapter carrying one string given at construction and returned unchanged by getText.
 */
package app.checkout;

import app.base.BootstrapResponseAdapter;

public class TextResult extends BootstrapResponseAdapter {
    private String text;
    public TextResult(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
