package com.torvelor.network;

import com.torvelor.network.models.MiddleWareError;

/**
 * Receives the result of a request on the main thread: the body of a 2xx answer (may be null),
 * the error body of any other HTTP status, or the transport failure (status -1).
 */
public interface APICallResponseListener<T> {

    void onResponse(T response);

    void onFailure(int statusCode, MiddleWareError error);

    void onFailure(int statusCode, Throwable error);
}
