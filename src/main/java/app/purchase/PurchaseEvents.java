package app.purchase;

import com.torvelor.network.models.consessions.ConcessionItemsUpsell;

import java.util.ArrayList;

import app.prefs.AppPreferences;

/**
 * Records a completed purchase on the device, for the purchase-detail screen of a guest.
 */
public class PurchaseEvents {

    /**
     * Stores the details under the booking id; a later purchase with the same id replaces them.
     */
    public static void logPurchase(String bookingId, String formats, boolean primeBenefit, String seatsDisabled,
                                   String seats, ArrayList<ConcessionItemsUpsell> upsellItems) {
        AppPreferences.savePurchaseInfo(new PurchaseInfo(bookingId, formats, primeBenefit, seatsDisabled, seats, upsellItems));
    }
}
