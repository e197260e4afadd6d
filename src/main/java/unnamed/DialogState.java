package unnamed;

import android.os.Handler;

import com.google.gson.Gson;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionModel;

/**
 * The app's server-call callback (ApiCallback), under a name R8 gave it together with library
 * classes (their parts: the stand-in DialogStateBase). Kind 20: the subscription check of this
 * device and user (ActionRunnable task 26), whose CheckSubscriptionModel (or failure) goes to the
 * listener on the handler's thread. host is the screen a callback of the Apps screen belongs to
 * (DispatchRunnable kinds 39, 40).
 */
public class DialogState extends DialogStateBase implements ApiCallback {
    public Object host;
    public Object listener;
    public retrofit2.Call<String> call;
    public Handler handler;
    public int kind;

    public DialogState() {
    }

    public DialogState(Object host, Object listener, retrofit2.Call<String> call, Handler handler, int kind, boolean flag) {
        this.host = host;
        this.listener = listener;
        this.call = call;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        try {
            CheckSubscriptionModel model = new Gson().fromJson(response, CheckSubscriptionModel.class);
            handler.post(() -> ((DataListener) listener).onSuccess(model));
        } catch (RuntimeException e) {
            CrashReporter.report(e);
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onFailure(String message) {
        handler.post(() -> ((DataListener) listener).onFailure(message));
    }
}
