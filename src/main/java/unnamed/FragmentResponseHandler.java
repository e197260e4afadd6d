package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.model.subscriptions.SubscriptionModel;

/**
 * The answer to the subscriptions request a screen header makes when it starts (TaskRunnable tag
 * 12): the subscription's image CDN and header logo are applied to the screen's view on the
 * handler's thread (TaskRunnable tag 13). A failed request leaves the header as it is.
 */
public final class FragmentResponseHandler implements ApiCallback {
    public final BaseFragment fragment;
    final Handler handler;
    final View view;
    final int kind;

    public FragmentResponseHandler(BaseFragment fragment, Handler handler, View view, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        try {
            SubscriptionModel subscription = new Gson().fromJson(response, SubscriptionModel.class);
            if (subscription != null) {
                handler.post(new TaskRunnable(this, subscription, view, 13));
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onFailure(String message) {
        AppLog.warn("subscriptions: " + message);
    }
}
