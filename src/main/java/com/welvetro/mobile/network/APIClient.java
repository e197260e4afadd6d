package com.welvetro.mobile.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import unnamed.ApiCallback;
import unnamed.HttpClients;

/**
 * The HTTP client under the name the older screens use: the Retrofit of a base URL (the support
 * domain by default), a call run with its callback, and cancelling every call. It is
 * unnamed.HttpClients.
 */
public class APIClient {

    public static Retrofit getClient() {
        return HttpClients.getDefaultClient().retrofit();
    }

    public static Retrofit getClient(String baseUrl) {
        return HttpClients.getClient(baseUrl).retrofit();
    }

    /** Runs the call; its answer reaches the callback on the main thread, where Retrofit hands it on Android. */
    public static void callAPI(Call<String> call, APICallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpClients.enqueueCallback(call, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                main.post(() -> callback.onSuccess(response));
            }

            @Override
            public void onFailure(String message) {
                main.post(() -> callback.onFailure(message));
            }
        });
    }

    public static void cancelAllAPI() {
        HttpClients.cancelAll();
    }

    /** The result of a call: the response body, or a failure message. */
    public interface APICallback extends ApiCallback {
    }
}
