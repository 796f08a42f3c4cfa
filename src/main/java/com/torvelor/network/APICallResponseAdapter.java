package com.torvelor.network;

import com.torvelor.network.models.MiddleWareError;

/**
 * A listener that ignores every result; subclasses override what they need.
 */
public class APICallResponseAdapter<T> implements APICallResponseListener<T> {

    @Override
    public void onResponse(T response) {
    }

    @Override
    public void onFailure(int statusCode, MiddleWareError error) {
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
    }
}
