/*
 * Backs a sign-up form. It fetches a user session id, runs cascading location lookups, keeps the
 * user's picks and submits a new loyalty member as an encrypted request. All location calls share
 * one listener, which reads the mode field set by the load method just before launching. Only one
 * location request should therefore be in flight at a time, or a reply may be filed under the
 * wrong list. Session-id and member-creation replies come back through onResponse on this object,
 * and their failures post MemberCreation(1). Location and mail-suggestion failures are ignored.
 */
package app.checkout2;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.torvelor.network.APICallResponseListener;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETDepartamentosBinder;
import com.torvelor.network.binders.GETDistritosBinder;
import com.torvelor.network.binders.GETMailSuggestionsBinder;
import com.torvelor.network.binders.GETProvinciasBinder;
import com.torvelor.network.binders.GETUserSessionIdBinder;
import com.torvelor.network.binders.POSTCreateMemberBinder;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.CreateMemberArgs;
import com.torvelor.network.models.args.LoyaltyMember;
import com.torvelor.network.models.myprofile.LocationData;
import com.torvelor.network.models.myprofile.LocationsRequest;
import com.torvelor.network.models.responses.CreateMemberResponse;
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

import app.base.BaseResponseAdapter;
import app.events.LocationResults;
import app.events.LocationSearch;
import app.events.LocationSelection;
import app.events.MemberCreation;
import app.events.StringArrayHolder;
import app.util.AesCipher;

public class CreateMemberModel extends BaseResponseAdapter {

    private CinemaFilterData filter;

    /**
     * Shared by all three location loads and created once by the constructor through
     * createListener.
     */
    private APICallResponseListener<ArrayList<LocationData>> locationListener;
    /**
     * Set to 0, 1 or 2 by the load methods and read by the location listener to choose which list
     * to keep and which event to post.
     */
    private int mode;
    /**
     * Picked location ids, which stay empty strings until a select method runs; createMember reads
     * them instead of taking them as parameters.
     */
    private String state, suburb, city, userSessionId;
    /**
     * Start as empty lists, so a select call before any load throws IndexOutOfBoundsException
     * instead of NullPointerException.
     */
    private ArrayList<LocationData> departments = new ArrayList<>(), districts = new ArrayList<>(), provinces = new ArrayList<>();

