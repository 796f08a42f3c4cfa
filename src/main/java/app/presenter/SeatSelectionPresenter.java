/*
 * Runs the seat-map step of a purchase on top of a CalneToPresenter host, which holds the rows,
 * the area count and the seats already chosen. The constructor registers itself as the host's
 * purchase flow. When online it then shows the wait, draws seats if rows are already present and
 * refreshes the loyalty member; offline, the same loading waits for the dialog's retry. A
 * SeatDataLoadedEvent redraws the seats later, and zoom and minimap events switch the host's
 * panels and the view's shown state.
 */
package app.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.SeatSelectionView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.checkout2.LoyaltyMemberUpdater;
import app.events.MaxSeatsReachedEvent;
import app.events.SeatDataLoadedEvent;
import app.events.ShowMinimapClickEvent;
import app.events.ShowZoomedClickEvent;
import app.events.TimeoutErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * Drives the seat map and keeps the shared purchase state on the CalneToPresenter host.
 */
public class SeatSelectionPresenter extends AppNavigator {
    SeatSelectionView view;
    LoyaltyMemberUpdater model;
    CalneToPresenter seatModel;

    /**
     * minimapActive gates loadSeats and the zoom handler, and both act only while it is false.
     */
    private boolean seatsLoaded = false;
    private boolean minimapActive = false;

    public SeatSelectionPresenter(LoyaltyMemberUpdater model, SeatSelectionView view, ActivityPresenter activityPresenter) {
        super(model, view, activityPresenter);

        this.model = model;
        this.view = view;
        this.activityPresenter = activityPresenter;

        if (BaseApplication.getInstance().getAdvertisements() != null && BaseApplication.getInstance().getAdvertisements().getSeatsAds() != null) {
            view.showSeatsAds();
        }

        // The cast throws unless the host is a CalneToPresenter, and all purchase state below
        // is read from it.
        seatModel = (CalneToPresenter) activityPresenter;
        seatModel.setPurchaseFlow(this);
        // The countdown timer shows only when the shared state already holds at least one seat.
        seatModel.setTimerVisible(seatModel.getCalneToState().getSeats().size()>0);
        seatModel.setLoading(true);

        seatModel.setCurrentStep(R.string.buy_process_btn_continue);
        setTitle(R.string.seat_selection_title);

        view.onShown();

        // With no network the seats and loyalty data are not requested until the dialog's retry
        // is tapped.
        if (!BaseApplication.getInstance().isNetworkConnected()) {

            // onRetryClick is passed as the dialog's click listener.
            showAlertDialog("Sin Internet", view.getActivity().getString(R.string.st_message_no_internet), "", "Cerrar", null, this::onRetryClick);
        } else {
            showWait();
            // Rows may be absent on first entry, and then onSeatDataSuccess draws the seats once
            // the data event arrives.
            if (seatModel.getRows() != null && !seatModel.getRows().isEmpty()) {
                loadSeats();
            }

            model.updateLoyaltyMember();
        }
    }

    public boolean isViewReady() {
        return view.isZoomEnabled();
    }

    /**
     * Closes the dialog and repeats the constructor's online loading, without showing the wait
     * indicator.
     */
    private void onRetryClick(View view) {
        hideDialog();
        if (seatModel.getRows() != null && !seatModel.getRows().isEmpty()) {
            loadSeats();
        }
        model.updateLoyaltyMember();
    }

    @Subscribe
    public void onSeatDataSuccess(SeatDataLoadedEvent e) {
        loadSeats();
    }

    @Subscribe
    public void onShowZoomedClickEvent(ShowZoomedClickEvent e) {
        if (!minimapActive) {
            // The local cast shadows the seatModel field and refers to the same host object.
            CalneToPresenter seatModel = (CalneToPresenter)activityPresenter;
            seatModel.showLoadingSpinner();
            seatModel.hideSeatPlan();
            seatModel.showSeatPlan();
            seatModel.hideKeyboard();

            view.onHidden();
        }
    }

    @Subscribe
    public void onShowMinimapClickEvent(ShowMinimapClickEvent e) {
        minimapActive = false;

        CalneToPresenter seatModel = (CalneToPresenter)activityPresenter;
        seatModel.showRetryDialog();
        seatModel.hideCinemaInfo();
        seatModel.hideProgress2();
        seatModel.hideKeyboard();

        view.onShown();
    }

    public void resetView() {
        view.clearMiniMap();
    }

    public void loadSeats() {
        if (!minimapActive) {
            // The view receives the seats already in the shared state, so an earlier selection is
            // drawn again, and the wait indicator closes once seats are drawn.
            view.showSeats(seatModel.getRows(), seatModel.getAreaCount(), seatModel.getCalneToState().getSeats());

            seatsLoaded = true;

            if (isWaitShowing()) {
                hideWait();
            }
        }
    }

    @Subscribe
    public void onMaxSeatsReachedEvent(MaxSeatsReachedEvent event) {
        // The dialog text states a 10-seat limit; this handler only reports it and closes the
        // dialog on tap.
        showAlertDialog("LIMITE ALCANZADO", "Solo se pueden seleccionar hasta 10 butacas.", "", "Continuar", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
        // Only timeouts naming this model's class, ignoring case, are handled.
        if (event.getClassName().equalsIgnoreCase(model.getClass().getSimpleName())) {

            if (isWaitShowing()) {
                hideWait();
            }

            FragmentActivity activity = view.getActivity();

            if (activity == null) return;

            showTimeoutDialog(activity);
        }
    }
}
