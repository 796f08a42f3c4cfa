package com.torvelor.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.checkout2.AddTicketsPresenter;
import app.events.RemoveCencosudCardEvent;
import app.events.SaveCencosudCardEvent;

/**
 * The Cencosud card check (api/binesvalid) that unlocks the Cencosud tickets and snacks: a card of
 * a Cencosud BIN is kept, any other removed.
 */
@RunWith(RobolectricTestRunner.class)
public class CencosudCardCheckTest extends StubServerCase {

    @Test
    public void onlyACencosudBinPasses() throws Exception {
        AddTicketsPresenter tickets = new AddTicketsPresenter(0, new ArrayList<>());
        tickets.validateCencosudCard("6271801234567890");
        await(SaveCencosudCardEvent.class);
        tickets.validateCencosudCard("4111111111111111");
        await(RemoveCencosudCardEvent.class);
    }
}
