/*
 * Wraps one static SharedPreferences instance behind static save and get methods for user,
 * session, favorites, saved cards, purchase records and first-run flags. init must succeed before
 * any other call, because every method reads or writes the static prefs field. Plain values are
 * stored directly, and objects are stored as JSON through Gson or JsonSerializer. Purchase records
 * are kept as one JSON map, and saved cards as one JSON list per user. Favorites are kept as a
 * single string with a hyphen after each id.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.purchase.PurchaseInfo;
import app.json.JsonSerializer;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.SavedCard;
import com.torvelor.network.models.responses.ValidateMemberResponse;
import com.torvelor.network.models.usersessionid.UserSessionId;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class AppPreferences {

    /**
     * This field stays null until init succeeds, and any method called before then throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void savePurchaseInfo(PurchaseInfo info) {

        // Read-modify-write of the whole map. A record whose getKey() equals an existing key
        // replaces that entry.
        Map<String, PurchaseInfo> infoMap = loadPurchaseInfo();
        infoMap.put(info.getKey(), info);

        Type type = new TypeToken<Map<String, PurchaseInfo>>() {
        }.getType();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate loadPurchaseInfo already sees the new entry.
        prefs.edit().putString("purchaseInfo", JsonSerializer.toJson(infoMap, type)).apply();

    }

    public static void saveUserData(ValidateMemberResponse response) {
        Gson serializer = new Gson();
        String serializedData = serializer.toJson(response);
        prefs.edit().putString("USER_DATA", serializedData).apply();
    }

    public static void saveCinemaRegular(String cinemaRegular) {
        prefs.edit().putString("CINEMA_REGULAR", cinemaRegular).apply();
    }

    public static void saveFirstRun(boolean firstRun) {
        prefs.edit().putBoolean("FIRST_RUN", firstRun).apply();
    }

    public static void saveFirstRunAdvertising(String firstRun) {
        prefs.edit().putString("FIRST_RUN_ADVERTISING", firstRun).apply();
    }

    public static void saveFirstRunConcession(boolean firstRun) {
        // This key must match the one read in isFirstRunConcession exactly, character for
        // character.
        prefs.edit().putBoolean("FIRST_RUN_CONCCESSION", firstRun).apply();
    }

    public static void saveFirstRunConcessionMain(boolean firstRun) {
        prefs.edit().putBoolean("FIRST_RUN_CONCCESSION_MAIN", firstRun).apply();
    }

    public static void saveFirstRunTooltip(boolean firstRun) {
        prefs.edit().putBoolean("FIRST_RUN_TOOLTIP", firstRun).apply();
    }

    public static void saveCandyPushBitmap(String bitmap) {
        prefs.edit().putString("BITMAP_IMG_CANDY_PUSH", bitmap).apply();
    }

    public static void saveRemoveTickets(boolean removeTickets) {
        prefs.edit().putBoolean("REMOVE_TICKETS", removeTickets).apply();
    }

    public static void saveTicketsQty(int qty) {
        prefs.edit().putInt("TICKETS_QTY", qty).apply();
    }

    /**
     * Returns true only when the card was appended. It returns false when no user is signed in or
     * a card with the same token id is already stored; for example, with stored tokens A and B,
     * adding B writes nothing and returns false.
     */
    public static boolean addSavedCard(SavedCard info) {

        String key = getSavedCardsKey();
        if (TextUtils.isEmpty(key)) return false;

        boolean isAlreadySaved = false;
        List<SavedCard> list = getSavedCards();
        // Each stored card's token is compared with equals. A stored card with a null token id
        // throws here.
        for (SavedCard savedCard : list)
            if (savedCard.getCreditCardTokenId().equals(info.getCreditCardTokenId()))
                isAlreadySaved = true;

        if (!isAlreadySaved) {
            list.add(info);
            prefs.edit().putString(key, new Gson().toJson(list)).apply();
        }

        return !isAlreadySaved;
    }

    public static void saveClientInitials(String clientInitials) {
        prefs.edit().putString("CLIENT_INITIALS", clientInitials).apply();
    }

    public static void saveSessionId(UserSessionId userSessionId) {
        Gson serializer = new Gson();
        String serializedData = serializer.toJson(userSessionId);
        prefs.edit().putString("SESSION_ID", serializedData).apply();
    }

    public static void saveSessionIdDate(Calendar userSessionDate) {
        Gson serializer = new Gson();
        String serializedData = serializer.toJson(userSessionDate);
        prefs.edit().putString("SESSION_ID_DATE", serializedData).apply();
    }

    public static void saveStartDateFunction(long date) {
        prefs.edit().putLong("START_DATE_FUNCTION", date).apply();
    }

    public static void saveTokenAuthenticate(String tokenAuthenticate) {
        prefs.edit().putString("TOKEN_AUTHENTICATE", tokenAuthenticate).apply();
    }

    public static void saveTokenValidate(String tokenAuthenticate) {
        prefs.edit().putString("TOKEN_VALIDATE", tokenAuthenticate).apply();
    }

    /**
     * removeAll called with the list itself empties it, so the earlier stored favorites are
     * discarded rather than merged. The new value is favoriteList with duplicates removed, in
     * first-seen order. For example, ids 3, 5, 3 are stored as "3-5-".
     */
    public static void saveFavoriteList(List<String> favoriteList) {
        String newConcat = "";
        String currentPref = prefs.getString("FAVORITE_LIST", "");
        List<String> finalList = new LinkedList<>(Arrays.asList(currentPref.split("-")));

        finalList.removeAll(finalList);

        for (String id : favoriteList) {
            if (!finalList.contains(id)) finalList.add(id);
        }

        for (String f : finalList) newConcat = newConcat.concat(f + "-");

        prefs.edit().putString("FAVORITE_LIST", newConcat).apply();
    }

    public static void toggleFavorite(String item) {
        String newConcat = "";
        String currentPref = prefs.getString("FAVORITE_LIST", "");
        List<String> favoriteList = new LinkedList<>(Arrays.asList(currentPref.split("-")));
        // An empty stored string splits into one empty element, and this removal turns that into
        // an empty list.
        favoriteList.remove("");

        if (!favoriteList.isEmpty()) {
            // If the item is present, its first occurrence is removed; otherwise the item is
            // appended. For example, "3-5-" toggled with 5 becomes "3-", and toggled with 7
            // becomes "3-5-7-".
            if (favoriteList.contains(item)) favoriteList.remove(item);
            else favoriteList.add(item);
        } else {
            favoriteList = new ArrayList<>();
            favoriteList.add(item);
        }

        ArrayList<String> trimmedList = new ArrayList<>();

        // Drops any repeated ids while keeping the order of first appearance before the string is
        // rebuilt.
        for (int i = 0; i < favoriteList.size(); i++) {
            if (!trimmedList.contains(favoriteList.get(i))) trimmedList.add(favoriteList.get(i));
        }

        for (String s : trimmedList) newConcat = newConcat.concat(s + "-");

        prefs.edit().putString("FAVORITE_LIST", newConcat).apply();
    }

    public static SavedCard removeSavedCard(String creditCardTokenId) {

        String key = getSavedCardsKey();
        if (TextUtils.isEmpty(key)) return null;

        int position = -1;
        List<SavedCard> list = getSavedCards();
        // The loop does not stop early, so when token ids repeat, the last matching card is the
        // one removed.
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getCreditCardTokenId().equals(creditCardTokenId)) position = i;

        // An unknown token id leaves storage unchanged and returns null.
        if (position == -1) return null;
        SavedCard removed = list.remove(position);
        prefs.edit().putString(key, new Gson().toJson(list)).apply();

        return removed;
    }

    public static String getCinemaRegular() {
        return prefs.getString("CINEMA_REGULAR", "");
    }

    public static String getClientInitials() {
        return prefs.getString("CLIENT_INITIALS", "");
    }

    /**
     * expirationDate is in seconds since the epoch and is multiplied by 1000 to compare in
     * milliseconds. Integer division rounds the gap toward zero in whole minutes. So 179 seconds
     * ahead gives 2 and returns false, 180 seconds gives 3 and returns true, and any past time
     * returns false.
     */
    public static boolean isMoreThanTwoMinutesAway(final long expirationDate) {

        Date currentDate = Calendar.getInstance().getTime();
        Date dthen = new Date(expirationDate * 1000);
        long currentTime = currentDate.getTime();
        long expiryTime = dthen.getTime();

        long diff = expiryTime - currentTime;
        long diffMinutes = diff / 1000 / 60;

        return diffMinutes > 2;
    }

    public static String getUuid() {
        String uuid = prefs.getString("UUID", "");
        // An empty stored UUID falls back to the device's Settings.Secure ANDROID_ID.
        if (uuid.isEmpty()) return getAndroidId();
        else return uuid;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        BaseApplication.getInstance();
        return Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static List<String> getFavoriteList() {
        String favoriteList = prefs.getString("FAVORITE_LIST", "");
        // split drops trailing empty strings, so "3-5-" yields [3, 5], while an empty stored value
        // yields one empty string. Arrays.asList returns a fixed-size list, so add or remove on
        // the result throws UnsupportedOperationException.
        return Arrays.asList(favoriteList.split("-"));
    }

    public static boolean isFirstRunAdvertisingDue() {
        try {
            // The check is due unless the stored string already contains today's date, formatted
            // as dd-MM-yyyy in the default locale. Any exception also counts as due.
            return !prefs.getString("FIRST_RUN_ADVERTISING", "")
                    .contains(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isFirstRunConcession() {
        // Every first-run flag defaults to true until it is saved.
        return prefs.getBoolean("FIRST_RUN_CONCCESSION", true);
    }

    public static boolean isFirstRunConcessionMain() {
        return prefs.getBoolean("FIRST_RUN_CONCCESSION_MAIN", true);
    }

    public static boolean isFirstRunTooltip() {
        return prefs.getBoolean("FIRST_RUN_TOOLTIP", true);
    }

    public static boolean isFirstRun() {
        return prefs.getBoolean("FIRST_RUN", true);
    }

    private static Map<String, PurchaseInfo> loadPurchaseInfo() {
        Map<String, PurchaseInfo> map;

        try {
            String json = prefs.getString("purchaseInfo", "");

            Log.i("SharedPref", "PurchaseInfo -> " + json);

            Type type = new TypeToken<Map<String, PurchaseInfo>>() {
            }.getType();
            // An empty stored string, and any exception from reading or parsing, both give an
            // empty HashMap. The next savePurchaseInfo therefore overwrites unreadable data.
            map = json.equals("") ? new HashMap<>() : JsonSerializer.fromJson(json, type);
        } catch (Exception e) {
            map = new HashMap<>();
        }

        return map;
    }

    public static String getCandyPushBitmap() {
        return prefs.getString("BITMAP_IMG_CANDY_PUSH", "");
    }

    // Saved cards are stored per user, keyed by the user's national id.
    private static String getSavedCardsKey() {
        // With no current user the key is empty. addSavedCard and removeSavedCard check for that,
        // but getSavedCards does not and reads under the empty key.
        if (BaseApplication.getInstance().getCurrentUser() == null) return "";
        return BaseApplication.getInstance().getCurrentUser().getNationalId() + "_MY_USERS_SAVED_CARDS";
    }

    public static List<SavedCard> getSavedCards() {
        String key = getSavedCardsKey();

        String json = prefs.getString(key, "");
        // A missing value gives a new mutable ArrayList, so addSavedCard can append to it
        // directly.
        if (!TextUtils.isEmpty(json))
            return new Gson().fromJson(json, new TypeToken<List<SavedCard>>() {
            }.getType());
        else return new ArrayList<>();
    }

    public static PurchaseInfo getPurchaseInfo(String key) {
        Map<String, PurchaseInfo> map = loadPurchaseInfo();
        if (map.containsKey(key)) return map.get(key);
        return null;
    }

    public static boolean isRemoveTickets() {
        return prefs.getBoolean("REMOVE_TICKETS", true);
    }

    public static int getTicketsQty() {
        return prefs.getInt("TICKETS_QTY", 0);
    }

    public static ValidateMemberResponse getUserData() {
        // Gson returns null for empty input, so this returns null until saveUserData has been
        // called. The same holds for getSessionId.
        return new Gson().fromJson(prefs.getString("USER_DATA", ""), ValidateMemberResponse.class);
    }

    public static UserSessionId getSessionId() {
        String json = prefs.getString("SESSION_ID", "");
        return new Gson().fromJson(json, UserSessionId.class);
    }

    public static long getStartDateFunction() {
        return prefs.getLong("START_DATE_FUNCTION", 0);
    }

    // Decodes the token payload and checks its "exp" claim.
    public static boolean isTokenExpired() {

        try {
            // split takes a regex, so the dot is escaped. Index 1 is the middle, payload segment
            // of the dot-separated token. A missing token or missing segment throws and ends in
            // the catch.
            String base64EncodedPayload = prefs.getString("TOKEN_AUTHENTICATE", "").split("\\.")[1];

            // Flag 0 is Base64.DEFAULT.
            byte[] decodedBytes = Base64.decode(base64EncodedPayload, 0);
            String payload = new String(decodedBytes, "UTF-8");

            JSONObject json = new JSONObject(payload);
            long exp = Long.parseLong(json.get("exp").toString());

            // The result is exactly isMoreThanTwoMinutesAway on the exp value in seconds. Any
            // failure to read, decode or parse the token returns false instead.
            return isMoreThanTwoMinutesAway(exp);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    public static String getTokenAuthenticate() {
        return prefs.getString("TOKEN_AUTHENTICATE", "");
    }

    public static boolean hasSavedCards() {
        List<SavedCard> savedCards = getSavedCards();
        return savedCards != null && !savedCards.isEmpty();
    }

    public static void init(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

            // Keys are encrypted with AES256_SIV, which is deterministic so stored entries can
            // still be looked up by name. Values use AES256_GCM, and the file name is the package
            // name plus a fixed suffix.
            prefs = EncryptedSharedPreferences.create(context,
                    context.getPackageName() + "_chile",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // On failure the error is only printed, and prefs keeps its previous value, which is
            // null on a first call.
            e.printStackTrace();
        }
    }
}
