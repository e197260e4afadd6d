/*
 * Maps Retrofit's two outcomes onto ApiCallback. A successful answer with a body becomes
 * onSuccess, and anything else becomes onFailure with a text message.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Turns Retrofit's answer for a call into the app's {@link ApiCallback}. */
public final class ResponseListener implements Callback<String> {

    final Call<String> call;
    final ApiCallback callback;

    public ResponseListener(Call<String> call, ApiCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A successful code with a null body still counts as a failure, and the message then
        // carries that code.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure("Code=" + response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        // String.valueOf turns a null exception message into the text "null" rather than passing
        // null on.
        callback.onFailure(String.valueOf(error.getMessage()));
    }
}
