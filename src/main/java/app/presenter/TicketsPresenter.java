/*
 * Runs the ticket-listing step against the CalneToPresenter host's BookingState. The constructor
 * hands the state's seats to the model. It reuses tickets already stored in the state, or
 * otherwise asks the model to load them for the session's cinema, session id and order. The
 * ticketsLoaded flag makes the tickets appear only once, either straight from the constructor or
 * when a TicketsReceivedEvent arrives. Seat reservation and ticket download failures end the
 * activity from their dialogs.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.TicketsView;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.calneto.CalneToPresenter;
import app.checkout2.TicketsModel;
import app.events.CannotReserveSeatsEvent;
import app.events.NoTicketsFound;
import app.events.TicketsReceivedEvent;
import app.events.TimeoutErrorEvent;
import com.squareup.otto.Subscribe;

public class TicketsPresenter extends AppNavigator {
    private TicketsView view;
    private TicketsModel model;
    private ActivityPresenter coordinator;
    private final CalneToPresenter cartHost;

    private boolean ticketsLoaded = false;

    public TicketsPresenter(TicketsModel ticketsModel, TicketsView ticketsView, ActivityPresenter dataSource) {
        super(ticketsModel, ticketsView, dataSource);

        view = ticketsView;
        model = ticketsModel;
        coordinator = dataSource;

        setTitle(R.string.ticket_selection_title);

        cartHost = (CalneToPresenter) dataSource;
        cartHost.setCurrentStep(R.string.buy_process_btn_continue);
        view.refreshPager();

        model.setSeats(cartHost.getCalneToState().getSeats());

        // A null ticket list in the state triggers a load, and a stored list is reused without a
        // request.
        if (cartHost.getCalneToState().getTickets() == null) {
            model.loadTickets(
                    cartHost.getCalneToState().getSession().getCinemaId(),
                    cartHost.getCalneToState().getSession().getSessionId(),
                    cartHost.getCalneToState().getOrderId()
            );
        } else {
            model.setTickets(cartHost.getCalneToState().getTickets());
        }

        // When tickets had to be loaded, the model may still have none here, and onTicketsReceived
        // shows them instead.
        if (model.getTickets()!= null && !ticketsLoaded) {
            ticketsLoaded = true;
            view.showTickets(coordinator, model.getTickets(), model.getQty());
        }
    }

    @Subscribe
    public void onTicketsReceived(TicketsReceivedEvent event) {
        if (!ticketsLoaded) {
            ticketsLoaded = true;
            view.showTickets(coordinator, model.getTickets(), model.getQty());
        }
    }

    @Subscribe
    public void onCannotReserveSeats(CannotReserveSeatsEvent event) {
        hideWait();

        // The activity is read before the dialog, and tapping the dialog's button closes it and
        // finishes that activity.
        final Activity activity = view.getActivity();

        if (activity == null) return;

        showAlertDialog("Las butacas no han podido ser reservadas", "Es posible que en este mismo instante alguien haya reservado previamente "
                + "alguna de las butacas seleccionadas.\n\nLe recomendamos seleccionar butacas diferentes para evitar este error.", "", "Entendido", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();

                activity.finish();
            }
        });
    }

    @Subscribe
    public void onCannotDownloadSeatInfo(NoTicketsFound event) {
        hideWait();

        showAlertDialog("Error", "No se pudo obtener la informacion necesaria para continuar.\n", "", "Salir", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer class name is needed because the listener's View parameter shadows the
                // view field. The activity is read at tap time, and nothing happens if it is gone.
                Activity activity = TicketsPresenter.this.view.getActivity();

                if (activity == null) return;

                activity.finish();
            }
        });
    }

    @Subscribe
    public void onTimeoutError(TimeoutErrorEvent event) {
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
