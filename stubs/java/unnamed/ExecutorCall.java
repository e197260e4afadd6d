package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private in the
 * served jar): a call whose callbacks run on an executor, through {@link CallbackWrapper}.
 */
public final class ExecutorCall implements Call<Object> {
    public final Executor callbackExecutor;
    public final Call<Object> delegate;

    public ExecutorCall(Executor callbackExecutor, Call<Object> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<Object> callback) {
        // A null callback is passed on unchecked here, while Retrofit's enqueue throws
        // NullPointerException for it first.
        delegate.enqueue(new CallbackWrapper(this, callback));
    }

    @Override
    public Response<Object> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<Object> clone() {
        return new ExecutorCall(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
