/*
 * Drives a profile validation screen. It starts from the member's saved location, lets the user
 * pick it again through department, province and district lookups, and then posts the final
 * details. The constructor copies the saved ids, and location replies hand them to the view as
 * preselections until the first district reply sets loaded. A shared listener reads mode, set by
 * each load method, to route replies to the right list and event. submitValidation passes this
 * object as the listener, so onResponse and the two onFailure methods turn the outcome into
 * ProfileUpdated or ProfileUpdateFailed.
 */
package app.checkout2;

import android.os.Parcelable;

import com.torvelor.network.APICallResponseListener;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETDepartamentosBinder;
import com.torvelor.network.binders.GETDistritosBinder;
import com.torvelor.network.binders.GETProvinciasBinder;
import com.torvelor.network.binders.POSTValidationUpdateBinder;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.ValidationUpdateArgs;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;
import com.torvelor.network.models.responses.LoyaltyMemberResponse;

import java.util.ArrayList;

import app.base.BaseResponseAdapter;
import app.events.LocationResults;
import app.events.LocationSearch;
import app.events.LocationSelection;
import app.events.ProfileUpdateFailed;
import app.events.ProfileUpdated;

public class LocationValidationModel extends BaseResponseAdapter {

    private LoyaltyMemberResponse member;

    private String userSessionId;

    private String state, city, suburb;

    /**
     * Set to 0, 1 or 2 by the departments, provinces or districts load and read when the reply
     * arrives.
     */
    private int mode;
    // Once set, the member's saved location is no longer preselected
    private boolean loaded = false;
    private APICallResponseListener<ArrayList<LocationData>> locationListener;

    /**
     * When it equals 2, submitValidation also sends the document fields.
     */
    int type;
    private ArrayList<LocationData> departments = new ArrayList<>();
    private ArrayList<LocationData> provinces = new ArrayList<>();
    private ArrayList<LocationData> districts = new ArrayList<>();
    /**
     * Built again on each submit, so an earlier call leaves nothing behind.
     */
    private ValidationUpdateArgs validationArgs;

    public LocationValidationModel(int type, String userSessionId, LoyaltyMemberResponse member){
        this.type = type;
        this.userSessionId = userSessionId;
        this.member = member;
        // member must not be null, and these saved ids seed the preselection.
        state = member.getState();
        city = member.getCity();
        suburb = member.getSuburb();
        createListener();
    }
    public void createListener(){
        locationListener = new APICallResponseListener<ArrayList<LocationData>>() {
            @Override
            public void onResponse(ArrayList<LocationData> response) {
                if (response != null && !response.isEmpty()) {
                    switch (mode) {
                        case 0:
                            departments = response;
                            getBus().post(new LocationResults(
                                    response, loaded ? "" : state));
                            break;
                        case 1:
                            provinces = response;
                            getBus().post(new LocationSelection(
                                    response, loaded ? "" : city));
                            break;
                        case 2:
                            districts = response;
                            getBus().post(new LocationSearch(
                                    response, loaded ? "" : suburb));
                            // Only a district reply ends preselection, so a chain that stops
                            // earlier keeps preselecting on later replies.
                            loaded = true;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, MiddleWareError error) {
            }

            @Override
            public void onFailure(int errorCode, Throwable t) {
            }
        };
    }
    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);
        if (object instanceof ProfileUpdateResponse) {
            int result = ((ProfileUpdateResponse) object).getResult();
            // Only result 0 counts as success; any other code posts the same failure event.
            if (result == 0) {
                getBus().post(new ProfileUpdated());
            } else {
                getBus().post(new ProfileUpdateFailed());
            }
        }
    }
    public LoyaltyMemberResponse getMember(){
        return member;
    }

    @Override
    public void onFailure(int errorCode, MiddleWareError error) {
        super.onFailure(errorCode, error);
        getBus().post(new ProfileUpdateFailed());
    }
    @Override
    public void onFailure(int errorCode, Throwable t) {
        super.onFailure(errorCode, t);
        getBus().post(new ProfileUpdateFailed());
    }

    public String getState(){
        return state;
    }
    public String getSuburb(){
        return suburb;
    }
    public String getCity(){
        return city;
    }

    public int getType(){
        return type;
    }

    public void loadDepartments(){
        mode = 0;
        RequestsLauncher.buildGET(GETDepartamentosBinder.class, locationListener).launch();
    }
    public void loadDistricts(String paramStr1, String paramStr2){
        mode = 2;
        LocationsRequest locationsRqst = new LocationsRequest();
        locationsRqst.setStrIdDepto(paramStr1);
        locationsRqst.setStrIdProvincia(paramStr2);
        RequestsLauncher.buildGET(GETDistritosBinder.class, locationsRqst, locationListener).launch();
    }
    public void loadProvinces(String paramStr){
        mode = 1;
        LocationsRequest locationsRqst = new LocationsRequest();
        locationsRqst.setStrIdDepto(paramStr);
        RequestsLauncher.buildGET(GETProvinciasBinder.class, locationsRqst, locationListener).launch();
    }

    /**
     * The location arguments are sent, not the fields set by the select methods, so the caller
     * must pass the values it wants saved.
     */
    public void submitValidation(String state, String city, String suburb, String lastName, String dni, String email, String password){
        validationArgs = new ValidationUpdateArgs();
        // Only for type 2 are the lastName argument and dni sent; a lastName of DNI, in any case,
        // is sent as DN.
        if(type == 2){
            validationArgs.setMiddleName(lastName.equalsIgnoreCase("DNI") ? "DN" : lastName);
            validationArgs.setDocumentNumber(dni);
        }
        validationArgs.setState(state);
        validationArgs.setSuburb(suburb);
        validationArgs.setCity(city);
        validationArgs.setEmail(email);
        validationArgs.setPassword(password);
        // Terms are always sent as accepted.
        validationArgs.setAcceptTerms(true);
        validationArgs.setUserSessionId(userSessionId);
        validationArgs.setUrlRedirect("http://portal.example/");
        RequestsLauncher.buildPOST(POSTValidationUpdateBinder.class, validationArgs, this).launch();
    }

    /**
     * pos indexes the list kept by the last matching location reply, and an index outside it
     * throws.
     */
    public void selectState(int pos){
        state = departments.get(pos).getIdUbigeo();
    }
    public void selectSuburb(int pos){
        suburb = districts.get(pos).getIdUbigeo();
    }
    public void selectCity(int pos){
        city = provinces.get(pos).getIdUbigeo();
    }
}
