/*
 * Drives the contact form reached from the More tab, using the shared helpers to open the screen,
 * fill its fields, press send and then check both the screen's texts and what the stub server
 * stored. `open` blocks until the cinema spinner is loaded. `fill` selects the reason by spinner
 * position and lets the main looper settle before it types the message. Two tests switch the
 * server to failing, and the point at which they do so decides which requests fail.
 */
package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.torvelor.chile.R;

import org.junit.Test;

/**
 * The contact form, opened from the More tab, sent to the stub server.
 */
public class ContactUsActivityTest extends AppTestCase {

    /**
     * Reaches the form through the dashboard's More tab, then blocks until the cinema spinner
     * holds its three entries and checks the first one, so later steps can rely on a loaded list.
     */
    private static Activity open(DashboardDriver driver) throws Exception {
        Activity contact = Screens.fromMoreTab(driver, R.id.tvContact);
        Spinner cinemas = contact.findViewById(R.id.contact_spinner_cinema);
        // idleUntil steps the main looper in 100 ms slices and throws an AssertionError if the
        // count has not reached 3 within 30 seconds.
        idleUntil(() -> cinemas.getCount() == 3);
        assertEquals("Torvelor Costanera", cinemas.getItemAtPosition(0));
        return contact;
    }

    /** Types into a field the user sees. */
    private static void type(Activity contact, int field, String text) {
        EditText edit = contact.findViewById(field);
        // Fails with the field's resource entry name when the field is hidden, so a field that the
        // chosen reason hides can never be filled without notice.
        assertTrue(contact.getResources().getResourceEntryName(field) + " is not shown", edit.isShown());
        edit.setText(text);
    }

    /** The fields every reason asks for, of a member, the reason and a message (5 is a suggestion). */
    private static void fill(Activity contact, int reason) {
        assertTrue(contact.findViewById(R.id.contact_rb_premium_yes).isShown());
        // The member choice must be on screen before it is pressed, because the partner number is
        // typed right after it.
        Screens.press(contact.findViewById(R.id.contact_rb_premium_yes));
        type(contact, R.id.contact_us_txtedit_partner_number, "12345678");
        type(contact, R.id.contact_us_txtedit_fullname, "Camila Rojas");
        type(contact, R.id.contact_us_txtedit_email, "camila.rojas@example.com");
        type(contact, R.id.contact_us_txtedit_cellphone, "+56911112222");
        ((Spinner) contact.findViewById(R.id.contact_spinner_reason)).setSelection(reason);
        // Lets whatever the reason selection schedules on the main looper run before the message
        // field is required to be shown.
        idleUntilQuiet();
        type(contact, R.id.contact_us_txtedit_message, "Más funciones en la tarde, por favor.");
        ((CheckBox) contact.findViewById(R.id.cb_terms)).setChecked(true);
    }

    @Test
    public void sendsASuggestionAndClosesOnceTheServerHasIt() throws Exception {
        Activity contact = open(driver);
        // Position 5 of the reason spinner is the one the server receives as motive "Sugerencias".
        fill(contact, 5);

        // click waits until the looper is quiet, and untilShown then keeps stepping until the
        // confirmation text appears.
        click(contact, R.id.contact_us_btn_send);
        untilShown(contact, "Recibimos tu mensaje. Te responderemos a la brevedad.");
        // The store's first message is this send; it carries the typed partner number, the "yes"
        // premium choice and the reason's label.
        JsonObject sent = driver.server().getStore().messages.get(0);
        assertEquals("12345678", sent.get("documentnumber").getAsString());
        assertTrue(sent.get("premium").getAsBoolean());
        assertEquals("Sugerencias", sent.get("motive").getAsString());
        // the form is cleared for the next message
        assertEquals("", ((EditText) contact.findViewById(R.id.contact_us_txtedit_fullname)).getText().toString());

        // Dismissing the confirmation finishes the activity; after a failed send the same button
        // leaves it open, as the last test shows.
        click(contact, R.id.dialog_button_right);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aSuggestionIsSentEvenWithoutTheCinemaList() throws Exception {
        // The dashboard and its More tab load while the server still answers; only the contact
        // screen's requests meet the failure.
        Activity dashboard = Screens.home(driver);
        click(dashboard, R.id.nav_more);
        // the cinema list never comes
        Screens.serverFails();
        click(dashboard, R.id.tvContact);
        Activity contact = Screens.next(dashboard);
        idleUntilQuiet();
        // The cinema request failed, so the spinner stays empty, and fill never touches it.
        assertEquals(0, ((Spinner) contact.findViewById(R.id.contact_spinner_cinema)).getCount());
        fill(contact, 5);

        click(contact, R.id.contact_us_btn_send);
        // The failure message shows the send still went to the server instead of being stopped by
        // the empty cinema list.
        untilShown(contact, "No pudimos enviar tu mensaje. Inténtalo nuevamente.");
    }

    @Test
    public void aReasonThatNeedsAFileIsNotSentWithoutOneAndTheTermsAreTheServers() throws Exception {
        Activity contact = open(driver);
        // Position 2 is a reason that asks for an attachment, and fill attaches nothing.
        fill(contact, 2);

        click(contact, R.id.contact_us_btn_send);
        // Validation stops the send: the prompt is on screen and the server's store stays empty.
        assertTrue(texts(contact).contains("Adjunta un archivo"));
        assertTrue(driver.server().getStore().messages.isEmpty());

        // The terms link starts another activity and hands it the PDF's address in the
        // PDF_READER_URL extra.
        click(contact, R.id.tv_terms);
        assertEquals("http://media.example/legal/medios-de-pago.pdf",
                shadowOf(contact).getNextStartedActivity().getStringExtra("PDF_READER_URL"));
    }

    @Test
    public void asksForTheMissingFieldsAndKeepsTheFormWhenTheServerFails() throws Exception {
        Activity contact = open(driver);

        // Sending the untouched form shows a prompt for each missing required field at the same
        // time.
        click(contact, R.id.contact_us_btn_send);
        assertTrue(texts(contact).contains("Ingresa tu número de socio"));
        assertTrue(texts(contact).contains("Ingresa tu nombre completo"));
        assertTrue(texts(contact).contains("Ingresa tu correo"));

        fill(contact, 5);
        // The failure is switched on after the form has loaded and been filled, so only the send
        // fails.
        Screens.serverFails();
        click(contact, R.id.contact_us_btn_send);
        untilShown(contact, "No pudimos enviar tu mensaje. Inténtalo nuevamente.");
        // Unlike a successful send, a failed one keeps what the user typed.
        assertEquals("Camila Rojas", ((EditText) contact.findViewById(R.id.contact_us_txtedit_fullname)).getText().toString());

        click(contact, R.id.dialog_button_right);
        // Dismissing the error leaves the form open for another try.
        assertFalse(contact.isFinishing());
    }
}
