/*
 * Drives the checkout screen for one showing. It launches seat-plan, cinema-details,
 * member-validation and concession-deal requests with itself as the callback. onResponse sorts
 * each reply by its runtime type, caches it in a field and announces it as an event on the event
 * bus. The movie, session and cinema come in through the constructor; seatPlan and upsell are
 * filled by replies, and price is set from outside. The seat plan must arrive before the cinema
 * details, because that reply reads the plan's first seating area.
 */
package app.checkout;

import android.os.Parcelable;

import app.util.AesCipher;
import app.util.ListSorter;
import app.util.SessionManager;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETCinemaDetailsBinder;
import com.torvelor.network.binders.GETSeatPlanBinder;
import com.torvelor.network.binders.POSTConcessionsDealBinder;
import com.torvelor.network.binders.POSTValidateMemberBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.CinemaDetailsArgs;
import com.torvelor.network.models.args.ConcessionsDealArgs;
import com.torvelor.network.models.args.SeatPlanArgs;
import com.torvelor.network.models.args.ValidateMemberArgs;
import com.torvelor.network.models.consessions.ConcessionUpsell;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.responses.SuggestedDeals;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.seatplanmodels.Areas;
import com.torvelor.network.models.seatplanmodels.Position;
import com.torvelor.network.models.seatplanmodels.Row;
import com.torvelor.network.models.seatplanmodels.Seat;
import com.torvelor.network.models.seatplanmodels.SeatPlan;
import com.torvelor.network.models.usersessionid.UserSessionId;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BootstrapResponseAdapter;
import app.events.CinemaInfoReceivedEvent;
import app.events.BackendErrorEvent;
import app.events.LogoutEvent;
import app.events.SeatDataLoadedEvent;
import app.events.SeatFullEvent;
import app.events.UpdateUserSessionIdEvent;
import app.events.Title;
import app.events.UpsellReceivedEvent;
import app.events.UpsellUnavailableEvent;
import app.events.UserSessionIdEvent;

import app.json.JsonSerializer;

public class CheckoutPresenter extends BootstrapResponseAdapter {

    private MovieObjectInfo movie;
    private SessionDetailInfo session;
    private SeatPlan seatPlan;
    private MoviesCinemaObject cinema;
    private ConcessionUpsell upsell;
    /**
     * Only getPrice and setPrice touch this value; nothing in this class computes it.
     */
    private float price = 0.0f;

    private boolean ready = false;
    /**
     * requestConcessionDeals sets this flag, and the next upsell reply or MiddleWareError failure
     * clears it. While it is set, a failure is reported as UpsellUnavailableEvent instead of
     * BackendErrorEvent.
     */
    private boolean awaitingDeals = false;

    public CheckoutPresenter(MovieObjectInfo movie, SessionDetailInfo session, MoviesCinemaObject cinema) {
        this.movie = movie;
        this.session = session;
        this.cinema = cinema;
    }

