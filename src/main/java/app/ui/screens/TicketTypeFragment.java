/*
 * Ticket type screen: newInstance stores the type code, the ticket list and the activity
 * presenter, and createViewComponent passes the first two into an AddTicketsPresenter that serves
 * as the model for a TicketTypePresenter.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.AddTicketsPresenter;
import app.presenter.TicketTypePresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.TicketTypeView;
import com.torvelor.network.models.tickets.Ticket;

import java.util.ArrayList;

public class TicketTypeFragment extends BaseFragment {

  private TicketTypePresenter presenter;
  private int ticketType;
  private ArrayList<Ticket> tickets;

  /**
   * All three setters run before the fragment is returned, so their order does not matter to
   * createViewComponent, which reads the fields later.
   */
  public static TicketTypeFragment newInstance(int ticketType, ArrayList<Ticket> tickets,
      ActivityPresenter presenter) {
    TicketTypeFragment fragment = new TicketTypeFragment();
    fragment.setTicketType(ticketType);
    fragment.setTickets(tickets);
    fragment.setPresenter(presenter);
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ticket_type, container, false);
  }

  @Override
  protected AppNavigator createViewComponent() {
    // ticketType stays 0 and tickets null if the setters were never called, and those values go
    // into the model unchanged.
    presenter = new TicketTypePresenter(new AddTicketsPresenter(ticketType, tickets),
        new TicketTypeView(this, rootView), getPresenter());
    return presenter;
  }

  public void setTicketType(int ticketType) {
    this.ticketType = ticketType;
  }

  public void setTickets(ArrayList<Ticket> tickets) {
    this.tickets = tickets;
  }
}
