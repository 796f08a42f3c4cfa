package com.torvelor.mvp.views.fragments;

import android.view.View;

import butterknife.OnClick;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import events.ReloadServicesEvent;

public class UnexpectedErrorView extends FragmentViewHolder {

    public UnexpectedErrorView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
    }

    /**
     * Retry posts ReloadServicesEvent only when the network is available. Taps while offline do
     * nothing and give no feedback.
     */
    @OnClick(R.id.btnRetry)
    public void onHandleRetryLoadServices() {

        if (BaseApplication.getInstance().isNetworkConnected()) {
            getEventBus().post(new ReloadServicesEvent());
        }
    }
}
