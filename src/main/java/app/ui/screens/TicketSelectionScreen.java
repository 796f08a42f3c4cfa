package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.TicketsModel;
import app.presenter.TicketsPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.TicketsView;

/**
 * Tickets step of the purchase: ticket types and vouchers under two tabs. CalneToPresenter and
 * analytics know this screen by its old name, NAME.
 */
public class TicketSelectionScreen extends BaseFragment {
    public static final String NAME = "TicketsFragment";

    public static TicketSelectionScreen newInstance() {
        return new TicketSelectionScreen();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tickets, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new TicketsPresenter(new TicketsModel(), new TicketsView(this, rootView), getPresenter());
    }

    @Override
    public String toString() {
        return NAME;
    }
}
