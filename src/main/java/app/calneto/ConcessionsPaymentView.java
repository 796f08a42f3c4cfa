package app.calneto;

import app.base.BootstrapResponseAdapter;

import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;

/**
 * What a concessions payment step needs from the presenter of its host activity.
 */
public interface ConcessionsPaymentView {

    void setPaymentMethod(int id);

    void setSubmitEnabled(boolean enabled);

    ArrayList<ExpandableConcessionTabs> getConcessionTabs();

    BootstrapResponseAdapter getResponseHandler();

    String getUserSessionId();

    MoviesCinemaObject getCinema();
}
