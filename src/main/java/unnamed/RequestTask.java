package unnamed;

import android.os.Handler;

import com.welvetro.mobile.network.APIInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A login-screen request run on a worker thread; its answer goes to the callback through the
 * handler. Kind 0 logs in with the device's fields (payload: the field map) using the token from
 * generate_demo_auth; kind 1 logs out the device whose id is the payload, to make room for this one.
 */
public final class RequestTask implements Runnable {

    final String baseUrl;
    final String token;
    final Object payload;
    final Handler handler;
    final ResultCallback callback;
    final int kind;

    public RequestTask(String baseUrl, String token, Object payload, Handler handler, ResultCallback callback, int kind) {
        this.baseUrl = baseUrl;
        this.token = token;
        this.payload = payload;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            APIInterface service = (APIInterface) HttpClients.getClient(baseUrl).getService();
            Call<String> call;
            if (kind == 0) {
                call = service.postLoginRequest(token, new HashMap<>((Map<String, String>) payload));
            } else {
                call = service.postLogoutRequest(token, (String) payload);
            }
            Response<String> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                String body = response.body();
                handler.post(() -> callback.onSuccess(body));
            } else {
                String message = "Code=" + response.code() + " " + response.message();
                handler.post(() -> callback.onFailure(message));
            }
        } catch (Exception e) {
            AppLog.logError(e);
            String message = String.valueOf(e.getMessage());
            handler.post(() -> callback.onFailure(message));
        }
    }
}
