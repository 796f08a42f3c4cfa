/*
 * Swaps a placeholder area between a text message and an image, and shows or hides the whole area
 * through its root view. The selected flag and the root's visibility are only changed together, by
 * setSelected.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.torvelor.views.MontserratTextView;

public class EmptyStateView {

    private ImageView imageView;

    private View rootView;

    private MontserratTextView messageView;

    private boolean selected=false;

    public EmptyStateView(ImageView imageView, View rootView, MontserratTextView messageView) {
        this.imageView = imageView;
        this.rootView = rootView;
        this.messageView = messageView;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Text and image are mutually exclusive: each show method hides the other view.
     */
    public void showText(String text) {
        messageView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        messageView.setText(text);
    }

    public void showImage(int res) {
        messageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(res);
    }

    /**
     * Selecting shows the root view and deselecting removes it from layout (GONE), so the flag
     * always matches what is on screen.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        rootView.setVisibility(selected? View.VISIBLE : View.GONE);
    }
}
