/*
 * Drives the concessions step of checkout: it fetches the concession catalogue, reshapes it for an
 * expandable list, posts the chosen quantities to the server and checks a card number, reporting
 * each outcome as an event on the event bus. Every request is launched with this object as its
 * listener, so all replies come back through onResponse, which picks a branch by the reply's
 * runtime type. The pending flags record which request is outstanding, so the failure callbacks
 * know whether to post a MessageHolder for a catalogue load or a TimeSpan for an add. fromUpsell
 * is set by whichever submit method ran last and decides where a successful add leads.
 * toExpandableTabs reads the stored tabs, so a Concessions reply must have arrived before it is
 * called.
 */
package app.checkout2;

import android.os.Parcelable;
import android.util.Log;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETConcessionsBinder;
import com.torvelor.network.binders.POSTAddConcessionsBinder;
import com.torvelor.network.binders.POSTValidateCencosudCardBinder;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.AddConcessionsArgs;
import com.torvelor.network.models.args.ConcessionsArgs;
import com.torvelor.network.models.args.ShortConcessionsArgs;
import com.torvelor.network.models.args.ValidateCencosudCardArgs;
import com.torvelor.network.models.consessions.ConcessionItems;
import com.torvelor.network.models.consessions.ConcessionItemsUpsell;
import com.torvelor.network.models.consessions.ConcessionTabs;
import com.torvelor.network.models.consessions.Concessions;
import com.torvelor.network.models.consessions.ExpandableConcessionItem;
import com.torvelor.network.models.consessions.ExpandableConcessionTabs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.network.models.responses.ValidateCencosudCardResponse;

import java.util.ArrayList;

import app.base.BaseResponseAdapter;
import app.events.RemoveCencosudCardEvent;
import app.events.SaveCencosudCardEvent;
import app.events.ConcessionsLoadedEvent;
import app.events.MessageHolder;
import app.events.NavigateToConfirmation;
import app.events.OrderEvent;
import app.events.ReferenceCode;
import app.events.TimeSpan;
import app.prefs.AppPreferences;

public class ConcessionsPresenter extends BaseResponseAdapter {

    /**
     * Set by loadConcessions just before launching, and cleared by the Concessions reply or by a
     * failure, so a failure code is routed to MessageHolder only while a catalogue load is
     * outstanding.
     */
    private boolean concessionsPending = false;
    /**
     * Same role as concessionsPending for the add request; while it is true, failures are reported
     * as a TimeSpan carrying the failure code.
     */
    private boolean addPending = false;
    /**
     * Written by every request method except the card check, so its value reflects the last
     * catalogue load or submission that was started.
     */
    private boolean fromUpsell = false;

    /**
     * Null until the first Concessions reply; each later reply replaces it.
     */
    private ArrayList<ConcessionTabs> concessionTabs;

    @Override
    public void onResponse(Parcelable response) {
        super.onResponse(response);
        if (response instanceof Concessions) {

            concessionsPending = false;
            Concessions concessions = (Concessions) response;
            // The tabs are stored even when the response code is not "0", so getConcessionTabs
            // returns them on both outcomes.
            concessionTabs = concessions.getConcessionTabs();
            // Only the code "0" counts as loaded; any other code string is forwarded unchanged
            // inside a MessageHolder.
            if (concessions.getResponseCode().equalsIgnoreCase("0")) {
                getEventBus().post(new ConcessionsLoadedEvent());
            } else {
                getEventBus().post(new MessageHolder(concessions.getResponseCode()));
            }
        }

        if (response instanceof GenericAddResponse) {
            GenericAddResponse addResponse = (GenericAddResponse) response;
            addPending = false;
            // A result of 0 is success. On both success paths the OrderEvent is posted before the
            // navigation event, so listeners have the order before they move on. A plain submit
            // marks the application unauthenticated and posts NavigateToConfirmation; an upsell
            // submit marks it authenticated and posts ReferenceCode. Any nonzero result is posted
            // as a TimeSpan and also clears the authenticated flag.
            if (addResponse.getResult() == 0) {
                if (!fromUpsell) {
                    BaseApplication.getInstance().setAuthenticated(false);
                    getEventBus().post(new OrderEvent(addResponse.getOrder()));
                    getEventBus().post(new NavigateToConfirmation(ConcessionsPresenter.class.getSimpleName()));
                } else {
                    BaseApplication.getInstance().setAuthenticated(true);
                    getEventBus().post(new OrderEvent(addResponse.getOrder()));
                    getEventBus().post(new ReferenceCode(ConcessionsPresenter.class.getSimpleName()));

                }

            } else {
                BaseApplication.getInstance().setAuthenticated(false);
                getEventBus().post(new TimeSpan(addResponse.getResult()));
            }
        }

        if(response instanceof ValidateCencosudCardResponse) {
            ValidateCencosudCardResponse validateCencosudCardResponse = (ValidateCencosudCardResponse) response;
            // The validity is logged at error level on every reply, whether the card was accepted
            // or rejected.
            Log.e(this.getClass().getName(), "onResponse() / ValidateCencosudCardResponse -> " + validateCencosudCardResponse.isValid());
            boolean isValid = validateCencosudCardResponse.isValid();
            if(isValid) {
                getEventBus().post(new SaveCencosudCardEvent());
            } else {
                getEventBus().post(new RemoveCencosudCardEvent());
            }
        }
    }

