package unnamed;

import com.welvetro.mobile.network.APIInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The HTTP clients of the app: one OkHttp client, and a Retrofit service per base URL.
 * The service answers to all of the app's interface names (APIInterface, ConfigModel, ApiService).
 * When the system property {@code welvetro.server} holds an address ("http://127.0.0.1:8080"),
 * every request goes to that server instead of the host it names; without it nothing is rewritten.
 */
public class HttpClients {

    public static final String SERVER_PROPERTY = "welvetro.server";
    static OkHttpClient okHttpClient;

    /** A Retrofit service for one base URL. */
    public static class Client {
        final Retrofit retrofit;

        Client(String baseUrl) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }

        public Retrofit retrofit() {
            return retrofit;
        }

        public Object getService() {
            Object service = retrofit.create(APIInterface.class);
            return Proxy.newProxyInstance(HttpClients.class.getClassLoader(),
                    new Class<?>[]{APIInterface.class, ConfigModel.class, ApiService.class}, (proxy, method, args) -> {
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
        }

        public Object create() {
            return getService();
        }

        public Object createService() {
            return getService();
        }

        public Object build() {
            return getService();
        }
    }

    public static Client getDefaultClient() {
        return getClient(APIInterface.API_SUPPORT_DOMAIN);
    }

    public static Client getClient(String baseUrl) {
        return new Client(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
    }

    public static Client client(String baseUrl) {
        return getClient(baseUrl);
    }

    public static Client create(String baseUrl) {
        return getClient(baseUrl);
    }

    public static void enqueueCallback(Call<String> call, ApiCallback callback) {
        call.enqueue(new ResponseListener(call, callback));
    }

    public static void cancelAll() {
        okHttpClient().dispatcher().cancelAll();
    }

    public static OkHttpClient.Builder createSslBuilder(boolean unused) {
        return okHttpClient().newBuilder();
    }

    static synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
        }
        return okHttpClient;
    }

    /** The request sent to the server named by {@link #SERVER_PROPERTY}, when it is set. */
    static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        HttpUrl target = server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) return request;
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * Checks the login token against the user's profile (GET /apiv2/credentials/{username} on the
     * middleware, header Auth). A 200 answer reaches onSuccess as its JSON (with activeDeviceCount
     * and isCurrentDeviceIdFound); any other status reaches onFailure as
     * "Code=<status_code> invalid code found in api response".
     */
    public static void requestAuth(String baseUrl, String token, String username, ApiCallback callback) {
        Call<String> call = ((APIInterface) getClient(baseUrl).getService()).getAllDevicesRequest("auth=" + token.replace("auth=", ""), username);
        enqueueCallback(call, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                com.welvetro.mobile.model.device.MyProfileModel profile;
                try {
                    profile = new com.google.gson.Gson().fromJson(response, com.welvetro.mobile.model.device.MyProfileModel.class);
                } catch (RuntimeException e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                    return;
                }
                if (profile != null && profile.getStatusCode() != null && profile.getStatusCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure("Code=" + (profile == null ? null : profile.getStatusCode()) + " invalid code found in api response");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /** Enqueues a call whose body is parsed into T (Gson), with a typed Retrofit callback. */
    public static <T> void enqueueCallback(Call<T> call, retrofit2.Callback<T> callback) {
        call.enqueue(callback);
    }
}
