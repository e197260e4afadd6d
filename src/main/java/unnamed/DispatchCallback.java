package unnamed;

import com.welvetro.mobile.services.BackgroundServices;

/**
 * Callback of the background service's login-token refresh (kind 7, HttpClients.requestAuth):
 * once the token holds, the profile refresh is scheduled; a failure is logged and nothing more is
 * scheduled.
 */
public class DispatchCallback implements ApiCallback {
    public final Object target;
    public final int kind;

    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        if (kind == 7) {
            BackgroundServices.scheduleProfileTask((BackgroundServices) target);
        }
    }

    @Override
    public void onFailure(String message) {
        AppLog.log("refreshLoginToken failed: " + message);
    }
}
