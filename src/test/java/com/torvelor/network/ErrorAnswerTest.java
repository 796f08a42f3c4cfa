/*
 * Pays for a one-ticket order with a saved card whose token the stub server never issued, and
 * checks that the server's error code arrives on the bus in a CompleteOrderErrorEvent.
 */
package com.torvelor.network;

import static org.junit.Assert.assertEquals;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.CurrentUser;
import com.torvelor.network.models.SavedCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout2.SavedCardPresenter;
import app.events.CompleteOrderErrorEvent;

@RunWith(RobolectricTestRunner.class)
public class ErrorAnswerTest extends StubServerCase {

    @Test
    public void unknownCardTokenAnswersWithTheServersErrorCode() throws Exception {
        String userSessionId = orderOneTicket();
        BaseApplication.getInstance().setCurrentUser(new CurrentUser());
        SavedCard forgotten = new SavedCard("1", "DIEGO MUNOZ", "11111111-1", "VISA", "411111******1111",
                "2030/12", "123", "token-the-server-never-issued");

        // Nothing is returned here; the presenter's outcome comes back as an event on the bus,
        // which await collects after running the main looper.
        new SavedCardPresenter().payWithSavedCard(forgotten, userSessionId);

        // The 400 answer's {"codeError": "-2", "descriptionError": "INVALID_CARD"} reaches onFailure.
        assertEquals(-2, await(CompleteOrderErrorEvent.class).getCode());
    }
}
