/*
 * Defines a Binder interface with a single one-way call that posts a notification under a package
 * name, id and tag. Stub.asInterface returns an in-process implementation directly when the binder
 * has one for DESCRIPTOR, and otherwise wraps the binder in Proxy. Proxy marshals the arguments
 * into a Parcel in a fixed order and sends them as the first call transaction. When the remote
 * side does not handle the transaction, Proxy hands the call to a process-wide default
 * implementation if one is set.
 */
package app.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for posting a tagged notification through a side channel.
 */
public interface NotificationSideChannel extends IInterface {
    void notifyWithTag(String packageName, int id,
                       String tag, Notification notification)
            throws RemoteException;

    public static abstract class Stub extends Binder
            implements NotificationSideChannel {

        public static NotificationSideChannel asInterface(IBinder obj) {
            // With a null binder there is nothing to talk to, so the caller gets null instead of a
            // proxy.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface only returns an object when the implementation lives in this
            // process under the same descriptor. That case skips parceling entirely.
            IInterface iin =
                    obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof NotificationSideChannel) {
                return (NotificationSideChannel) iin;
            }
            // The binder belongs to another process or has no local interface, so calls must be
            // marshalled through transact.
            return new Proxy(obj);
        }

        public static NotificationSideChannel getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements NotificationSideChannel {
            private IBinder mRemote;
            /**
             * This field is null until something assigns it. While it is null, an unhandled
             * transaction is simply dropped.
             */
            public static NotificationSideChannel sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the arguments to a parcel and sends them as a one-way transaction.
             */
            public void notifyWithTag(String packageName, int id,
                                      String tag, Notification notification)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The receiver checks this token against its own descriptor before reading.
                    // The fields after it must be read back in exactly this order: package, id,
                    // tag, presence flag, notification.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);

                    // The 1 or 0 flag tells the reader whether a Notification follows, because a
                    // null Notification cannot be written with writeToParcel.
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // FLAG_ONEWAY with no reply parcel means the call does not wait for the
                    // receiver. transact returning false signals that the transaction was not
                    // handled.
                    boolean status = mRemote.transact(
                            Stub.TRANSACTION_NOTIFY_WITH_TAG, data, null /* reply */, IBinder.FLAG_ONEWAY);

                    // Fall back to the default implementation when the transaction was not handled.
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyWithTag(packageName, id, tag, notification);
                        return;
                    }
                } finally {
                    // The parcel is recycled on every path, including the early return after the
                    // default implementation and a RemoteException from transact.
                    data.recycle();
                }
            }
        }

        /**
         * Interface descriptor for this interface.
         */
        private static final String DESCRIPTOR =
                "android.support.v4.app.INotificationSideChannel";

        /**
         * Transaction ID of the {@link #notifyWithTag} method.
         */
        static final int TRANSACTION_NOTIFY_WITH_TAG =
                Binder.FIRST_CALL_TRANSACTION;
    }
}