    public ArrayList<ConcessionTabs> getConcessionTabs() {
        return concessionTabs;
    }


    /**
     * Sums selected quantities rather than counting distinct items, across every tab, group and
     * item. For example, items selected 2 and 1 times give 3. Items with a quantity of 0 or less
     * add nothing.
     */
    public int countSelected(ArrayList<ExpandableConcessionTabs> concessionTabsList){
        //count total selected items
        int count = 0;
        for (ExpandableConcessionTabs tabs : concessionTabsList) {
            for (ExpandableConcessionItem item : tabs.getItems()) {
                for (ConcessionItems concessionItems : item.getItems()) {
                    if (concessionItems.getSelectedQuantity() > 0) {
                        count += concessionItems.getSelectedQuantity();
                    }
                }
            }
        }
        return count;
    }

    /**
     * Builds one expandable tab per stored tab, with a single group holding all of that tab's
     * items, and keeps the tab's name and id. Requires concessionTabs to have been set by a
     * Concessions reply; with a null list the loop throws NullPointerException.
     */
    public ArrayList<ExpandableConcessionTabs> toExpandableTabs()
    {
        ArrayList<ExpandableConcessionTabs> expandableConcessionTabs = new ArrayList<>();
        for (ConcessionTabs tabs : concessionTabs) {
            for (ConcessionItems concessionItems : tabs.getConcessionItems()) {
                // Each item is stamped with its tab's name, so it still carries its category after
                // being placed inside the group.
                concessionItems.setCategoryName(tabs.getName());
            }

            ArrayList<ExpandableConcessionItem> items = new ArrayList<>();
            //Initialization ensures that all items will be in one category now.
            ExpandableConcessionItem initialItems = new ExpandableConcessionItem();
            initialItems.setItems(tabs.getConcessionItems());
            items.add(initialItems);

            expandableConcessionTabs.add(new ExpandableConcessionTabs(tabs.getName(), items, tabs.getId()));
        }
        return expandableConcessionTabs;
    }

    public void loadConcessions (String cinemaId, String sessionId) {
        ConcessionsArgs concessionsArgs = new ConcessionsArgs();
        concessionsArgs.setCinemaId(cinemaId);
        concessionsArgs.setUserSessionId(sessionId);
        concessionsArgs.setPrime(false);
        // Flags are set before launch so that a failure arriving at any point afterwards is routed
        // as a catalogue-load failure.
        concessionsPending = true;
        fromUpsell = false;
        RequestsLauncher.buildGET(GETConcessionsBinder.class, concessionsArgs, this).launch();
    }


    /**
     * Sends one entry per item whose selected quantity is above 0, in tab, group and item order.
     * For example, a tab holding items selected 0, 2 and 1 times yields two entries, with
     * quantities 2 and 1.
     */
    public void submitConcessions(String cinemaId, String sessionId, ArrayList<ExpandableConcessionTabs> items) {
        AddConcessionsArgs args = new AddConcessionsArgs();
        args.setCinemaId(cinemaId);
        args.setUserSessionId(sessionId);
        ArrayList<ShortConcessionsArgs> cArray = new ArrayList<>();

        for (ExpandableConcessionTabs it : items) {
            for (ExpandableConcessionItem item : it.getItems()) {
                for (ConcessionItems concessionItems : item.getItems()) {
                    //check if it needs to be added
                    if (concessionItems.getSelectedQuantity() > 0) {
                        ShortConcessionsArgs shortConcessionsArgs = new ShortConcessionsArgs();
                        shortConcessionsArgs.setHeadOfficeItemCode(concessionItems.getHeadOfficeItemCode());
                        shortConcessionsArgs.setQuantity(concessionItems.getSelectedQuantity());
                        // The recognition id is sent as its decimal string form.
                        shortConcessionsArgs.setRecognitionId(String.valueOf(concessionItems.getRecognitionId()));
                        shortConcessionsArgs.setRecognitionSequenceNumber(concessionItems.getRecognitionSequenceNumber());
                        cArray.add(shortConcessionsArgs);
                    }
                }
            }
        }
        args.setConcessions(cArray);
        addPending = true;
        fromUpsell = false;

        // The first-request flag is read from preferences before launch and cleared after it, so
        // the next submission sends false.
        if (AppPreferences.isFirstRunConcession()) {
            args.setFirstRequest(true);
        } else {
            args.setFirstRequest(false);
        }

        RequestsLauncher
                .buildPOST(POSTAddConcessionsBinder.class, args, this)
                .launch();

        // The flag is cleared right after launching and does not wait for the reply, so it stays
        // false even if the add fails.
        AppPreferences.saveFirstRunConcession(false);
    }

