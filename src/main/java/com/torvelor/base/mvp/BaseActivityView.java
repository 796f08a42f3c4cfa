package com.torvelor.base.mvp;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;
import app.util.DialogViewManager;
import app.utils.BusProvider;

/**
 * Base of every activity view. The constructor binds the subclass's views (through its
 * ButterKnife _ViewBinding), installs the toolbar as the action bar and creates the wait and
 * dialog overlays of the activity's base layout, so it must run after setContentView.
 */
public class BaseActivityView {

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private BaseActivity mActivity;
    private final DialogViewManager mDialogViewManager;
    private Unbinder mUnbinder;

    public BaseActivityView(BaseActivity activity) {
        mActivity = activity;
        mUnbinder = ButterKnife.bind(this, activity);
        // With a NoActionBar theme the layout's toolbar becomes the action bar.
        if (mToolbar != null && activity.getSupportActionBar() == null) {
            activity.setSupportActionBar(mToolbar);
        }
        mDialogViewManager = new DialogViewManager(activity);
    }

    // region ACCESS

    /**
     * Null once the view has been released, that is after the activity was destroyed.
     */
    public BaseActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }

    public DialogViewManager getDialogViewManager() {
        return mDialogViewManager;
    }

    /**
     * The view that hosts the screen's fragments. Views with their own container override one of
     * these two.
     */
    public int getContainerId() {
        return getMainFlowContainerId();
    }

    public int getMainFlowContainerId() {
        return R.id.container_base;
    }

    public void release() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mActivity = null;
    }

    // endregion

    // region DIALOG AND LOADING

    public void showDialog(String title, CharSequence message, String leftButton, String rightButton,
                           View.OnClickListener leftClick, View.OnClickListener rightClick) {
        mDialogViewManager.showTextDialog(title, message, leftButton, rightButton, leftClick, rightClick);
    }

    public void dismissDialog() {
        mDialogViewManager.hideDialog();
    }

    public void showLoading() {
        mDialogViewManager.showWait();
    }

    public void hideLoading() {
        mDialogViewManager.hideWait();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void setProgressVisible(boolean visible) {
        if (visible) showLoading();
        else hideLoading();
    }

    // endregion

    // region TOOLBAR

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setupToolbar() {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar's back arrow (home) goes back; any other item is left to the caller.
     */
    public boolean goBackOnHome(MenuItem item) {
        BaseActivity activity = getActivity();
        if (activity == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        activity.onBackPressed();
        return true;
    }

    public void setTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * Colours are resource ids. With tintNavigation the back arrow takes the foreground colour
     * too.
     */
    public void setToolbarColors(int backgroundColor, int foregroundColor, boolean tintNavigation) {
        if (mToolbar == null) return;
        int foreground = ContextCompat.getColor(mActivity, foregroundColor);
        mToolbar.setBackgroundColor(ContextCompat.getColor(mActivity, backgroundColor));
        mToolbar.setTitleTextColor(foreground);
        if (tintNavigation && mToolbar.getNavigationIcon() != null) {
            mToolbar.getNavigationIcon().mutate().setColorFilter(foreground, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Colours of a signed-in user's toolbar, applied once the profile button is shown.
     */
    public void refreshToolbar() {
        setToolbarColors(R.color.colorPrimary, R.color.white, true);
    }

    public void resetToolbar() {
        setTitle("");
    }

    public void invalidateMenu() {
        if (mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }
    }

    // endregion
}
