/*
 * Handles the push-notification settings screen. A toggle event shows a warning that changes are
 * made in the Android settings for the app. The first button redraws the toggle from the view,
 * while the second opens the matching system settings page for the running Android version. A
 * terms event opens the terms document, but only once bootstrap data has loaded.
 */
package app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.fragments.PushNotificationView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.PaymentStatusPresenter;
import app.events.TermsEvent;
import app.events.NotificationsOnOffEvent;

public class PushNotificationPresenter extends AppNavigator {

    private PushNotificationView notificationView;

    public PushNotificationPresenter(PaymentStatusPresenter interactor, PushNotificationView view, ActivityPresenter activity) {
        super(interactor, view, activity);
        notificationView = view;
    }

    /**
     * Lets the owner ask the view to redraw its push toggle.
     */
    public void requestNotificationSettings() {
        notificationView.refreshPushState();
    }

    @Subscribe
    public void onNotificationsOnOffEvent(NotificationsOnOffEvent event) {
        // Listeners pair with button labels in order, so "Cancelar" redraws the toggle and closes
        // the dialog, leaving settings untouched.
        showAlertDialog("Importante",
                "Para modificar la configuración de tus \n" +
                        "notificaciones se redireccionará a la\n" +
                        " configuracion android de la aplicación.",
                "Cancelar",
                "Entendido",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationView.refreshPushState();
                        hideDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // API 26 and up use the standard package extra. API 21 to 25 pass the
                        // package name and uid under "app_package" and "app_uid". Older versions
                        // open the app details page through a "package:" URI. Example: SDK 23
                        // takes the middle branch.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, notificationView.getActivity().getApplicationInfo().packageName);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", notificationView.getActivity().getApplicationInfo().packageName);
                            intent.putExtra("app_uid", notificationView.getActivity().getApplicationInfo().uid);
                        } else {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + notificationView.getActivity().getApplicationInfo().packageName));
                        }

                        // The view must still have an activity here, since getActivity is
                        // dereferenced without a check.
                        hideDialog();
                        notificationView.getActivity().startActivity(intent);
                    }
                }
        );
    }

    @Subscribe
    public void onTerm(TermsEvent event) {
        // The event is ignored until bootstrap data exists; "validar-datos" is passed to
        // openTermsPdf as is.
        if (BaseApplication.getInstance().getBootStrapData() != null)
            openTermsPdf("validar-datos");
    }
}