    @Override
    public void onResponse(Parcelable response) {
        if (response instanceof ConcessionUpsell) {
            awaitingDeals = false;
            upsell = (ConcessionUpsell) response;

            // A code of "0", compared ignoring case, means deals are available; a null code or any
            // other code means none are offered.
            if (upsell.getCode() != null && upsell.getCode().equalsIgnoreCase("0")) {
                getEventBus().post(new UpsellReceivedEvent());
            } else {
                getEventBus().post(new UpsellUnavailableEvent());
            }

        }

        if (response instanceof SeatPlan) {
            // The plan is cached before it is checked, so getSeatPlan also returns a plan that
            // arrived without areas.
            seatPlan = (SeatPlan) response;
            if (seatPlan == null || seatPlan.getSeatLayoutData() == null || seatPlan.getSeatLayoutData().getAreas() == null){
                // Only response code "67" leads to SeatFullEvent; any other plan without areas is
                // reported as a failure.
                if ("67".equals(seatPlan.getResponseCode())) {
                    getEventBus().post(new SeatFullEvent());
                } else {
                    // This call passes an Exception, so the inherited Exception overload of
                    // onFailure handles it, not the MiddleWareError override in this class, and
                    // awaitingDeals is not consulted.
                    onFailure(-1, new Exception("No se pudo acceder a los datos\npara la función elegida"));
                }

            } else {
                getEventBus().post(new SeatDataLoadedEvent());
            }
        }

        if (response instanceof UserSessionId) {

            UserSessionId sessionId = (UserSessionId) response;
            // The id is only forwarded; this class does not keep it.
            getEventBus().post(new UserSessionIdEvent(sessionId));
        }


        if (response instanceof EncResponseArgsSecure) {
            EncResponseArgsSecure bytResponse = (EncResponseArgsSecure) response;
            String decodedString = "";

            try {
                // AesCipher turns the encrypted reply body into the JSON text that is parsed
                // below.
                decodedString = AesCipher.getInstance().decrypt(
                        bytResponse.getEncResponse());
            } catch (BadPaddingException | IllegalBlockSizeException
                    | InvalidAlgorithmParameterException
                    | InvalidKeyException | NoSuchAlgorithmException
                    | NoSuchPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                getEventBus().post(new BackendErrorEvent(-1, e, CheckoutPresenter.class.getSimpleName()));
                // Returning here keeps the empty string from reaching the JSON parser after the
                // error has already been posted.
                return;
            }

            ValidateMemberResponse loyaltyResponse = new JsonSerializer().fromJson(decodedString, ValidateMemberResponse.class);


            // The response code from the middleware.
            int resultCode = loyaltyResponse.getResult();

            // Passes only when result and member status are both 0 and membership is activated;
            // otherwise the timestamp event goes out before LogoutEvent.
            if (resultCode == 0){
                if (loyaltyResponse.getMemberStatus() != 0) {
                    getEventBus().post(new UpdateUserSessionIdEvent(getTimestamp()));
                    getEventBus().post(new LogoutEvent());

                } else {
                    if (loyaltyResponse.getLoyaltyMember().isMembershipActivated()) {
                        getEventBus().post(new Title(CheckoutPresenter.class.getSimpleName()));

                    } else {
                        getEventBus().post(new UpdateUserSessionIdEvent(getTimestamp()));
                        getEventBus().post(new LogoutEvent());
                    }
                }

            } else {
                // With a non-zero result, a loyalty member in the reply is reported as error -2
                // (credentials). Without one, only LogoutEvent is posted and no new session key is
                // published.
                if (loyaltyResponse.getLoyaltyMember() != null) {
                            getEventBus().post(new BackendErrorEvent(-2, new Exception("Credentials Error"), CheckoutPresenter.class.getSimpleName()));
                } else {
                    getEventBus().post(new LogoutEvent());
                }
            }
        }

        if (response instanceof MoviesCinemaObject) {
            // This reply replaces the cinema given to the constructor, so later getCinema and
            // getCinemaName calls see the fetched details.
            cinema = (MoviesCinemaObject) response;
            String cinemaInfo = cinema.getCapitalizedName();
            // This reads the first area of the cached seat plan, so the reply must come after a
            // seat plan with at least one area. The text has the form "cinema, area | formats":
            // cinema Plaza, area Hall 2 and formats 2D give "Plaza, Hall 2 | 2D".
            String movieLocation = (seatPlan.getSeatLayoutData().getAreas().get(0)).getCapitalizedDescription();
            String formatsAndLanguages = session.getFormatsAndLanguages();
            getEventBus().post(new CinemaInfoReceivedEvent(cinemaInfo + ", " + movieLocation + " | " + formatsAndLanguages));
        }
    }

    public void setReady(boolean readyState) {
        this.ready = readyState;
    }

    public float getPrice() {
        return price;
    }

