package com.torvelor.network;

import android.os.Handler;
import android.os.Looper;

import com.torvelor.network.models.authenticate.AuthResponse;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp for one group of services. Every request, the absolute gateway URLs too,
 * goes to the scheme, host and port of ServerSettings' base URL with its path kept; results reach
 * the callbacks on the main thread.
 */
abstract class RestServiceProvider {
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private Retrofit retrofit;
    protected volatile String token;

    RestServiceProvider() {
        buildService();
    }

    public void buildService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(this::toServer)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerSettings.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The token goes out as a bearer Authorization header on every later request.
     */
    public void authenticate(AuthResponse authResponse) {
        token = authResponse.getToken();
    }

    private Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.get(ServerSettings.getBaseUrl());
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        Request.Builder builder = request.newBuilder().url(url);
        String bearer = token;
        if (bearer != null && !bearer.isEmpty()) {
            builder.header("Authorization", "Bearer " + bearer);
        }
        return chain.proceed(builder.build());
    }
}
