package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.PaymentStatusPresenter;
import app.presenter.PushNotificationPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.PushNotificationView;

/**
 * Push notification setting; the state is read again each time the screen comes back, as the
 * user changes it in the system settings.
 */
public class NotificationsFragment extends BaseFragment {
    private PushNotificationPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        presenter.requestNotificationSettings();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_notification, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter = new PushNotificationPresenter(new PaymentStatusPresenter(), new PushNotificationView(this, rootView), getPresenter());
        return presenter;
    }
}
