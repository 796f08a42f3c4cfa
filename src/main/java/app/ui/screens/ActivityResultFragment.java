package app.ui.screens;

import android.content.Intent;

/**
 * A purchase step that takes the result of an activity it started; the host activity receives the
 * result and hands it on to the step on screen.
 */
public interface ActivityResultFragment {

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
