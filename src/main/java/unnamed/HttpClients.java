package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.device.MyProfileModel;
import com.welvetro.mobile.network.APIInterface;

import org.json.JSONObject;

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
 * every request of this client goes to that server instead of the host it names; without it
 * nothing is rewritten.
 */
public class HttpClients {

    public static final String SERVER_PROPERTY = "welvetro.server";
    static OkHttpClient okHttpClient;

    /** A Retrofit service for one base URL; its answers reach their callbacks on the main thread, as on Android. */
    public static class Client {
        final Retrofit retrofit;

        Client(String baseUrl) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient()).callbackExecutor(main::post)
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
     * Checks the login on the server: reads the user's profile and devices (GET
     * /apiv2/credentials/{username}), keeps the devices in MyApplication.deviceList and the profile
     * settings in AppPreferences, and tells the callback, on the main thread, how many devices are
     * active and whether this device is one of them: {"activeDeviceCount": n,
     * "isCurrentDeviceIdFound": b}. A status other than 200 fails with that code.
     */
    public static void requestAuth(String baseUrl, String token, String username, ApiCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        Call<String> call = ((APIInterface) getClient(baseUrl).getService()).getAllDevicesRequest(token, username);
        enqueueCallback(call, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    MyProfileModel profile = new Gson().fromJson(response, MyProfileModel.class);
                    if (profile.getStatusCode() == null || profile.getStatusCode() != 200) {
                        handler.post(new DispatchRunnable(30, callback, profile));
                        return;
                    }
                    String deviceId = MyApplication.getDeviceIdentifier();
                    int activeDeviceCount = 0;
                    boolean isCurrentDeviceIdFound = false;
                    MyApplication.deviceList.clear();
                    for (MyProfileModel.ResponseObject responseObject : profile.getResponseObject()) {
                        if (responseObject.getDeviceData() != null) {
                            for (MyDeviceModelData device : responseObject.getDeviceData()) {
                                MyApplication.deviceList.add(device);
                                if (Boolean.TRUE.equals(device.getDeviceActive())) activeDeviceCount++;
                                if (deviceId.equals(device.getDeviceId())) isCurrentDeviceIdFound = true;
                            }
                        }
                        if (responseObject.getUserData() != null && !responseObject.getUserData().isEmpty()) {
                            AppPreferences.saveUserDatum(responseObject.getUserData().get(0));
                        }
                    }
                    JSONObject result = new JSONObject();
                    result.put("activeDeviceCount", activeDeviceCount);
                    result.put("isCurrentDeviceIdFound", isCurrentDeviceIdFound);
                    handler.post(new DispatchRunnable(29, callback, result));
                } catch (Exception e) {
                    CrashReporter.report(e);
                    handler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onFailure(String message) {
                handler.post(() -> callback.onFailure(message));
            }
        });
    }

    /** Enqueues a call whose body is parsed into T (Gson), with a typed Retrofit callback. */
    public static <T> void enqueueCallback(Call<T> call, retrofit2.Callback<T> callback) {
        call.enqueue(callback);
    }
}
