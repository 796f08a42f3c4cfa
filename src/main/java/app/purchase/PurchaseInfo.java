package app.purchase;

import com.torvelor.network.models.consessions.ConcessionItemsUpsell;

import java.util.ArrayList;

/**
 * What the confirmation screen of a guest purchase shows and the backend does not return later:
 * kept on the device by AppPreferences, under the booking id.
 */
public class PurchaseInfo {

    private String key;
    private String formats;
    private boolean primeBenefit;
    private String seatsDisabled;
    private String seats;
    private ArrayList<ConcessionItemsUpsell> upsellItems;

    public PurchaseInfo(String key, String formats, boolean primeBenefit, String seatsDisabled, String seats,
                        ArrayList<ConcessionItemsUpsell> upsellItems) {
        this.key = key;
        this.formats = formats;
        this.primeBenefit = primeBenefit;
        this.seatsDisabled = seatsDisabled;
        this.seats = seats;
        this.upsellItems = upsellItems;
    }

    public String getKey() {
        return key;
    }

    public String getFormats() {
        return formats;
    }

    public boolean hasPrimeBenefit() {
        return primeBenefit;
    }

    public String getSeatsDisabled() {
        return seatsDisabled;
    }

    public String getSeats() {
        return seats;
    }

    public ArrayList<ConcessionItemsUpsell> getUpsellItems() {
        return upsellItems;
    }
}
