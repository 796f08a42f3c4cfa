/*
 * Loads the member's account profile when constructed, and loads it again when cinema info arrives
 * while the device is online. When the request sequence reports index 0, the view is set up and
 * titled with the member's full name.
 */
package app.calneto;

import android.view.MenuItem;
import android.view.View;

import com.torvelor.mvp.views.activities.MyProfileMainView;

import app.base.ActivityPresenter;
import app.checkout.StartupLoader;
import app.events.CinemasInfoEvent;
import app.events.Sequence;

import com.squareup.otto.Subscribe;

/**
 * Presentation layer of the profile view level. Communicates the network layer with the view layer.
 */
public class MyProfilePresenter extends ActivityPresenter {
	
	private MyProfileMainView view;
	// Business layer
	private StartupLoader model;
	
	public MyProfilePresenter(StartupLoader model, MyProfileMainView view) {
		super(model, view);
		this.view = view;
		this.model = model;

		view.resetView();
		this.model.loadAccountProfile();
	}

	/**
	 * Requires a loaded validated member. Does nothing once the activity is gone.
	 */
	public void updateLoyaltyName() {
		if(view.getActivity() == null) return;
		view.setTitle(model.getValidatedMember().getLoyaltyMember().getFullName());
	}
	
	public boolean handleOptionsItem(MenuItem item) { return view.handleMenuItem(item); }

	@Subscribe
	public void onCinemasInfoReceived(CinemasInfoEvent evt) {
		if(isNetworkConnected()) {
			view.resetView();
			model.loadAccountProfile();
		} else {
			// Shown when offline. The only button closes the dialog, and the profile is not
			// reloaded.
			showConfirmDialog("Sin Internet", "Tu teléfono no tiene acceso a internet o la señal es muy débil. Revisa tu conexión y vuelve a intentarlo.", "", "Cerrar", null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideDialog();
				}
			});
		}
	}

	/**
	 * Progress is hidden for every Sequence event, but only index 0 builds the view and sets the
	 * title.
	 */
	@Subscribe
	public void onFinishedRequest(Sequence evt) {
		view.hideProgress();
		if(evt.getIndex() == 0) {
			view.setupView(this);
			view.setTitle(model.getValidatedMember().getLoyaltyMember().getFullName());
		}
	}

}
