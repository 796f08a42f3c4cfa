package com.torvelor.network;

import android.os.Parcelable;

/**
 * Builds one Retrofit call and enqueues it with the callback. GET binders read their inputs from
 * parcelable, POST binders from args. Subclasses need a public no-argument constructor.
 */
public abstract class BaseRequestBinder<T> {

    public abstract void launchRequest(Parcelable args, Parcelable parcelable, BaseRestCallback<T> callback);
}