    public CreateMemberModel(){
        state = "";
        suburb = "";
        city = "";
        createListener();
    }

    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);
        // A null reply counts as a failure and posts code 1.
        if (object == null) {
            getBus().post(new MemberCreation(1));
        } else if (object instanceof UserSessionId) {
            // Stores the id for later getUserSessionId calls; no event is posted.
            userSessionId = ((UserSessionId) object).getUsersessionid();
        } else if (object instanceof CreateMemberResponse) {
            // Code 0 signals success, and the event carries the parsed response.
            MemberCreation memberCreation = new MemberCreation(0);
            memberCreation.setResponse((CreateMemberResponse) object);
            getBus().post(memberCreation);
        }
    }

    public CinemaFilterData getFilter(){
        return filter;
    }
    public String getState(){
        return state;
    }
    public String getCity() {
        return city;
    }
    public String getSuburb() {
        return suburb;
    }
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public void onFailure(int errorCode, MiddleWareError error) {
        super.onFailure(errorCode, error);
        getBus().post(new MemberCreation(1));
    }
    /**
     * Throwable failures post code 1, like middleware errors.
     */
    @Override
    public void onFailure(int errorCode, Throwable t) {
        super.onFailure(errorCode, t);
        getBus().post(new MemberCreation(1));
    }
    public void loadDepartments(){
        // mode must be set before launch, because the shared listener reads it only when the reply
        // arrives.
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
    public void loadMailSuggestions(){
        // Uses its own listener, so mode is untouched. Failures are dropped silently, and the
        // array is posted as received, even if null.
        RequestsLauncher.buildGET(GETMailSuggestionsBinder.class, new APICallResponseListener<String[]>() {
            @Override
            public void onResponse(String[] object) {
                getBus().post(new StringArrayHolder(object));
            }
            @Override
            public void onFailure(int errorCode, MiddleWareError error) {}
            @Override
            public void onFailure(int errorCode, Throwable t) {}
        }).launch();
    }
    public void createMember(String firstName, String lastName, String identDocType,
                             String identDocNr, String dob, String email,
                             String gender, String motherLastName, String password,
                             int prefComplexNr, String userSession, String mobilePhone,
                             boolean sendNewsLetter, boolean acceptTerms) {
        CreateMemberArgs args = new CreateMemberArgs();
        LoyaltyMember member = new LoyaltyMember();
        member.setFirstName(firstName);
        member.setLastName(lastName);
        // Only the type text DNI, matched in any case, becomes DN; other types pass through
        // unchanged.
        member.setDocumentType(identDocType.equalsIgnoreCase("DNI") ? "DN" : identDocType);
        member.setDocumentNumber(identDocNr);
        member.setDateOfBirth(dob);
        member.setEmail(email);
        member.setGender(gender);
        member.setMotherLastName(motherLastName);
        member.setPassword(password);
        member.setPreferredComplex(prefComplexNr);
        // If the user never picked a location, these are empty strings.
        member.setDepartment(getState());
        member.setProvince(getSuburb());
        member.setDistrict(getCity());
        member.setMobilePhone(mobilePhone);
        args.setLoyaltyMember(member);
        args.setUserSessionId(userSession);
        args.setSendNewsletter(sendNewsLetter);
        args.setAcceptTerms(acceptTerms);
        Gson jsonSerializer = new Gson();
        String argsJson = null;
        try {
            argsJson = jsonSerializer.toJson(args);
            // If JSON building or encryption throws, the error is logged and reported to
            // Crashlytics and no request is sent, so no MemberCreation event follows.
            RequestsLauncher.buildPOST(POSTCreateMemberBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(argsJson)), this).launch();
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void loadProvinces(String paramStr){
        mode = 1;
        LocationsRequest locationsRqst = new LocationsRequest();
        locationsRqst.setStrIdDepto(paramStr);
        RequestsLauncher.buildGET(GETProvinciasBinder.class, locationsRqst, locationListener).launch();
    }

    public void loadUserSessionId() {
        RequestsLauncher.buildGET(GETUserSessionIdBinder.class, this).launch();
    }
    public void setFilter(CinemaFilterData filter){
        this.filter = filter;
    }

    /**
     * pos indexes the list kept from the last matching location reply, and an index outside it
     * throws.
     */
    public void selectState(int pos){
        state = departments.get(pos).getIdUbigeo();
    }
    public void selectCity(int pos){
        city = provinces.get(pos).getIdUbigeo();
    }
    public void selectSuburb(int pos){
        suburb = districts.get(pos).getIdUbigeo();
    }
    public void createListener(){
        locationListener = new APICallResponseListener<ArrayList<LocationData>>() {
            @Override
            public void onResponse(ArrayList<LocationData> response) {
                // A null or empty list is ignored without posting any event, and the stored lists
                // keep their old contents.
                if (response != null && !response.isEmpty()) {
                    switch (mode) {
                        case 0:
                            departments = response;
                            getBus().post(new LocationResults(
                                    response, ""));
                            break;
                        case 1:
                            districts = response;
                            getBus().post(new LocationSelection(
                                    response, ""));
                            break;
                        case 2:
                            provinces = response;
                            getBus().post(new LocationSearch(
                                    response, ""));
                            break;
                    }
                }
            }
            // Location lookup failures are swallowed and post no event.
            @Override
            public void onFailure(int errorCode, MiddleWareError error) {
            }
            @Override
            public void onFailure(int errorCode, Throwable t) {
            }
        };
    }
}
