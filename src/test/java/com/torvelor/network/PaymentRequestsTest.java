/*
 * Pays a one-ticket order by card twice. While the stub server's payments are not approved, the
 * attempt ends in a CompleteOrderErrorEvent with code 1. After setPaymentsApproved(true), the same
 * presenter completes it with result 0, a booking number and an APPROVED transaction state.
 */
package com.torvelor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torvelor.network.models.responses.CompleteOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout2.CheckoutPresenter;
import app.events.CompleteOrderErrorEvent;
import app.events.CompleteOrderEvent;

@RunWith(RobolectricTestRunner.class)
public class PaymentRequestsTest extends StubServerCase {

    @Test
    public void cardPaymentIsDeclinedUntilPaymentsAreApproved() throws Exception {
        String userSessionId = orderOneTicket();
        CheckoutPresenter checkout = new CheckoutPresenter();

        payByCard(checkout, userSessionId);
        assertEquals(1, await(CompleteOrderErrorEvent.class).getCode());

        server.setPaymentsApproved(true);
        payByCard(checkout, userSessionId);
        CompleteOrderResponse paid = await(CompleteOrderEvent.class).getResponse();
        assertEquals(0, paid.getCompleteOrderResponseInfo().getResult());
        assertNotNull(paid.getCompleteOrderResponseInfo().getVistaBookingNumber());
        assertEquals("APPROVED", paid.getPayUResponseInfo().getTransactionResponse().getState());
    }

    /**
     * Both attempts send identical details, so only the server's approval switch differs between
     * them.
     */
    private static void payByCard(CheckoutPresenter checkout, String userSessionId) {
        checkout.completeOrderWithCard("Diego Muñoz", "diego.munoz@correo.example", "RUT", "11111111-1",
                "Diego Muñoz", "diego.munoz@correo.example", "RUT", "11111111-1",
                "4111111111111111", "123", "2030/12", "DIEGO MUNOZ", userSessionId);
    }
}