    /**
     * Builds the same entries as submitConcessions, appends the upsell items after them and sets
     * fromUpsell, so success leads to ReferenceCode rather than NavigateToConfirmation.
     */
    public void submitConcessionsWithUpsell(String cinemaId, String sessionId, ArrayList<ConcessionItemsUpsell> upsellItems, ArrayList<ExpandableConcessionTabs> items) {
        AddConcessionsArgs args = new AddConcessionsArgs();
        args.setCinemaId(cinemaId);
        args.setUserSessionId(sessionId);
        ArrayList<ShortConcessionsArgs> cArray = new ArrayList<>();
        for (ExpandableConcessionTabs it : items) {
            for (ExpandableConcessionItem item : it.getItems()) {
                for (ConcessionItems concessionItems : item.getItems()) {
                    //check if it needs to be added
                    if (concessionItems.getSelectedQuantity() > 0) {
                        ShortConcessionsArgs shortConcessionsArgs = new ShortConcessionsArgs();
                        shortConcessionsArgs.setHeadOfficeItemCode(concessionItems.getHeadOfficeItemCode());
                        shortConcessionsArgs.setQuantity(concessionItems.getSelectedQuantity());
                        shortConcessionsArgs.setRecognitionId(String.valueOf(concessionItems.getRecognitionId()));
                        shortConcessionsArgs.setRecognitionSequenceNumber(concessionItems.getRecognitionSequenceNumber());
                        cArray.add(shortConcessionsArgs);
                    }
                }
            }
        }

        // Upsell items go through the same filter, quantity above 0, and are appended after all
        // the tab items.
        for (ConcessionItemsUpsell it : upsellItems) {
            if(it.getSelectedQuantity() > 0) {
                ShortConcessionsArgs shortConcessionsArgs = new ShortConcessionsArgs();
                shortConcessionsArgs.setHeadOfficeItemCode(it.getHeadOfficeItemCode());
                shortConcessionsArgs.setQuantity(it.getSelectedQuantity());
                shortConcessionsArgs.setRecognitionId(String.valueOf(it.getRecognitionId()));
                shortConcessionsArgs.setRecognitionSequenceNumber(it.getRecognitionSequenceNumber());
                cArray.add(shortConcessionsArgs);
            }
        }

        args.setConcessions(cArray);
        addPending = true;
        fromUpsell = true;

        if (AppPreferences.isFirstRunConcession()) {
            args.setFirstRequest(true);
        } else {
            args.setFirstRequest(false);
        }

        RequestsLauncher
                .buildPOST(POSTAddConcessionsBinder.class, args, this)
                .launch();

        AppPreferences.saveFirstRunConcession(false);
    }

    /**
     * Sets no pending flag, so a failed card check posts no event from the onFailure overrides;
     * only a reply produces a save or remove event.
     */
    public void validateCencosudCard(String cencosudCardNumber) {
        ValidateCencosudCardArgs args = new ValidateCencosudCardArgs();
        args.setCardNumber(cencosudCardNumber);
        RequestsLauncher
                .buildPOST(
                        POSTValidateCencosudCardBinder.class,
                        args,
                        this)
                .launch();
    }

    /**
     * The two flags are checked one after the other, so if both requests are outstanding, one
     * failure posts both a MessageHolder and a TimeSpan and clears both flags.
     */
    @Override
    public void onFailure(int code, MiddleWareError error) {
        super.onFailure(code, error);
        if (concessionsPending) {
            concessionsPending = false;
            getEventBus().post(new MessageHolder(String.valueOf(code)));
        }
        if (addPending) {
            addPending = false;
            getEventBus().post(new TimeSpan(code));
        }
    }

    /**
     * Same routing as the MiddleWareError variant, for failures reported as a Throwable.
     */
    @Override
    public void onFailure(int code, Throwable error) {
        super.onFailure(code, error);
        if (concessionsPending) {
            concessionsPending = false;
            getEventBus().post(new MessageHolder(String.valueOf(code)));
        }
        if (addPending) {
            addPending = false;
            getEventBus().post(new TimeSpan(code));
        }
    }

}
