/*
 * Loads three levels of location lists (departments, then provinces, then districts) from the
 * network, stores them as states, cities and suburbs, and announces each arrival on the event bus.
 * A single shared callback decides where a response goes from two flags set just before each
 * request. One LocationsRequest carries the chosen department and province ids between calls. It
 * also turns location names in a profile update into ids and posts the encrypted update, reporting
 * the outcome as an event.
 */
package app.checkout2;

import android.os.Parcelable;

import app.base.BaseResponseAdapter;
import app.events.Quantity;
import app.json.JsonSerializer;
import request.SignedRequest;
import app.util.AesCipher;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.APICallResponseAdapter;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETDepartamentosBinder;
import com.torvelor.network.binders.GETDistritosBinder;
import com.torvelor.network.binders.GETProvinciasBinder;
import com.torvelor.network.binders.POSTUpdateProfileBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.models.myprofile.ProfileDataRequest;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LocationSelector extends BaseResponseAdapter {
    /**
     * All three lists stay null until their request answers, so readers and findUbigeoId must wait
     * for the matching event.
     */
    private List<LocationData> states;

    private List<LocationData> suburbs;

    private List<LocationData> cities;

    /**
     * Shared by the province and district requests: the department id set by loadProvinces is
     * still present when loadDistricts runs, so districts are requested for that department and
     * the given province.
     */
    private LocationsRequest request;

    /**
     * Both false means the next callback response is the department list; the flags are read when
     * a response arrives, so only one location request should be in flight at a time.
     */
    private boolean loadingProvinces = false;
    private boolean loadingDistricts = false;

    public LocationSelector()
    {
        request = new LocationsRequest();
        request.setStrIdDepto("");
        request.setStrIdProvincia("");

        // The callback field initializer has already run before this constructor body, so the
        // listener passed here is non-null.
        RequestsLauncher.buildGET(GETDepartamentosBinder.class, callback).launch();
    }

    public List<LocationData> getStates() {
        return states;
    }

    public List<LocationData> getSuburbs() {
        return suburbs;
    }

    public List<LocationData> getCities() {
        return cities;
    }

    public void loadDistricts(String ubigeoIdIn)
    {
        request.setStrIdProvincia(ubigeoIdIn);

        loadingProvinces = false;
        loadingDistricts = true;

        RequestsLauncher.buildGET(GETDistritosBinder.class, request, callback).launch();
    }

    public void loadProvinces(String ubigeoIdIn)
    {
        request.setStrIdDepto(ubigeoIdIn);
        // Clears any province chosen earlier so the shared request carries no id from another
        // department.
        request.setStrIdProvincia("");

        loadingProvinces = true;
        loadingDistricts = false;

        RequestsLauncher.buildGET(GETProvinciasBinder.class, request, callback).launch();
    }


    /**
     * Matches case-insensitively and keeps scanning, so with duplicate names the last match wins;
     * with no match it returns "0". The list must not be null.
     */
    public String findUbigeoId(String ubigeoNameIn, List<LocationData> listIn)
    {
        String result = "0";

        for(LocationData locationData: listIn)
            if(locationData.getNombreUbigeo().equalsIgnoreCase(ubigeoNameIn))
                result = locationData.getIdUbigeo();

        return result;
    }

    /**
     * Rewrites the map in place through Map.Entry.setValue: values under Suburb, State or City
     * keys (any case) must be Strings and become ids looked up in suburbs, states or cities, while
     * other keys stay untouched. A State name absent from states becomes "0". The changed request
     * is then submitted.
     */
    public void fillLocationIds(ProfileDataRequest requestIn)
    {
        for ( Map.Entry<String, Object> entry : requestIn.getHashData().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            String dataName = "";
            List<LocationData> listToSearh= null;
            if(key.equalsIgnoreCase("Suburb"))
            {
                dataName = (String) value;
                listToSearh = suburbs;
            }
            else if(key.equalsIgnoreCase("State"))
            {
                dataName = (String) value;
                listToSearh = states;
            }
            else if(key.equalsIgnoreCase("City"))
            {
                dataName = (String) value;
                listToSearh = cities;
            }
            else
            {
                continue;
            }

            String id = findUbigeoId(dataName, listToSearh);
            entry.setValue(id);
        }

        submitProfile(requestIn);
    }

    /**
     * Signs the request, serializes it to JSON, encrypts the JSON and POSTs it with this object as
     * listener, so the answer arrives in onResponse or onFailure below. An empty JSON string sends
     * nothing, and a crypto or encoding exception is only logged and recorded, so in both cases no
     * event is posted.
     */
    private void submitProfile(ProfileDataRequest requestIn)
    {
        SignedRequest signedRequest;
        try {
            signedRequest = BaseApplication.getInstance().buildRequestParams(requestIn);
            String json = new JsonSerializer().toJson(signedRequest);

            if (json.length() > 0)
            {
                String encryptedJson = AesCipher.getInstance().encrypt(json);
                EncInfoArgsSecure body = new EncInfoArgsSecure(encryptedJson);
                RequestsLauncher.buildPOST(POSTUpdateProfileBinder.class, body,
                                this)
                        .launch();
            }

        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException |
                BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException |
                InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onResponse(Parcelable response) {
        super.onResponse(response);

        Quantity error = null;

        // A null response posts 1, the same code as a non-zero result or a failure; responses of
        // other types post nothing.
        if(response == null)
        {
            getEventBus().post(new Quantity(1));
        }
        else if(response instanceof ProfileUpdateResponse){
            int result = ((ProfileUpdateResponse) response).getResult();
            if(result == 0)
                error = new Quantity(0);
            else error = new Quantity(1);

            getEventBus().post(error);
        }
    }

    @Override
    public void onFailure(int errorCode, MiddleWareError errorMsg) {
        super.onFailure(errorCode, errorMsg);
        getEventBus().post(new Quantity(1));
    }

    private APICallResponseAdapter<ArrayList<LocationData>> callback = new APICallResponseAdapter<ArrayList<LocationData>>()
    {
        @Override
        public void onResponse(ArrayList<LocationData> location)
        {
            super.onResponse(location);

            // Province responses fill cities and district responses fill suburbs; each store posts
            // its own code, 5, 6 or 4.
            if(loadingProvinces)
            {
                cities = location;
                getEventBus().post(new Quantity(5));
            }
            else if(loadingDistricts)
            {
                suburbs = location;
                getEventBus().post(new Quantity(6));
            }
            else {
                states = location;
                getEventBus().post(new Quantity(4));
            }
        }

        @Override
        public void onFailure(int errorCode, MiddleWareError errorMsg) {
            super.onFailure(errorCode, errorMsg);
        }
    };
}
