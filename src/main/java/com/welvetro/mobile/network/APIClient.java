package com.welvetro.mobile.network;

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

    public static void callAPI(Call<String> call, APICallback callback) {
        HttpClients.enqueueCallback(call, callback);
    }

    public static void cancelAllAPI() {
        HttpClients.cancelAll();
    }

    /** The result of a call: the response body, or a failure message. */
    public interface APICallback extends ApiCallback {
    }
}
