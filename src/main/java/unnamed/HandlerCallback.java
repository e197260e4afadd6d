package unnamed;

import android.os.Handler;

import retrofit2.Call;

/**
 * Hands the result of a server call to a {@link ResponseListener}'s callback on the handler's
 * thread (TaskRunnable tag 0).
 */
public final class HandlerCallback implements ApiCallback {
    final Handler handler;
    final ResponseListener listener;
    final Call<String> call;

    public HandlerCallback(Handler handler, ResponseListener listener, Call<String> call) {
        this.handler = handler;
        this.listener = listener;
        this.call = call;
    }

    @Override
    public void onSuccess(String response) {
        handler.post(() -> listener.callback.onSuccess(response));
    }

    @Override
    public void onFailure(String message) {
        handler.post(() -> listener.callback.onFailure(message));
    }
}
