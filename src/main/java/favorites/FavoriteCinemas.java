package favorites;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.CurrentUser;

import java.util.ArrayList;

import app.events.FavoriteDetailEvent;
import app.prefs.AppPreferences;
import app.utils.BusProvider;
import events.FavoriteEvent;

/**
 * The signed-in member's favourite cinemas, by loyalty code. A change is posted on the bus with
 * the member's new preferred-cinema list; the presenter that receives it updates the stored list
 * and the member's profile on the server.
 */
public class FavoriteCinemas {

    /**
     * True for a cinema in the stored favourites of a signed-in member, as
     * MoviesCinemaObject.isPreferredComplex tells.
     */
    public static boolean isFavorite(String loyaltyCode) {
        return BaseApplication.getInstance().getCurrentUser() != null
                && AppPreferences.getFavoriteList().contains(loyaltyCode);
    }

    /**
     * Turns the cinema into a favourite or back, and returns whether it is one now. With add, a
     * cinema already favourite stays so and nothing is posted. The change goes out as a
     * FavoriteEvent.
     */
    public static boolean toggle(String loyaltyCode, boolean add) {
        return change(loyaltyCode, add, false);
    }

    /**
     * As toggle; from the cinema detail screen the change goes out as a FavoriteDetailEvent.
     */
    static boolean change(String loyaltyCode, boolean add, boolean fromDetail) {
        boolean favorite = isFavorite(loyaltyCode);
        if (add && favorite) return true;
        ArrayList<String> complexList = new ArrayList<>();
        CurrentUser user = BaseApplication.getInstance().getCurrentUser();
        if (user != null && user.getPreferredComplexList() != null) {
            complexList.addAll(user.getPreferredComplexList());
        }
        complexList.remove(loyaltyCode);
        if (!favorite) complexList.add(loyaltyCode);
        BusProvider.getInstance().post(fromDetail
                ? new FavoriteDetailEvent(loyaltyCode, !favorite, complexList)
                : new FavoriteEvent(loyaltyCode, !favorite, complexList));
        return !favorite;
    }
}
