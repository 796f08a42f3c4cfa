/*
 * Loads bootstrap data and picks out the home-page ads whose section equals "promociones",
 * ignoring case. requestBootStrap starts the GET request. onResponse keeps the data and the
 * filtered list and posts PromotionEvent(0), while a null reply or a middleware failure posts
 * PromotionEvent(1).
 */
package app.checkout;

import android.os.Parcelable;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETBootStrapDataBinder;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.models.bootstrap.HomePageAd;

import java.util.ArrayList;

import app.base.BootstrapResponseAdapter;
import app.events.PromotionEvent;

public class BootStrapLoader extends BootstrapResponseAdapter {

    private BootStrapData bootStrapData;
    private ArrayList<HomePageAd> promoAds;

    @Override
    public void onResponse(Parcelable responseObject) {
        super.onResponse(responseObject);

        // A null reply posts the code-1 event and then returns at the type check below, so
        // promoAds keeps its earlier value.
        if (responseObject == null) getEventBus().post(new PromotionEvent(1));

        if (!(responseObject instanceof BootStrapData)) {
            return;
        }

        bootStrapData = (BootStrapData) responseObject;
        // The list is rebuilt on each reply, so it is empty rather than null when the data has no
        // ads.
        promoAds = new ArrayList<>();
        if (bootStrapData.getHomePageAds() != null) {
            for (HomePageAd ad : bootStrapData.getHomePageAds()) {
                if (ad.getSection().equalsIgnoreCase("promociones")) {
                    promoAds.add(ad);
                }
            }
        }
        getEventBus().post(new PromotionEvent(0));

    }

    public ArrayList<HomePageAd> getPromoAds() {
        return promoAds;
    }

    public void requestBootStrap() {
        RequestsLauncher.buildGET(GETBootStrapDataBinder.class, this).launch();
    }

    @Override
    public void onFailure(int statusCode, MiddleWareError result) {
        getEventBus().post(new PromotionEvent(1));
    }
}
