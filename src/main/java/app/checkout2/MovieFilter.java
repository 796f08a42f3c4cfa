/*
 * Filters a list of cinemas by city and by format, builds the choices for both filters from the
 * cinemas themselves, and can revalidate the stored member account. setMovies must be called
 * before getTypeFilters or getFilteredMovies, which read the list without a null check. Each
 * choice list is built on the first call that finds it empty and is not rebuilt when setMovies
 * replaces the list. revalidateMember sends an encrypted validation POST with this object as
 * listener. onResponse then updates the cached favourites, while a ProfileUpdateResponse and both
 * onFailure overloads post ProfileEvent.
 */
package app.checkout2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Parcelable;

import app.base.BaseResponseAdapter;
import app.events.ProfileEvent;
import app.prefs.AppPreferences;
import app.util.AccountHelper;
import app.util.AesCipher;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTValidateMemberBinder;
import com.torvelor.network.models.CinemaTypeFilter;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.ValidateMemberArgs;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.myprofile.ProfileUpdateResponse;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.json.JsonSerializer;

public class MovieFilter extends BaseResponseAdapter {

    /**
     * Source list; getFilteredMovies returns this same reference when no filter is set.
     */
    private ArrayList<MoviesCinemaObject> movies;

    /**
     * Filled lazily, and kept for the life of this object once filled.
     */
    private ArrayList<CinemaTypeFilter> typeFilters = new ArrayList<>();
    private ArrayList<CityFilterData> cityFilters = new ArrayList<>();

    /**
     * The selected filters; null means that filter is off.
     */
    private CityFilterData cityFilter;
    private CinemaTypeFilter typeFilter;

