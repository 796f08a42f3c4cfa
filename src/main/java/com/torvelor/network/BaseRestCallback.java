package com.torvelor.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelor.network.models.MiddleWareError;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit result to the listener: a 2xx body to onResponse, any other status with its
 * error body to onFailure(status, MiddleWareError), a transport failure to onFailure(-1, t).
 */
public class BaseRestCallback<T> implements Callback<T> {
    private final APICallResponseListener<T> listener;

    public BaseRestCallback(APICallResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            listener.onResponse(response.body());
        } else {
            listener.onFailure(response.code(), readError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.onFailure(-1, t);
    }

    /**
     * Reads {"codeError": ..., "descriptionError": ...} by hand (Gson can't build a Throwable on
     * newer JVMs); without them the HTTP status and message stand in.
     */
    private static MiddleWareError readError(Response<?> response) {
        String code = String.valueOf(response.code());
        String description = response.message();
        try (ResponseBody body = response.errorBody()) {
            JsonElement json = body == null ? null : JsonParser.parseString(body.string());
            if (json != null && json.isJsonObject()) {
                JsonObject error = json.getAsJsonObject();
                if (error.has("codeError") && !error.get("codeError").isJsonNull()) {
                    code = error.get("codeError").getAsString();
                }
                if (error.has("descriptionError") && !error.get("descriptionError").isJsonNull()) {
                    description = error.get("descriptionError").getAsString();
                }
            }
        } catch (Exception e) {
            // Not JSON: the HTTP status stands.
        }
        return new MiddleWareError(description, code);
    }
}