    public SeatPlan getSeatPlan() {
        return seatPlan;
    }

    /**
     * Uses only the first area and needs a seat plan to have been loaded.
     */
    public String getAreaDescription(){
        return (getSeatPlan().getSeatLayoutData().getAreas().get(0)).getCapitalizedDescription();
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    public void loadCinemaDetails() {
        // The reply returns to onResponse as a MoviesCinemaObject; call this only after the seat
        // plan has loaded.
        RequestsLauncher.buildGET(GETCinemaDetailsBinder.class, new CinemaDetailsArgs(session.getCinemaId()), this).launch();
    }

    public String getCinemaName() {
        return this.cinema.getCapitalizedName();
    }

    public int getSeatColumns() {
        // The result is one more than the first area's column count, matching the row-name cell
        // that buildSeatRows puts at the front of each row.
        return (getSeatPlan().getSeatLayoutData().getAreas().get(0)).getColumnCount() + 1;
    }

    public ConcessionUpsell getUpsell() {
        return upsell;
    }

    public String getFormatsAndLanguages() {
        return session.getFormatsAndLanguages();
    }

    public MovieObjectInfo getMovie() {
        return movie;
    }

    public String getScreeningTime() {
        return this.session.getFormattedTime() + " | " + this.session.getCompleteDateInfo();
    }

    @Override
    public void onFailure(int statusCode, MiddleWareError error) {
        // Only one pending deals request is tracked. The flag is cleared before posting, so a
        // later failure falls through to BackendErrorEvent.
        if (awaitingDeals) {
            awaitingDeals = false;
            getEventBus().post(new UpsellUnavailableEvent());
        } else {
            getEventBus().post(new BackendErrorEvent(statusCode, error, CheckoutPresenter.class.getSimpleName()));
        }
    }



    /**
     * Turns each row of every area into cells covering each column up to the area's column count.
     * Seats keep their column, and gaps become filler seats with id "-". Example: seats at columns
     * 1 and 3 in a 5-column area give filler 0, seat 1, filler 2, seat 3, filler 4, before
     * ListSorter.reverse runs and the row-name cell is prepended. With no plan loaded, the result
     * is an empty list.
     */
    public ArrayList<Row> buildSeatRows() {
        ArrayList<Row> seatRows = new ArrayList<>();

        if (seatPlan != null) {
            for (Areas areas : seatPlan.getSeatLayoutData().getAreas()) {
                // This is the index of the area's first row in seatRows, so the labelling loop
                // below only touches rows added for this area.
                int firstRow = seatRows.size();

                for (Row row : areas.getRows()) {

                    Row paddedRow = new Row();
                    paddedRow.setPhysicalName(row.getPhysicalName());
                    paddedRow.setSeats(new ArrayList<>());


                    int p = 0; // current column position
                    int f = 0; // filler seats inserted before seats

                    // The loop assumes seats come in ascending column order; a seat whose column
                    // has already been passed gets no filler and is appended where it stands.
                    for (int i = 0; i < row.getSeats().size(); i++) {

                        Seat seat = row.getSeats().get(i);
                        int index = seat.getPosition().getColumnIndex();

                        // Fill the gap up to the seat's column with placeholder seats.
                        while(p < index) {

                            Seat filler = new Seat();
                            filler.setId("-");
                            // Each filler takes the area and row of the seat it comes before, and
                            // the column it fills.
                            filler.setPosition(new Position(seat.getPosition().getAreaNumber(),
                                                            seat.getPosition().getRowIndex(), p));

                            p++; f++;

                            paddedRow.getSeats().add(filler);
                        }

                        // Counts the column taken by the real seat.
                        p++;

                        // These calls change the seat objects held by seatPlan itself, not copies.
                        seat.setRowName(row.getPhysicalName().toUpperCase());
                        seat.getPosition().setAreaCategoryCode(areas.getAreaCategoryCode());

                        paddedRow.getSeats().add(seat);

                        // Pad the rest of the row up to the area's column count.
                        while(p > (row.getSeats().size() - 1) + f
                                && p < (int) areas.getColumnCount()) {
                            // After seat i, p equals i + 1 + f, so the trailing-padding condition
                            // is true only once the last seat is placed. In the example, only
                            // after seat 3 does it add column 4.
                            Seat filler = new Seat();
                            filler.setId("-");
                            filler.setPosition(new Position(seat.getPosition().getAreaNumber(),
                                    seat.getPosition().getRowIndex(), p));

                            paddedRow.getSeats().add(filler);
                            p++;
                        }
                    }

                    // The finished row, fillers included, is passed to ListSorter.reverse before
                    // it is stored.
                    ListSorter.reverse(paddedRow.getSeats());

                    seatRows.add(paddedRow);
                }

                // Add the seat row names to the beginning of each row for rendering.
                for (int i = firstRow; i < seatRows.size(); i ++ ) {
                    Seat seat = new Seat();
                    seat.setId(seatRows.get(i).getPhysicalName());
                    // The label sits at column -1 of area 0. Its row index is i, its position in
                    // seatRows before the final ListSorter.reverse call on the whole list.
                    seat.setPosition(new Position(0, i, -1));

                    seatRows.get(i).getSeats().add(0, seat);
                }
            }
        }


        // This runs after every area has been processed, so it acts on all rows together.
        ListSorter.reverse(seatRows);

        return seatRows;
    }

    public SessionDetailInfo getSession() {
        return session;
    }

    public String getTimestamp() {
        // Returns a new key from SessionManager; onResponse sends it in UpdateUserSessionIdEvent
        // just before LogoutEvent.
        return SessionManager.createSessionKey();
    }

    /**
     * Serializes the session id, login and password to JSON and encrypts the result. If the
     * encrypted text is non-empty, the request body is an EncInfoArgsSecure holding a second
     * encryption of the same JSON; otherwise the plain args object is posted. The reply reaches
     * onResponse as an EncResponseArgsSecure.
     */
    public void validateMember(String userSessionId, String memberLogin, String memberPassword) {
        String loginRequest;

        ValidateMemberArgs args;

        try {
            args = new ValidateMemberArgs();
            args.setUserSessionId(userSessionId);
            args.setMemberLogin(memberLogin);
            args.setMemberPassword(memberPassword);

            loginRequest = new JsonSerializer().toJson(args);
            args.setEncInfo(AesCipher.getInstance().encrypt(loginRequest));

            ((args.getEncInfo().length() > 0)
                    ? RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(loginRequest)), this)
                    : RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, args, this)).launch();

        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException |
                BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException |
                InvalidKeyException e) {
            // On a cipher or encoding error nothing is launched and no event is posted, so callers
            // never get a reply.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends only the ids of the suggested deals; an empty list still launches a request with no
     * ids.
     */
    public void requestConcessionDeals(String cinemaId, String userSessionId, ArrayList<SuggestedDeals> dealsToRequest) {
        ArrayList<String> ids = new ArrayList<>();

        for (SuggestedDeals deal : dealsToRequest) {
            ids.add(deal.getId());
        }

        ConcessionsDealArgs args = new ConcessionsDealArgs();
        args.setCinemaId(cinemaId);
        args.setUsersessionId(userSessionId);
        args.setDealIds(ids);

        // Set before launching so the reply or a failure can be matched to this request.
        awaitingDeals = true;

        RequestsLauncher.buildPOST(POSTConcessionsDealBinder.class, args, this).launch();
    }

    public void loadSeatPlan() {
        SeatPlanArgs args = new SeatPlanArgs();
        args.setSessionId(session.getSessionId());
        args.setCinemaId(session.getCinemaId());

        // The reply reaches onResponse as a SeatPlan.
        RequestsLauncher.buildGET(GETSeatPlanBinder.class, args, this).launch();
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
