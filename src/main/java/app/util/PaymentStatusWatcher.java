/*
 * Attaches Firebase Realtime Database value listeners to a payment's node under mpago/payments and
 * to the ".info/connected" location, and turns what they report into events on the shared bus.
 * Each watch method first detaches what the previous call left attached, then starts the
 * connection listener and a payment listener, so only one payment is watched at a time. Once the
 * payment listener sees a final status it posts a Level event and detaches both listeners; until
 * then it stays attached and reacts to every change. All methods share the listener references
 * held in static fields.
 */
package app.util;

import app.utils.BusProvider;
import android.util.Log;

import app.events.NoInternetConnectionEvent;
import app.events.Level;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Watches one payment node and the connection state, and posts the outcome as a Level event
 * on the bus.
 */
public class PaymentStatusWatcher {
    private static final String TAG = "m";
    static String getTag() {
        return TAG;
    }
    /**
     * Only one reference and listener pair of each kind is kept. Each watch call detaches the
     * previous pair before replacing it, so removeListeners detaches only the most recent pair.
     */
    private static com.google.firebase.database.DatabaseReference paymentRef;
    private static com.google.firebase.database.DatabaseReference connectedRef;
    private static com.google.firebase.database.ValueEventListener paymentListener;
    private static com.google.firebase.database.ValueEventListener connectedListener;


    /**
     * Also called from inside the payment listener once a result is posted, which stops the
     * connection listener as well.
     */
    public static void removeListeners() {
        try {
            if (paymentRef != null && paymentListener != null) {
                paymentRef.removeEventListener(paymentListener);
            }

            if (connectedRef != null && connectedListener != null) {
                connectedRef.removeEventListener(connectedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches any earlier connection listener before adding a new one, so repeated calls keep a
     * single listener on ".info/connected".
     */
    public static void listenConnection() {
        if (connectedRef != null && connectedListener != null) {
            connectedRef.removeEventListener(connectedListener);
        }
        connectedRef = FirebaseDatabase.getInstance()
                .getReference(".info/connected");
        // The listener stays attached, so each later false value posts another
        // NoInternetConnectionEvent until removeListeners runs.
        connectedListener = connectedRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                try {
                    // A null value makes the unboxing throw; the exception is caught and sent to
                    // Crashlytics, and no event is posted.
                    boolean connected = snapshot.getValue(Boolean.class);
                    if (!connected) {
                        // Si se desconecta se avisa con un evento
                        BusProvider.getInstance().post(new NoInternetConnectionEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Log.w(getTag(), "Listener was cancelled");
            }
        });
    }

    /**
     * On the success path, both statuses equal to "SUCCESS" in any case post Level(1), and
     * paymentStatus "SUCCESS" with another vistaStatus posts Level(3). Any other paymentStatus,
     * such as "PENDING", posts nothing and keeps listening.
     */
    public static void watchPaymentSuccess(String idPayment) {
        removeListeners();
        listenConnection();
        paymentRef = FirebaseDatabase.getInstance()
                .getReference("mpago")
                .child("payments")
                .child(idPayment);

        paymentListener = paymentRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Log.d(getTag(), "DATA:" + dataSnapshot);
                // A missing paymentStatus, or a "SUCCESS" paymentStatus with no vistaStatus, makes
                // equalsIgnoreCase run on null. The NullPointerException is caught and recorded,
                // and the listener stays attached for the next change.
                try {
                    //Si es exitoso el pago tanto en el MPago como en Vista paramos listeners
                    if (dataSnapshot.child("paymentStatus").getValue(String.class).equalsIgnoreCase("SUCCESS")
                            && dataSnapshot.child("vistaStatus").getValue(String.class).equalsIgnoreCase("SUCCESS")) {
                        BusProvider.getInstance().post(new Level(1));
                        // Detaching here keeps a later change on the same node from posting a
                        // second event.
                        removeListeners();
                    }
                    //Sino, el pago fue exitoso en el MPago pero en Vista hubo errores
                    else if (dataSnapshot.child("paymentStatus").getValue(String.class).equalsIgnoreCase("SUCCESS")
                            && !dataSnapshot.child("vistaStatus").getValue(String.class).equalsIgnoreCase("SUCCESS")) {
                        BusProvider.getInstance().post(new Level(3));
                        removeListeners();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Log.w(getTag(), "loadPost:onCancelled");
            }
        });
    }

    /**
     * On the failure path, paymentStatus "ERROR" posts Level(2) when allowBooking is true and
     * Level(3) when it is false. With allowBooking missing, or any other status, nothing is posted
     * and the listener waits.
     */
    public static void watchPaymentFailure(String idPayment) {
        removeListeners();
        listenConnection();
        paymentRef = FirebaseDatabase.getInstance()
                .getReference("mpago")
                .child("payments")
                .child(idPayment);

        paymentListener = paymentRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Log.d(getTag(), "DATA:" + dataSnapshot);
                try {
                    //Si hubo un error en el pago en MPago y allowBooking es true
                    if (dataSnapshot.child("paymentStatus").getValue(String.class).equalsIgnoreCase("ERROR") && Boolean.TRUE.equals(dataSnapshot.child("allowBooking").getValue(Boolean.class))) {
                        BusProvider.getInstance().post(new Level(2));
                        removeListeners();
                    }
                    //Si hubo un error en el pago en MPago y allowBooking es false
                    else if (dataSnapshot.child("paymentStatus").getValue(String.class).equalsIgnoreCase("ERROR") && Boolean.FALSE.equals(dataSnapshot.child("allowBooking").getValue(Boolean.class))) {
                        BusProvider.getInstance().post(new Level(3));
                        removeListeners();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Log.w(getTag(), "loadPost:onCancelled");
            }
        });
    }
}
