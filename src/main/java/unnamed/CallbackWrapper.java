package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.model.livetv.LiveTVModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server-call callback that finishes its work on another thread. Two forms share it:
 * <ul>
 * <li>kind 27, built with (kind, host, handler): the Live TV landing page for the Live TV screen
 * (TaskRunnable tag 17). The page is kept in LiveTvFragment.liveTvModel and its buttons are shown
 * on the handler's thread; a page that does not parse and a failed call go to ActionRunnable tasks
 * 16 and 15.</li>
 * <li>built with (call, callback): Retrofit's callback of an executor call, which hands the
 * response or failure to the user's callback on the call's executor (TaskRunnable tags 7 and 8).</li>
 * </ul>
 */
public final class CallbackWrapper implements ApiCallback, Callback<Object> {
    public final int kind;
    public final Object host;
    final Handler handler;
    public final ExecutorCall call;
    final Callback callback;

    public CallbackWrapper(int kind, Object host, Handler handler) {
        this.kind = kind;
        this.host = host;
        this.handler = handler;
        this.call = null;
        this.callback = null;
    }

    public CallbackWrapper(ExecutorCall call, Callback callback) {
        this.kind = 0;
        this.host = null;
        this.handler = null;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LiveTVModel model;
        try {
            model = new Gson().fromJson(response, LiveTVModel.class);
        } catch (JsonSyntaxException e) {
            CrashReporter.report(new Exception(e.getMessage() + " Res:" + response));
            handler.post(new ActionRunnable(16, this, e));
            return;
        }
        handler.post(() -> {
            LiveTvFragment fragment = (LiveTvFragment) host;
            LiveTvFragment.liveTvModel = model;
            fragment.activity.setLoadingVisibility(View.GONE);
            fragment.layContainer.setVisibility(View.VISIBLE);
            fragment.setupDefaultButtons();
        });
    }

    @Override
    public void onFailure(String message) {
        handler.post(new ActionRunnable(15, this, message));
    }

    @Override
    public void onResponse(Call<Object> delegateCall, Response<Object> response) {
        call.callbackExecutor.execute(new TaskRunnable(this, callback, response, 7));
    }

    @Override
    public void onFailure(Call<Object> delegateCall, Throwable error) {
        call.callbackExecutor.execute(new TaskRunnable(this, callback, error, 8));
    }
}
