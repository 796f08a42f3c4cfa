package com.torvelor.activities;

import static com.torvelor.activities.DashboardDriver.click;
import static com.torvelor.activities.DashboardDriver.idleUntil;
import static com.torvelor.activities.DashboardDriver.idleUntilQuiet;
import static com.torvelor.activities.DashboardDriver.texts;
import static com.torvelor.activities.DashboardDriver.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.torvelor.chile.R;

import org.junit.Test;

/**
 * The contact form, opened from the More tab, sent to the stub server.
 */
public class ContactUsActivityTest extends AppTestCase {

    private static Activity open(DashboardDriver driver) throws Exception {
        Activity contact = Screens.fromMoreTab(driver, R.id.tvContact);
        Spinner cinemas = contact.findViewById(R.id.contact_spinner_cinema);
        idleUntil(() -> cinemas.getCount() == 3);
        assertEquals("Torvelor Costanera", cinemas.getItemAtPosition(0));
        return contact;
    }

    /** A suggestion, with every field it asks for. */
    private static void fillSuggestion(Activity contact) {
        ((EditText) contact.findViewById(R.id.contact_us_txtedit_partner_number)).setText("12345678");
        ((EditText) contact.findViewById(R.id.contact_us_txtedit_fullname)).setText("Camila Rojas");
        ((EditText) contact.findViewById(R.id.contact_us_txtedit_email)).setText("camila.rojas@example.com");
        ((EditText) contact.findViewById(R.id.contact_us_txtedit_cellphone)).setText("+56911112222");
        ((Spinner) contact.findViewById(R.id.contact_spinner_reason)).setSelection(5);
        idleUntilQuiet();
        ((EditText) contact.findViewById(R.id.contact_us_txtedit_message)).setText("Más funciones en la tarde, por favor.");
        ((CheckBox) contact.findViewById(R.id.cb_terms)).setChecked(true);
    }

    @Test
    public void sendsASuggestionAndClosesOnceTheServerHasIt() throws Exception {
        Activity contact = open(driver);
        fillSuggestion(contact);

        click(contact, R.id.contact_us_btn_send);
        untilShown(contact, "Recibimos tu mensaje. Te responderemos a la brevedad.");
        // the form is cleared for the next message
        assertEquals("", ((EditText) contact.findViewById(R.id.contact_us_txtedit_fullname)).getText().toString());

        click(contact, R.id.dialog_button_right);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void asksForTheMissingFieldsAndKeepsTheFormWhenTheServerFails() throws Exception {
        Activity contact = open(driver);

        click(contact, R.id.contact_us_btn_send);
        assertTrue(texts(contact).contains("Ingresa tu nombre completo"));
        assertTrue(texts(contact).contains("Ingresa tu correo"));

        fillSuggestion(contact);
        Screens.serverFails();
        click(contact, R.id.contact_us_btn_send);
        untilShown(contact, "No pudimos enviar tu mensaje. Inténtalo nuevamente.");
        assertEquals("Camila Rojas", ((EditText) contact.findViewById(R.id.contact_us_txtedit_fullname)).getText().toString());

        click(contact, R.id.dialog_button_right);
        assertFalse(contact.isFinishing());
    }
}
