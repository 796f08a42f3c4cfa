/*
 * Loads the concessions catalogue, turns the chosen quantities into add-to-order requests, and
 * checks a loyalty card number, reporting every result as an event-bus event. fetchConcessions,
 * the add methods and validateCencosudCard launch network requests with this object as the
 * callback, and onResponse sorts the replies by type. The tabs field is filled by the catalogue
 * reply and then read by buildExpandableTabs. The upsell flag is set by whichever add method ran
 * last and decides which events the add reply posts. A stored first-run preference is read and
 * then cleared on every add call, so only the first call sends a first request.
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
import app.events.ConcessionsLoadedEvent;
import app.events.RemoveCencosudCardEvent;
import app.events.MessageHolder;
import app.events.OrderEvent;
import app.events.ReferenceCode;
import app.events.TimeSpan;
import app.events.Title;
import app.events.SaveCencosudCardEvent;
import app.prefs.AppPreferences;

public class ConcessionsRequest extends BaseResponseAdapter {
    /**
     * Stays null until a Concessions reply arrives, and buildExpandableTabs returns an empty list
     * until then.
     */
    private ArrayList<ConcessionTabs> tabs;
    /**
     * Only one flag is shared by both add methods, so if two add calls overlap, the later call
     * decides how the earlier reply is handled.
     */
    private boolean upsell = false;
    private boolean loading = false;

    @Override
    public void onResponse(Parcelable object) {
        // The base adapter handles the reply before the type checks below run, and more than one
        // check could match the same object.
        super.onResponse(object);

        if (object instanceof Concessions){
            Concessions concessions = (Concessions) object;

            // Tabs are replaced before the response code is checked, so an error reply also
            // overwrites the catalogue loaded earlier.
            tabs = concessions.getConcessionTabs();
            // Only the code "0" counts as success; any other code is passed on as the
            // MessageHolder text.
            if (concessions.getResponseCode().equalsIgnoreCase("0")) {
                getEventBus().post(new ConcessionsLoadedEvent());
            } else {
                getEventBus().post(new MessageHolder(concessions.getResponseCode()));
            }
        }

        if (object instanceof GenericAddResponse){
            GenericAddResponse response = (GenericAddResponse) object;

            // A result of 0 means the items were added. Any other result is passed on as a
            // TimeSpan and clears the authenticated flag.
            if (response.getResult() == 0){
                // Both paths post the order first. The plain path then posts Title and clears
                // authentication, while the upsell path sets authentication and posts
                // ReferenceCode.
                if (!upsell) {
                    BaseApplication.getInstance().setAuthenticated(false);
                    getEventBus().post(new OrderEvent(response.getOrder()));
                    getEventBus().post(new Title(ConcessionsRequest.class.getSimpleName()));
                } else {
                    BaseApplication.getInstance().setAuthenticated(true);
                    getEventBus().post(new OrderEvent(response.getOrder()));
                    getEventBus().post(new ReferenceCode(ConcessionsRequest.class.getSimpleName()));
                }
            } else {
                BaseApplication.getInstance().setAuthenticated(false);
                getEventBus().post(new TimeSpan(response.getResult()));
            }
        }

        if (object instanceof ValidateCencosudCardResponse){
            ValidateCencosudCardResponse response = (ValidateCencosudCardResponse) object;
            Log.e(getClass().getName(), "onResponse() / ValidateCencosudCardResponse -> "
                    + response.isValid());

            // The validity flag alone picks the event: true gives SaveCencosudCardEvent and false
            // gives RemoveCencosudCardEvent.
            getEventBus().post(response.isValid() ? new SaveCencosudCardEvent() : new RemoveCencosudCardEvent());
        }
    }

    public ArrayList<ConcessionTabs> getTabs(){
        return tabs;
    }

    /**
     * Adds up every positive selected quantity across tabs, holders and items. For example, items
     * with quantities 2, 0 and 3 give 5. Zero and negative quantities add nothing.
     */
    public int getSelectedCount(ArrayList<ExpandableConcessionTabs> selectedITems){
        int count = 0;
        for (ExpandableConcessionTabs concession: selectedITems){
            for (ExpandableConcessionItem item: concession.getItems()){
                for (ConcessionItems concessionItems: item.getItems()){
                    if (concessionItems.getSelectedQuantity() > 0){
                        count +=concessionItems.getSelectedQuantity();
                    }
                }

            }
        }

        return count;
    }

    /**
     * Each tab becomes a group holding exactly one ExpandableConcessionItem that wraps all of that
     * tab's items, and tab order and id are kept.
     */
    public ArrayList<ExpandableConcessionTabs> buildExpandableTabs(){
        ArrayList<ExpandableConcessionTabs> expandableTabs = new ArrayList<>();

        if (tabs != null) {
            for (ConcessionTabs currentTab: tabs) {
                // The category name is written onto the item objects that the stored tabs share,
                // so the stored items are changed as well as the returned ones.
                for (ConcessionItems concessionItems: currentTab.getConcessionItems()) {
                    concessionItems.setCategoryName(currentTab.getName());
                }

                ArrayList<ExpandableConcessionItem> expandableItems = new ArrayList<>();
                ExpandableConcessionItem item = new ExpandableConcessionItem();
                item.setItems(currentTab.getConcessionItems());
                expandableItems.add(item);
                expandableTabs.add(new ExpandableConcessionTabs(currentTab.getName(), expandableItems,
                        currentTab.getId()));
            }
        }

        return expandableTabs;
    }

    /**
     * The reply comes back to onResponse as Concessions.
     */
    public void fetchConcessions(String cinemaId, String userSessionId, boolean isPrime){
        ConcessionsArgs args = new ConcessionsArgs();
        args.setCinemaId(cinemaId);
        args.setUserSessionId(userSessionId);
        args.setPrime(isPrime);

        loading = true;
        // The loading flag is set before launch and is not cleared anywhere in this class.
        RequestsLauncher.buildGET(GETConcessionsBinder.class, args, this).launch();
    }

    public void addConcessions(String cinemaId, String userSessionId,
                               ArrayList<ExpandableConcessionTabs> selectedITems){
        AddConcessionsArgs args = new AddConcessionsArgs();
        args.setCinemaId(cinemaId);
        args.setUserSessionId(userSessionId);

        // Only items with a quantity above zero become request lines. The numeric recognition id
        // is sent as a string.
        ArrayList<ShortConcessionsArgs> shortConcessions = new ArrayList<>();
        for (ExpandableConcessionTabs concession: selectedITems){
            for (ExpandableConcessionItem itemHolder: concession.getItems()){
                for (ConcessionItems item: itemHolder.getItems()){
                    if (item.getSelectedQuantity() > 0){
                        ShortConcessionsArgs shortItem = new ShortConcessionsArgs();
                        shortItem.setHeadOfficeItemCode(item.getHeadOfficeItemCode());
                        shortItem.setQuantity(item.getSelectedQuantity());
                        shortItem.setRecognitionId(String.valueOf(item.getRecognitionId()));
                        shortItem.setRecognitionSequenceNumber(item.getRecognitionSequenceNumber());

                        shortConcessions.add(shortItem);
                    }
                }


            }
        }

        args.setConcessions(shortConcessions);

        // Set before launch so that the reply takes the plain, non-upsell path in onResponse.
        upsell = false;
        if (AppPreferences.isFirstRunConcessionMain()) {
            args.setFirstRequest(true);
        } else {
            args.setFirstRequest(false);
        }

        // There are three cases. On the first run with no selected lines, Title is posted and no
        // request is sent. On the first run with lines, or on a later call with a non-empty tab
        // list, the POST is sent. For example, a later call with two tabs and no quantities still
        // posts an empty line list. Otherwise only Title is posted.
        if (shortConcessions.size() <= 0 && AppPreferences.isFirstRunConcessionMain()) {
            getEventBus().post(new Title(ConcessionsRequest.class.getSimpleName()));
        } else if (AppPreferences.isFirstRunConcessionMain() || selectedITems.size() > 0){
            RequestsLauncher.buildPOST(POSTAddConcessionsBinder.class, args, this).launch();
        } else {
            getEventBus().post(new Title(ConcessionsRequest.class.getSimpleName()));
        }

        // Runs on every branch, so the first-run preference is false from the second call onward,
        // whether a request was sent or not.
        AppPreferences.saveFirstRunConcessionMain(false);
    }

    /**
     * Sends both tab selections and upsell selections in a single request. The reply is then
     * handled on the upsell path.
     */
    public void addConcessionsWithUpsell(String cinemaId, String userSessionId,
                                         ArrayList<ConcessionItemsUpsell> selectedItemsUpsell,
                                         ArrayList<ExpandableConcessionTabs> selectedITems){
        AddConcessionsArgs args = new AddConcessionsArgs();
        args.setCinemaId(cinemaId);
        args.setUserSessionId(userSessionId);

        ArrayList<ShortConcessionsArgs> shortConcessions = new ArrayList<>();
        for (ExpandableConcessionTabs concession: selectedITems){
            for (ExpandableConcessionItem itemHolder: concession.getItems()){
                for (ConcessionItems item: itemHolder.getItems()){
                    if (item.getSelectedQuantity() > 0){
                        ShortConcessionsArgs shortItem = new ShortConcessionsArgs();
                        shortItem.setHeadOfficeItemCode(item.getHeadOfficeItemCode());
                        shortItem.setQuantity(item.getSelectedQuantity());
                        shortItem.setRecognitionId(String.valueOf(item.getRecognitionId()));
                        shortItem.setRecognitionSequenceNumber(item.getRecognitionSequenceNumber());

                        shortConcessions.add(shortItem);
                    }
                }


            }
        }

        // Upsell lines are added after the tab lines and are filtered in the same way, keeping
        // quantities above zero.
        for (ConcessionItemsUpsell itemsUpsell: selectedItemsUpsell){
            if (itemsUpsell.getSelectedQuantity() > 0){
                ShortConcessionsArgs shortItem = new ShortConcessionsArgs();
                shortItem.setHeadOfficeItemCode(itemsUpsell.getHeadOfficeItemCode());
                shortItem.setQuantity(itemsUpsell.getSelectedQuantity());
                shortItem.setRecognitionId(String.valueOf(itemsUpsell.getRecognitionId()));
                shortItem.setRecognitionSequenceNumber(itemsUpsell.getRecognitionSequenceNumber());

                shortConcessions.add(shortItem);
            }
        }

        args.setConcessions(shortConcessions);

        // Tells onResponse to set authentication and post ReferenceCode on success.
        upsell = true;
        if (AppPreferences.isFirstRunConcessionMain()) {
            args.setFirstRequest(true);
        } else {
            args.setFirstRequest(false);
        }

        // The later-call test checks only the tab list, not the upsell lines. With no tabs after
        // the first run, the upsell selections alone cause no request.
        if (shortConcessions.size() <= 0 && AppPreferences.isFirstRunConcessionMain()) {
            getEventBus().post(new Title(ConcessionsRequest.class.getSimpleName()));
        } else if (AppPreferences.isFirstRunConcessionMain() || selectedITems.size() > 0){
            RequestsLauncher.buildPOST(POSTAddConcessionsBinder.class, args, this).launch();
        } else {
            getEventBus().post(new Title(ConcessionsRequest.class.getSimpleName()));
        }

        AppPreferences.saveFirstRunConcessionMain(false);
    }

    /**
     * The card number is passed as given; the answer arrives as SaveCencosudCardEvent or
     * RemoveCencosudCardEvent.
     */
    public void validateCencosudCard(String cencosudCardNumber) {
        ValidateCencosudCardArgs validateCencosudCardArgs = new ValidateCencosudCardArgs();
        validateCencosudCardArgs.setCardNumber(cencosudCardNumber);

        // The reply arrives in onResponse as ValidateCencosudCardResponse.
        RequestsLauncher.buildPOST(POSTValidateCencosudCardBinder.class, validateCencosudCardArgs,
                this).launch();
    }

    /**
     * Only passes to the base adapter, so this class posts no event when a catalogue, add or card
     * request fails.
     */
    @Override
    public void onFailure(int tag, MiddleWareError error) {
        super.onFailure(tag, error);
    }

    @Override
    public void onFailure(int tag, Throwable throwable) {
        super.onFailure(tag, throwable);
    }
}
