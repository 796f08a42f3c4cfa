package com.torvelor.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.torvelor.network.binders.POSTAddTicketsBinder;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.addtickets.SelectedSeat;
import com.torvelor.network.models.addtickets.TicketType;
import com.torvelor.network.models.args.AddTicketsArgs;
import com.torvelor.network.models.responses.GenericAddResponse;
import com.torvelor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.SessionManager;
import app.utils.BusProvider;

/**
 * The in-process stub server of the network tests, the events the app's models post on the bus,
 * and the waiting for them on the main looper.
 */
public abstract class StubServerCase {
    protected StubServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        int port = server.start(0);
        System.setProperty("torvelor.server", "http://127.0.0.1:" + port + "/");
        BusProvider.getInstance().register(recorder);
    }

    @After
    public void stopServer() {
        BusProvider.getInstance().unregister(recorder);
        server.stop();
        System.clearProperty("torvelor.server");
    }

    /** The next event of the type posted on the bus; fails after ten seconds. */
    protected <T> T await(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Object event : recorder.events) {
                if (type.isInstance(event)) {
                    recorder.events.remove(event);
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** One general ticket for tomorrow's session 104 at cinema 1001, without seats. */
    protected static String orderOneTicket() throws InterruptedException {
        String userSessionId = SessionManager.createSessionKey();
        TicketType general = new TicketType();
        general.setTicketTypeCode("0001");
        general.setQty(1);
        AddTicketsArgs args = new AddTicketsArgs(userSessionId, "1001", "104",
                new ArrayList<>(Collections.singletonList(general)), new ArrayList<SelectedSeat>(),
                true, false, true, true, false);
        Answer<GenericAddResponse> added = new Answer<>();
        RequestsLauncher.buildPOST(POSTAddTicketsBinder.class, args, added).launch();
        assertEquals(0, added.await().getResult());
        return userSessionId;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    /** Collects the answer of a request launched with a bare binder; a failure leaves the body null. */
    protected static class Answer<T> extends APICallResponseAdapter<T> {
        T body;
        boolean done;

        @Override
        public void onResponse(T response) {
            body = response;
            done = true;
        }

        @Override
        public void onFailure(int statusCode, MiddleWareError error) {
            done = true;
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            done = true;
        }

        T await() throws InterruptedException {
            waitUntil("an answer", () -> done);
            return body;
        }
    }
}
