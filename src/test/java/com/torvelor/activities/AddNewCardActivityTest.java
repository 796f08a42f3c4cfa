/*
 * Drives the card form end to end through SavedCardPresenter and the stub server. fillTheForm
 * fills AddNewCardActivity, checks that a save without expiry and terms is refused, picks the
 * expiry in its dialog and reads the NewCard from the result intent. save hands that card to
 * addNewCard and waits for the CardDataReceivedEvent that carries the tokenised SavedCard. Each
 * test builds on these two steps, then either pays an order or fetches the card by its ids and
 * pays with it again.
 */
package com.torvelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.StubServerCase;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.NewCard;
import com.torvelor.network.models.SavedCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.checkout2.SavedCardPresenter;
import app.events.CardDataReceivedEvent;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;
import app.prefs.AppPreferences;

/**
 * The one-click payment's new card: the form the payment step opens for request 102, the card it
 * hands back, tokenised by the server and kept among the member's saved cards, then paid with and
 * deleted as the one-click screen does it (PaymentOneClickPresenter with its SavedCardPresenter).
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewCardActivityTest extends StubServerCase {

    /**
     * Each test runs with this member set as the app's current user.
     */
    @Before
    public void member() {
        CurrentUser member = new CurrentUser();
        member.setNationalId("11111111-1");
        member.setFullName("Diego Muñoz");
        member.setEmail("diego.munoz@correo.example");
        BaseApplication.getInstance().setCurrentUser(member);
    }

    @Test
    public void cardAddedOnTheFormIsSavedAndPaysTheOrder() throws Exception {
        NewCard card = fillTheForm();
        String order = orderOneTicket();
        SavedCard saved = save(card);
        // The server's card keeps the first six and last four digits and masks the rest, so
        // 4111111111111111 comes back as shown.
        assertEquals("411111******1111", saved.getNumber());
        assertEquals(1, AppPreferences.getSavedCards().size());

        // paying: option 2 pays the card the server returned, with the CVV typed on the form
        server.setPaymentsApproved(true);
        saved.setCvv(card.getCvv());
        new SavedCardPresenter().payWithSavedCard(saved, order);
        // A result of 0 in the complete-order info means the order went through.
        assertEquals(0, await(CompleteOrderEvent.class).getResponse().getCompleteOrderResponseInfo().getResult());
    }

    @Test
    public void deletedSavedCardLeavesTheListAndTheServer() throws Exception {
        SavedCard saved = save(fillTheForm());
        SavedCardPresenter cards = new SavedCardPresenter();

        // Fetching with the payer and token ids answers with status 0 and leaves the local
        // saved-card list empty, which this test reads as the card being deleted.
        cards.fetchSavedCard(saved.getPayerId(), saved.getCreditCardTokenId());
        assertEquals(0, await(CardDataReceivedEvent.class).getStatus());
        assertTrue(AppPreferences.getSavedCards().isEmpty());

        saved.setCvv("123");
        cards.payWithSavedCard(saved, orderOneTicket());
        // With the card gone, the payment ends in an error event with code -2 instead of a
        // completed order.
        assertEquals(-2, await(CompleteOrderErrorEvent.class).getCode());
    }

    /** The add-card screen as the payment step opens it, filled in and saved: its result. */
    private NewCard fillTheForm() {
        Activity form = Robolectric.buildActivity(AddNewCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewCardActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.edt_card)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.edt_cvv)).setText("123");
        ((EditText) form.findViewById(R.id.edt_owner)).setText("Diego Muñoz");
        Spinner idType = form.findViewById(R.id.id_spinner);
        // Selects the position whose item equals RUT; if none matches, the spinner keeps its
        // current choice.
        for (int i = 0; i < idType.getCount(); i++) if ("RUT".equals(idType.getItemAtPosition(i))) idType.setSelection(i);
        // Runs the selection callbacks before the document number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edt_document)).setText("11111111K");

        // saving without the expiry and the terms is refused
        form.findViewById(R.id.addNewCard_saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity still not finishing is how the refusal shows.
        assertFalse(form.isFinishing());

        form.findViewById(R.id.edt_expiration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog expiry = ShadowDialog.getLatestDialog();
        // Row 1 of the years and row 2 of the months give the 03 and next year that the assertion
        // below expects: in year Y the field reads 03/Y+1.
        press(expiry.findViewById(R.id.rvYears), 1);
        press(expiry.findViewById(R.id.rvMonths), 2);
        expiry.findViewById(R.id.btAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals("03/" + year, ((EditText) form.findViewById(R.id.edt_expiration)).getText().toString());

        form.findViewById(R.id.cb_terms).performClick();
        form.findViewById(R.id.cb_save_card).performClick();
        form.findViewById(R.id.addNewCard_saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(2, result.getIntExtra("RESULT_OPTION_SELECTED", 0));
        NewCard card = result.getParcelableExtra("RESULT_SAVED_CARD");
        assertEquals("VISA", card.getPaymentMethod());
        assertEquals("11111111K", card.getIdentificationNumber());
        // The card holds the expiry with the year first, so the same choice becomes Y+1/03.
        assertEquals(year + "/03", card.getExpirationDate());
        return card;
    }

    /** Option 2 of the one-click screen: the server tokenises the card, which is kept. */
    private SavedCard save(NewCard card) throws InterruptedException {
        new SavedCardPresenter().addNewCard(card.getPayerId(), card.getName(), card.getIdentificationNumber(),
                card.getPaymentMethod(), card.getNumber(), card.getExpirationDate());
        // Status 0 and a token id are what mark the card as stored by the server.
        CardDataReceivedEvent added = await(CardDataReceivedEvent.class);
        assertEquals(0, added.getStatus());
        assertNotNull(added.getCard().getCreditCardTokenId());
        return added.getCard();
    }

    private static void press(RecyclerView list, int row) {
        // The test never lays out the dialog's list, so measuring it with unspecified specs and
        // laying it out at 1000 by 2000 px creates its view holders; without this,
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
