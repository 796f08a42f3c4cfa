package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.View;

import com.squareup.otto.Bus;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;

import app.utils.BusProvider;

/**
 * Base of the fragment presenters. The overlay, dialog and title calls go to the presenter of
 * the host activity, under the same meaning as there. The fragment registers it on the bus while
 * it is resumed.
 */
public class AppNavigator {
    protected ActivityPresenter activityPresenter;
    private final BaseResponseAdapter model;
    private final FragmentViewHolder view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppNavigator(BaseResponseAdapter model, FragmentViewHolder view, ActivityPresenter activityPresenter) {
        this.model = model;
        this.view = view;
        this.activityPresenter = activityPresenter;
    }

    /**
     * Runs when the fragment is destroyed: what is still pending on getHandler() is dropped, then
     * the view lets go of its views.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        view.release();
    }

    /**
     * The main thread's handler for delayed work on the views, dropped when the fragment is
     * destroyed.
     */
    protected Handler getHandler() {
        return handler;
    }

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }

    // region OVERLAYS

    public void hideDialog() {
        activityPresenter.hideDialog();
    }

    public void hideWait() {
        activityPresenter.hideWait();
    }

    public void showWait() {
        activityPresenter.showWait();
    }

    public boolean isWaitShowing() {
        return activityPresenter.isWaitShowing();
    }

    public void showTimeoutDialog(Activity activity) {
        activityPresenter.showTimeoutDialog(activity);
    }

    public void showAlertDialog(String title, CharSequence message, String leftButton, String rightButton,
                                View.OnClickListener leftClick, View.OnClickListener rightClick) {
        activityPresenter.showAlertDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    public void showSpannableDialog(String title, Spannable message, String leftButton, String rightButton,
                                    View.OnClickListener leftClick, View.OnClickListener rightClick) {
        activityPresenter.showSpannableDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    // endregion

    public void setTitle(int titleRes) {
        activityPresenter.setTitle(titleRes);
    }

    public void setTitle(String title) {
        activityPresenter.setTitle(title);
    }

    /**
     * Opens the terms PDF of the given section, as named in the bootstrap data.
     */
    public void openTermsPdf(String section) {
        Activity activity = view.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PDFReaderActivity.class);
        intent.putExtra("PDF_READER_URL", BaseApplication.getInstance().getBootStrapData().getTermsAndConditionsUrlFor(section));
        activity.startActivity(intent);
    }
}
