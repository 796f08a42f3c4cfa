package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseActivity;

import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;

public class PopupDialogs {

	/**
	 * Holds the most recently created dialog, shared by both show methods.
	 */
	private static AlertDialog dialog;

	static AlertDialog getDialog() {
		return dialog;
	}

	/**
	 * Option ids passed to the listener are 0 profile, 1 log out, 2 purchases, 3 benefits and 4
	 * card. Each click logs an analytics event, then notifies the listener, then dismisses.
	 */
	public static void showProfileMenu(BaseActivity activity, final OptionSelectListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
		View alertLayout = activity.getLayoutInflater().inflate(R.layout.dialog_profile_menu,null);
		builder.setView(alertLayout);

		PurchaseAnalytics.DashboardTracking.trackDashboard("popup-opciones", "opciones");

		alertLayout.findViewById(R.id.dialog_my_profile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseAnalytics.DashboardTracking.trackDashboard("mi-perfil", "opciones");
				listener.onOptionSelected(0);
				// Dismisses whatever dialog the static field holds at click time, which is the
				// last one shown by either method.
				getDialog().dismiss();
			}
		});

		alertLayout.findViewById(R.id.dialog_log_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseAnalytics.DashboardTracking.trackDashboard("logout", "opciones");
				listener.onOptionSelected(1);
				getDialog().dismiss();
			}
		});

		alertLayout.findViewById(R.id.purchases).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseAnalytics.DashboardTracking.trackDashboard("mis-compras", "opciones");
				listener.onOptionSelected(2);
				getDialog().dismiss();
			}
		});

		alertLayout.findViewById(R.id.benefits).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseAnalytics.DashboardTracking.trackDashboard("mis-beneficios", "opciones");
				listener.onOptionSelected(3);
				getDialog().dismiss();
			}
		});

		alertLayout.findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseAnalytics.DashboardTracking.trackDashboard("ver-tarjeta", "opciones");
				listener.onOptionSelected(4);
				getDialog().dismiss();
			}
		});

		// The field is assigned before show, so the click handlers above find this dialog when
		// they run.
		dialog = builder.create();
		dialog.show();
	}

	public static void showPlanetPremium(BaseActivity activity){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
		View alertLayout = activity.getLayoutInflater().inflate(R.layout.dialog_planet_premium,null);
		builder.setView(alertLayout);
		alertLayout.findViewById(R.id.pp_dialog_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the menu handlers, this closes the dialog stored last in the shared field.
				getDialog().dismiss();
			}
		});
		dialog = builder.create();

		dialog.show();
	}

	public interface OptionSelectListener{
		public void onOptionSelected(int optionId);
	}

}
