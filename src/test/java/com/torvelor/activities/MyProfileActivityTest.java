/*
 * Checks the member profile screen and the profile menu against the test server. A member is
 * signed in before each test. openProfile sends the intent the dashboard uses, with the cinema
 * list, and waits until the address is filled and the district spinner has an adapter, the sign
 * that the member's data has arrived. Tests edit and save contact data, then read it back on a new
 * visit. Other tests create a member without a location or favourite cinema straight through the
 * server, decode the QR code on the member card, and log out through the menu.
 */
package com.torvelor.activities;

import static com.torvelor.activities.Screens.dialogText;
import static com.torvelor.activities.Screens.dialogTitle;
import static com.torvelor.activities.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import app.util.AccountHelper;
import app.util.SessionManager;

public class MyProfileActivityTest extends AppTestCase {
    @Before
    public void signIn() {
        AccountTestSupport.signIn();
    }

    /** The intent SessionManager.openMyProfile sends from the dashboard, with its cinema list. */
    private ActivityController<MyProfileActivity> openProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class)
                .putParcelableArrayListExtra(SessionManager.EXTRA_CINEMAS, AccountTestSupport.cinemas());
        // The controller is returned so a test can destroy this screen and open it again.
        ActivityController<MyProfileActivity> controller = Screens.started(MyProfileActivity.class, intent);
        MyProfileActivity activity = controller.get();
        waitUntil("the member's data tab", () -> {
            EditText address = activity.findViewById(R.id.edt_address);
            Spinner district = activity.findViewById(R.id.id_spinner_distrito);
            // An address with text means the server's member data is on screen, and a district
            // adapter means the district list is loaded too.
            return address != null && address.length() > 0 && district.getAdapter() != null;
        });
        return controller;
    }

    @Test
    public void editedContactDataIsSavedOnTheServer() throws Exception {
        ActivityController<MyProfileActivity> profile = openProfile();
        MyProfileActivity activity = profile.get();
        // The toolbar title is the member's full name. With no support action bar, the expected
        // name is compared with null and the assertion fails.
        assertEquals("Camila Rojas Pizarro", activity.getSupportActionBar() == null
                ? null : String.valueOf(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
        // The RUT line shows the number with a hyphen before its last character.
        assertEquals("RUT: 12345678-5", ((TextView) activity.findViewById(R.id.txtDNI)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_phone)).setText("987650000");
        ((EditText) activity.findViewById(R.id.edt_address)).setText("Providencia 2020");
        // Saving sends the edited phone and address to the server.
        activity.findViewById(R.id.bt_save_info).performClick();
        waitUntil("the save answer", () -> !dialogTitle(activity).isEmpty());
        // dialogText holds the message of the dialog raised by the save answer.
        assertEquals(activity.getString(R.string.mp_fgmt_md_message_succes), dialogText(activity));

        // Back, and a new visit loads the profile from the server again.
        profile.pause().stop().destroy();
        MyProfileActivity again = openProfile().get();
        // Both values come back from the server, which shows the save reached it.
        assertEquals("Providencia 2020", ((EditText) again.findViewById(R.id.edt_address)).getText().toString());
        assertEquals("987650000", ((EditText) again.findViewById(R.id.edt_phone)).getText().toString());
    }

    @Test
    public void memberWithoutFavouriteCinemaNorLocationSavesNoCinema() throws Exception {
        // A member the server holds with neither (no State, City, Suburb; PreferredComplex 0).
        HttpURLConnection join = (HttpURLConnection) new URL(System.getProperty("torvelor.server") + "api/createmember").openConnection();
        join.setRequestMethod("POST");
        join.setRequestProperty("Content-Type", "application/json");
        join.setDoOutput(true);
        // The body is encoded as UTF-8 so the accented first name reaches the server intact.
        join.getOutputStream().write(("{\"LoyaltyMember\":{\"FirstName\":\"Tom\u00e1s\",\"LastName\":\"Fuentes\",\"MotherLastName\":\"Lagos\","
                + "\"Email\":\"tomas.fuentes@correo.example\",\"Password\":\"Butaca2024\",\"DocumentNumber\":\"45678913\","
                + "\"DocumentType\":\"DN\",\"DateOfBirth\":\"1990-03-14\",\"Gender\":\"M\",\"MobilePhone\":\"\",\"PreferredComplex\":0}}")
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request. A 200 means the member exists before the
        // app signs in.
        assertEquals(200, join.getResponseCode());
        Context app = RuntimeEnvironment.getApplication();
        AccountHelper.removeAccount(app);
        // The signed-in account is replaced with the new member's, using the app's account type,
        // so the profile loads this member.
        AccountHelper.addAccount(app, new Account("tomas.fuentes@correo.example", app.getString(R.string.ACCOUNT_TYPE)), "Butaca2024");
        // The home screen is brought up with the new account before the profile opens.
        Screens.home(driver);

        Intent intent = new Intent(app, MyProfileActivity.class)
                .putParcelableArrayListExtra(SessionManager.EXTRA_CINEMAS, AccountTestSupport.cinemas());
        MyProfileActivity activity = Screens.open(MyProfileActivity.class, intent);
        waitUntil("the member's data tab", () -> {
            Spinner district = activity.findViewById(R.id.id_spinner_distrito);
            // This member's address is empty, so openProfile's wait on it would never end. This
            // waits instead for the district list to have entries.
            return district != null && district.getAdapter() != null && district.getAdapter().getCount() > 0;
        });
        // With no favourite cinema, the spinner stays on its placeholder entry.
        assertEquals("Seleccionar", ((Spinner) activity.findViewById(R.id.sp_fav_cinema)).getSelectedItem());

        ((EditText) activity.findViewById(R.id.edt_phone)).setText("987650000");
        ((EditText) activity.findViewById(R.id.edt_address)).setText("Providencia 2020");
        activity.findViewById(R.id.bt_save_info).performClick();
        waitUntil("the save answer", () -> !dialogTitle(activity).isEmpty());
        assertEquals(activity.getString(R.string.mp_fgmt_md_message_succes), dialogText(activity));
        // After saving, the server still holds PreferredComplex 0, so no cinema was chosen on the
        // member's behalf.
        assertEquals(0, driver.server().getStore().memberByLogin("tomas.fuentes@correo.example").get("PreferredComplex").getAsInt());
    }

    /** The profile button of the dashboard and detail screens, for a signed-in member. */
    private static AlertDialog openProfileMenu(MyProfileActivity host) throws Exception {
        SessionManager.openMenuOption(host, AccountTestSupport.cinemas());
        // openMenuOption shows the menu as an AlertDialog, which Robolectric keeps as the latest
        // dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void memberCardWithItsQrCodeOpensFromTheProfileMenu() throws Exception {
        MyProfileActivity profile = openProfile().get();

        openProfileMenu(profile).findViewById(R.id.card).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        // The intent the card button started is opened as a real activity.
        SeeCardActivity card = Screens.open(SeeCardActivity.class, started);

        assertEquals("N\u00ba socio : 12345678-5", ((TextView) card.findViewById(R.id.mCodeCard)).getText().toString());
        assertEquals("CAMILA ROJAS PIZARRO", ((TextView) card.findViewById(R.id.mNameCard)).getText().toString());
        // White modules (SeeCardPresenter) on a dark ground, and they read as the member's RUT.
        ImageView qr = card.findViewById(R.id.button_qr);
        assertTrue(qr.isShown());
        // A luminance under 0.2 means a dark background behind the code.
        assertTrue(Color.luminance(((ColorDrawable) qr.getBackground()).getColor()) < 0.2f);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The bitmap's pixels are copied row by row into one int array, width times height long,
        // as RGBLuminanceSource needs.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE tells ZXing the image holds only the code, with nothing else to search.
        hints.put(DecodeHintType.PURE_BARCODE, true);
        // invert() turns the white-on-dark modules into the dark-on-light ones the reader expects.
        // The decoded text must be the member's RUT.
        assertEquals("12345678-5", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels).invert())), hints).getText());
    }

    @Test
    public void logOutFromTheProfileMenuRemovesTheAccount() throws Exception {
        MyProfileActivity profile = openProfile().get();

        // The log-out entry acts synchronously: the checks follow the click with no wait.
        openProfileMenu(profile).findViewById(R.id.dialog_log_out).performClick();

        assertNull(AccountHelper.getAccount(profile));
        // Both the stored account and the application's current user are cleared.
        assertNull(BaseApplication.getInstance().getCurrentUser());
    }
}
