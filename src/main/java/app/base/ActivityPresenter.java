package app.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.util.DialogViewManager;
import app.utils.BusProvider;

/**
 * Base of the activity presenters. It keeps the screen's model and view, hosts the screen's
 * fragments and drives the wait and dialog overlays of the view. The activity registers it on
 * the bus once it is created.
 *
 */
public class ActivityPresenter {
    private final BootstrapResponseAdapter responseHandler;
    private final BaseActivityView activityView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public ActivityPresenter(BootstrapResponseAdapter model, BaseActivityView view) {
        this.responseHandler = model;
        this.activityView = view;
    }

    // region LIFECYCLE

    /**
     * Runs when the activity is destroyed: what is still pending on getHandler() is dropped, then
     * the view is unbound and lets go of the activity.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        activityView.release();
    }

    public void onStop() {
    }

    // endregion

    // region MODEL AND VIEW

    public BootstrapResponseAdapter getResponseHandler() {
        return responseHandler;
    }

    public BootstrapResponseAdapter getCheckoutPresenter() {
        return responseHandler;
    }

    public BootstrapResponseAdapter getParentPresenter() {
        return responseHandler;
    }

    public BaseActivityView getActivityView() {
        return activityView;
    }

    /**
     * The main thread's handler for delayed work on the views, dropped when the activity is
     * destroyed.
     */
    protected Handler getHandler() {
        return handler;
    }

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }

    // endregion

    // region FRAGMENTS

    /**
     * Replaces the fragment in the view's container and puts the change on the back stack under
     * the tag. The fragment gets this presenter as its host.
     */
    public void showFragment(BaseFragment fragment, String tag) {
        fragment.setPresenter(this);
        getFragmentManager().beginTransaction()
                .replace(activityView.getContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Goes back to the entry shown under the tag. Returns false when no such entry is on the back
     * stack.
     */
    public boolean popFragment(String tag) {
        return getFragmentManager().popBackStackImmediate(tag, 0);
    }

    public boolean popBackStackImmediate() {
        return getFragmentManager().popBackStackImmediate();
    }

    public Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(activityView.getContainerId());
    }

    private FragmentManager getFragmentManager() {
        return activityView.getActivity().getSupportFragmentManager();
    }

    // endregion

    // region WAIT AND DIALOG OVERLAYS

    private DialogViewManager getDialogs() {
        return activityView.getDialogViewManager();
    }

    public void showWait() {
        getDialogs().showWait();
    }

    /**
     * Shows the wait overlay; false shows it at once, without fading in.
     */
    public void setProgressVisible(boolean animated) {
        getDialogs().setWaitVisible(animated);
    }

    public boolean isWaitShowing() {
        return getDialogs().isWaitVisible();
    }

    public void hideWait() {
        getDialogs().hideWait();
    }

    /**
     * Hides the wait overlay and the dialog.
     */
    public void hideWaitAndDialog() {
        getDialogs().hideWait();
        getDialogs().hideDialog();
    }

    public void hideDialog() {
        getDialogs().hideDialog();
    }

    /**
     * Dismisses the dialog; returns whether one was up.
     */
    public boolean onBackPressed() {
        boolean dialogShown = isDialogShowing();
        hideDialog();
        return dialogShown;
    }

    public boolean isDialogShowing() {
        return getDialogs().isDialogVisible();
    }

    /**
     * Set once a dialog that should close the screen on back has been shown.
     */
    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void showConfirmDialog(String title, CharSequence message, String leftButton, String rightButton,
                                  View.OnClickListener leftClick, View.OnClickListener rightClick) {
        getDialogs().showTextDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    public void showAlertDialog(String title, CharSequence message, String leftButton, String rightButton,
                                View.OnClickListener leftClick, View.OnClickListener rightClick) {
        getDialogs().showTextDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    public void showSpannableDialog(String title, Spannable message, String leftButton, String rightButton,
                                    View.OnClickListener leftClick, View.OnClickListener rightClick) {
        getDialogs().showTextDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    public void showDialogWithIcons(String title, String message, String leftButton, String rightButton,
                                    Drawable leftIcon, Drawable rightIcon,
                                    View.OnClickListener leftClick, View.OnClickListener rightClick) {
        getDialogs().showIconDialog(title, message, leftButton, rightButton, leftIcon, rightIcon, leftClick, rightClick);
    }

    /**
     * Tells the user a request ran out of time; the dialog closes on its button.
     */
    public void showTimeoutDialog(Activity activity) {
        showConfirmDialog("Sin Internet", activity.getString(R.string.st_message_no_internet), "", "Cerrar",
                null, v -> hideDialog());
    }

    // endregion

    // region KEYBOARD, TITLE AND CONNECTIVITY

    /**
     * Returns true when a soft keyboard was open and got hidden.
     */
    public boolean hideKeyboard() {
        Activity activity = activityView.getActivity();
        if (activity == null) return false;
        View focus = activity.getCurrentFocus();
        View anchor = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
    }

    public boolean isNetworkConnected() {
        return BaseApplication.getInstance().isNetworkConnected();
    }

    public void setTitle(String title) {
        activityView.setTitle(title);
    }

    public void setTitle(int titleRes) {
        BaseActivity activity = activityView.getActivity();
        if (activity != null) {
            setTitle(activity.getString(titleRes));
        }
    }

    public void setupToolbar() {
        activityView.setupToolbar();
    }

    // endregion
}
