/*
 * Captures a binder class, its inputs and a listener. On launch it creates a fresh binder by
 * reflection and hands it the inputs plus a BaseRestCallback wrapping the listener. The GET
 * factories fill only parcelable and the POST factory only args, leaving the other null to match
 * how BaseRequestBinder subclasses read them. One launcher can be launched more than once, and
 * each call sends a new request.
 */
package com.torvelor.network;

import android.os.Parcelable;

/**
 * Starts a request through its binder: buildGET / buildPOST(...).launch().
 */
public class RequestsLauncher {
    private final Class<? extends BaseRequestBinder> binderClass;
    private final Parcelable args;
    private final Parcelable parcelable;
    private final APICallResponseListener<?> listener;

    private RequestsLauncher(Class<? extends BaseRequestBinder> binderClass, Parcelable args,
                             Parcelable parcelable, APICallResponseListener<?> listener) {
        this.binderClass = binderClass;
        this.args = args;
        this.parcelable = parcelable;
        this.listener = listener;
    }

    public static RequestsLauncher buildGET(Class<? extends BaseRequestBinder> binderClass,
                                            APICallResponseListener<?> listener) {
        return new RequestsLauncher(binderClass, null, null, listener);
    }

    public static RequestsLauncher buildGET(Class<? extends BaseRequestBinder> binderClass,
                                            Parcelable parcelable, APICallResponseListener<?> listener) {
        return new RequestsLauncher(binderClass, null, parcelable, listener);
    }

    public static RequestsLauncher buildPOST(Class<? extends BaseRequestBinder> binderClass,
                                             Parcelable args, APICallResponseListener<?> listener) {
        return new RequestsLauncher(binderClass, args, null, listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void launch() {
        BaseRequestBinder binder;
        try {
            // Every launch builds a new binder. A binder class without a usable no-argument
            // constructor fails here, not at build time, with IllegalStateException wrapping the
            // reflection error.
            binder = binderClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + binderClass.getName(), e);
        }
        binder.launchRequest(args, parcelable, new BaseRestCallback(listener));
    }
}