    /**
     * Case-insensitive linear scan that keeps city choices unique.
     */
    private boolean hasCity(String cityName) {
        for (CityFilterData cityFilterData : cityFilters) {
            if (cityFilterData.getCityName().equalsIgnoreCase(cityName)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasTypeFilter(String cinemaType) {
        for (CinemaTypeFilter cinemaTypeFilter : typeFilters) {
            if (cinemaTypeFilter.getFilterItemName().equalsIgnoreCase(cinemaType)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesCity(MoviesCinemaObject movie) {
        // Called only while cityFilter is non-null.
        return movie.getCity().equalsIgnoreCase(cityFilter.getCityName());
    }

    /**
     * This format match ignores case, like hasTypeFilter.
     */
    private boolean matchesFormat(MoviesCinemaObject movie) {
        ArrayList<String> formats = movie.getFormats();
        // A cinema with no formats list never matches a format filter.
        if (formats != null) {
            for (String format : formats) {
                if (typeFilter.getFilterItemName().equalsIgnoreCase(format)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResponse(Parcelable response) {
        // A ProfileUpdateResponse only posts ProfileEvent. An EncResponseArgsSecure is decrypted
        // and parsed as a ValidateMemberResponse.
        super.onResponse(response);
        if (response instanceof ProfileUpdateResponse) {
            getEventBus().post(new ProfileEvent());
        } else if (response instanceof EncResponseArgsSecure) {
            ValidateMemberResponse responseValidateMember;
            String jsonObjDec = "";
            try {
                jsonObjDec = AesCipher.getInstance().decrypt(((EncResponseArgsSecure) response).getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            JsonSerializer parser = new JsonSerializer();
            responseValidateMember = parser.fromJson(jsonObjDec, ValidateMemberResponse.class);
            // The result code is not checked here, unlike in AccountLogin. Data is marked as not
            // loaded whatever the result.
            BaseApplication.getInstance().setDataLoaded(false);
            //Actualización en el caché de la info actualizada del usuario
            if (responseValidateMember.getLoyaltyMember().getPreferredComplexList() != null) {
                // The favourites are saved only when the response carries a list, so a missing
                // list leaves the previous cache in place.
                AppPreferences.saveFavoriteList(responseValidateMember.getLoyaltyMember().getPreferredComplexList());
            }
        }
    }

    public ArrayList<CinemaTypeFilter> getTypeFilters() {
        //Como filtro se toma los formats de cada cinema del objeto MoviesCinemaObject
        if (typeFilters.isEmpty()) {
            // Ids start at 1 and rise by one for each new format, in order of first appearance.
            // For example, cinemas with [2D, 3D] and [3d, IMAX] give 1=2D, 2=3D and 3=IMAX,
            // because 3d matches 3D ignoring case.
            int index = 1;
            for (MoviesCinemaObject moviesCinemaObject : movies) {
                ArrayList<String> formats = moviesCinemaObject.getFormats();
                if (formats != null &&  formats.size() > 0) {
                    for (String format : formats) {
                        if (!hasTypeFilter(format)) {
                            typeFilters.add(new CinemaTypeFilter(index, format));
                            index++;
                        }
                    }
                }
            }
        }
        return typeFilters;
    }

    public ArrayList<CityFilterData> getCityFilters() {
        // Unlike getTypeFilters, this returns an empty list when no movies are set.
        if (cityFilters.isEmpty() && movies != null) {
            for (MoviesCinemaObject cinemaObject : movies) {
                if (!hasCity(cinemaObject.getCity())) {
                    // Each city is added once, keeping the first spelling seen.
                    cityFilters.add(new CityFilterData(cinemaObject.getCity()));
                }
            }
        }
        return cityFilters;
    }

    public ArrayList<MoviesCinemaObject> getFilteredMovies() {
        // With no filter set, the source list itself is returned, so changes a caller makes to it
        // change this object's list.
        if (typeFilter == null && cityFilter == null) {
            return movies;
        }

        // A new list is built on every call, keeping the source order.
        ArrayList<MoviesCinemaObject> filteredMovies = new ArrayList<>();
        for (MoviesCinemaObject movie : movies) {
            boolean matched = false;

            // With both filters set, a cinema must match both; otherwise only the filter that is
            // set is checked.
            if (typeFilter != null && cityFilter != null) {
                matched = matchesCity(movie) && matchesFormat(movie);
            } else if (typeFilter != null) {
                matched = matchesFormat(movie);
            } else if (cityFilter != null) {
                matched = matchesCity(movie);
            }

            if (matched) {
                filteredMovies.add(movie);
            }
        }

        return filteredMovies;
    }

    public CityFilterData getCityFilter() {
        return cityFilter;
    }

    public CinemaTypeFilter getTypeFilter() {
        return typeFilter;
    }

    public void setCityFilter(CityFilterData cityFilter) {
        this.cityFilter = cityFilter;
    }

    public void setTypeFilter(CinemaTypeFilter typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setMovies(ArrayList<MoviesCinemaObject> movies) {
        this.movies = movies;
    }

    public void revalidateMember(String userSesId) {
        String jsonObjEnc = "";
        // Does nothing when no account is stored. Otherwise it sends the account name and the
        // stored password with the given session id.
        Account account = AccountHelper.getAccount(BaseApplication.getAppContext());
        if (account != null) {
            AccountManager mAcctMgr = AccountManager.get(BaseApplication.getAppContext());
            String userPassword = mAcctMgr.getPassword(account);
            ValidateMemberArgs args = new ValidateMemberArgs(account.name, userPassword, userSesId);
            try {
                JsonSerializer parser = new JsonSerializer();
                String jsonObj = parser.toJson(args);

                jsonObjEnc = AesCipher.getInstance().encrypt(jsonObj);

                args.setEncInfo(jsonObjEnc);

                // As in AccountLogin.validateMember, a non-empty encrypted string sends an
                // EncInfoArgsSecure, and an empty one sends the plain arguments.
                if (args.getEncInfo().length() > 0) {
                    String encryptedRequestArgs = AesCipher.getInstance().encrypt(jsonObj);
                    EncInfoArgsSecure encInfoArgs = new EncInfoArgsSecure(encryptedRequestArgs);
                    RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, encInfoArgs, this).launch();
                } else {
                    RequestsLauncher.buildPOST(POSTValidateMemberBinder.class, args, this).launch();
                }
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
                // On cipher errors the exception is recorded and no request is sent.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onFailure(int id, MiddleWareError error) {
        super.onFailure(id, error);
        // Both failure overloads post the same ProfileEvent as a ProfileUpdateResponse, so the
        // event type alone does not show whether the request succeeded.
        getEventBus().post(new ProfileEvent());

    }

    @Override
    public void onFailure(int id, Throwable cause) {
        super.onFailure(id, cause);
        getEventBus().post(new ProfileEvent());
    }
}
