/*
 * Manages three overlays in the activity's content view: a wait indicator, a general dialog and a
 * book dialog. The constructor inflates each one once from its ViewStub and leaves it GONE until a
 * show call. The dialog show methods fill the title, text and buttons, plus icons for the general
 * dialog, then fade the view from alpha 0 to 1 over 400 ms. The hide methods fade to 0 and set
 * GONE only when that animation ends. The show*Dialog overloads all lead into showDialog or
 * showBookDialog and pass null icons where they take none.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

public class DialogViewManager {
    private View    waitView;
    private View    dialogView;
    private View    bookDialogView;

    public DialogViewManager(BaseActivity mainActivity) {
        // The stubs are looked up under android.R.id.content, so the activity's layout must
        // already be set; inflate replaces a stub in its parent, so a second manager on the same
        // activity would find null here.
        ViewStub waitStub = mainActivity.findViewById(android.R.id.content).findViewById(R.id.wait_stub);
        waitView = waitStub.inflate();
        waitView.setVisibility(View.GONE);

        ViewStub dialogStub = mainActivity.findViewById(android.R.id.content).findViewById(R.id.dialog_stub);
        dialogView = dialogStub.inflate();
        dialogView.setVisibility(View.GONE);

        ViewStub dialogStubBook = mainActivity.findViewById(android.R.id.content).findViewById(R.id.dialog_stub_book);
        bookDialogView = dialogStubBook.inflate();
        bookDialogView.setVisibility(View.GONE);
    }

    public void hideDialog() {
        // Fades only when the view is not already GONE; switching to GONE waits for onAnimationEnd
        // so the fade-out can be seen.
        if (dialogView != null && dialogView.getVisibility() != View.GONE)
            dialogView.animate()
                    .setDuration(400)
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Resets the spacer line that showDialog turns on for messages
                            // containing a blank line, so the next dialog starts without it.
                            dialogView.findViewById(R.id.dialog_text_2).setVisibility(View.GONE);
                            dialogView.setVisibility(View.GONE);
                        }
                    });
    }

    public void hideBookDialog() {
        if (bookDialogView != null && bookDialogView.getVisibility() != View.GONE)
            bookDialogView.animate()
                    .setDuration(400)
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            bookDialogView.setVisibility(View.GONE);
                        }
                    });
    }

    public void hideWait() {
        // Same fade-then-GONE sequence as hideDialog, applied to the wait view.
        if(waitView != null && waitView.getVisibility() != View.GONE) {
            waitView.animate()
                    .setDuration(400)
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            waitView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Only VISIBLE counts, and during a hide fade the view is still VISIBLE, so this returns true
     * until the 400 ms animation ends.
     */
    public boolean isDialogVisible() {
        return dialogView != null && dialogView.getVisibility() == View.VISIBLE;
    }

    public boolean isWaitVisible() {
        return waitView != null && waitView.getVisibility() == View.VISIBLE;
    }

    public void showDialog(String title, CharSequence message, String leftButton, String rightButton,
                           Drawable leftDrawable, Drawable rightDrawable,
                           View.OnClickListener leftClick, View.OnClickListener rightClick) {
        if(dialogView != null) {

            ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(title);

            // A blank line in the message shows dialog_text_2 holding one newline to add space; it
            // stays shown until a hideDialog fade completes.
            if (message.toString().contains("\n\n")) {
                ((TextView) dialogView.findViewById(R.id.dialog_text_2)).setText("\n");
                dialogView.findViewById(R.id.dialog_text_2).setVisibility(View.VISIBLE);
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(message);

            TextView leftButtonView = dialogView.findViewById(R.id.dialog_button_left);
            TextView rightButtonView = dialogView.findViewById(R.id.dialog_button_right);
            ImageView imageViewLeft = dialogView.findViewById(R.id.dialog_image_left);
            ImageView imageViewRight = dialogView.findViewById(R.id.dialog_image_right);

            // An empty label hides the button; the labels must not be null, since isEmpty is
            // called on them.
            if(leftButton.isEmpty()) {
                leftButtonView.setVisibility(View.GONE);
            }else {
                leftButtonView.setVisibility(View.VISIBLE);
                leftButtonView.setText(leftButton);
            }

            if(rightButton.isEmpty()) {
                rightButtonView.setVisibility(View.GONE);
            }else {
                rightButtonView.setVisibility(View.VISIBLE);
                rightButtonView.setText(rightButton);
            }

            // The views are reused across calls, so a null listener keeps whatever listener an
            // earlier call set.
            if(leftClick != null) {
                leftButtonView.setOnClickListener(leftClick);
            }

            if(rightClick != null) {
                rightButtonView.setOnClickListener(rightClick);
            }

            // A null drawable hides its image view, otherwise the icon is shown beside its button.
            if(leftDrawable == null) {
                imageViewLeft.setVisibility(View.GONE);
            }else {
                imageViewLeft.setVisibility(View.VISIBLE);
                imageViewLeft.setImageDrawable(leftDrawable);
            }

            if(rightDrawable == null) {
                imageViewRight.setVisibility(View.GONE);
            }else {
                imageViewRight.setVisibility(View.VISIBLE);
                imageViewRight.setImageDrawable(rightDrawable);
            }

            // Starting at alpha 0 and VISIBLE avoids a full-opacity flash; setListener replaces
            // any listener a hide left on the view's animator, so a pending GONE from hideDialog
            // does not run for this fade.
            dialogView.setAlpha(0.0f);
            dialogView.setVisibility(View.VISIBLE);
            dialogView.animate()
                    .setDuration(400)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialogView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Text-only variant that takes a CharSequence message, so styled text passes through
     * unchanged.
     */
    public void showTextDialog(String title, CharSequence message, String leftButton, String rightButton,
                                        View.OnClickListener leftClick, View.OnClickListener rightClick) {
        showDialog(title, message, leftButton, rightButton, null, null, leftClick, rightClick);
    }

    public void showIconDialog(String title, String message, String leftButton, String rightButton,
                               Drawable leftDrawable, Drawable rightDrawable,
                               View.OnClickListener leftClick, View.OnClickListener rightClick) {
        showDialog(title, message, leftButton, rightButton, leftDrawable, rightDrawable, leftClick, rightClick);
    }

    public void showStringDialog(String title, String message, String leftButton, String rightButton,
                                 View.OnClickListener leftClick, View.OnClickListener rightClick) {
        showDialog(title, message, leftButton, rightButton, null, null, leftClick, rightClick);
    }

    /**
     * Same filling order and fade-in as showDialog, applied to the book dialog's title, text and
     * buttons; empty labels hide buttons and null listeners keep earlier ones.
     */
    public void showBookDialog(String title, CharSequence message, String leftButton, String rightButton,
                           Drawable leftDrawable, Drawable rightDrawable,
                           View.OnClickListener leftClick, View.OnClickListener rightClick) {
        if(bookDialogView != null) {

            ((TextView) bookDialogView.findViewById(R.id.dialog_title)).setText(title);

            ((TextView) bookDialogView.findViewById(R.id.dialog_text)).setText(message);

            TextView leftButtonView = bookDialogView.findViewById(R.id.dialog_button_left);
            TextView rightButtonView = bookDialogView.findViewById(R.id.dialog_button_right);

            if(leftButton.isEmpty()) {
                leftButtonView.setVisibility(View.GONE);
            }else {
                leftButtonView.setVisibility(View.VISIBLE);
                leftButtonView.setText(leftButton);
            }

            if(rightButton.isEmpty()) {
                rightButtonView.setVisibility(View.GONE);
            }else {
                rightButtonView.setVisibility(View.VISIBLE);
                rightButtonView.setText(rightButton);
            }

            if(leftClick != null) {
                leftButtonView.setOnClickListener(leftClick);
            }

            if(rightClick != null) {
                rightButtonView.setOnClickListener(rightClick);
            }

            bookDialogView.setAlpha(0.0f);
            bookDialogView.setVisibility(View.VISIBLE);
            bookDialogView.animate()
                    .setDuration(400)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            bookDialogView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    public void showBookStringDialog(String title, String message, String leftButton, String rightButton,
                                 View.OnClickListener leftClick, View.OnClickListener rightClick) {
        showBookDialog(title, message, leftButton, rightButton, null, null, leftClick, rightClick);
    }

    /**
     * Always shows the wait view with the fade-in.
     */
    public void showWait() {
        setWaitVisible(true);
    }

    /**
     * True sets alpha to 0 and fades in over 400 ms, while false only sets VISIBLE without
     * starting an animation.
     */
    public void setWaitVisible(boolean animated) {
        if(waitView != null) {
            if (animated) waitView.setAlpha(0.0f);
            waitView.setVisibility(View.VISIBLE);

            if (animated) {
                waitView.animate()
                        .setDuration(400)
                        .alpha(1.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                waitView.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

}
