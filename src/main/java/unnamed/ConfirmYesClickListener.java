package unnamed;

import android.app.Dialog;
import android.view.View;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.network.APIInterface;

import retrofit2.Call;

/**
 * "Yes" of a Settings sign-out confirmation. Type 1 signs this device out
 * (logout_current_device), type 2 every device (logout_all_devices); any answer of the server
 * then clears the local state and returns to the login screen; a failed call
 * is shown as every failed call is. kind names the screen (1 =
 * Settings).
 */
public final class ConfirmYesClickListener implements View.OnClickListener {
    public final ProfileSettingsFragment fragment;
    public final Dialog dialog;
    public final int type;
    public final int kind;

    public ConfirmYesClickListener(ProfileSettingsFragment fragment, Dialog dialog, int type, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        APIInterface service = (APIInterface) HttpClients.create(AppPreferences.getProvisioningModel().getMiddleware()).getService();
        Call<String> call;
        if (type == 2) {
            call = service.postLogoutAllRequest(MyApplication.loadToken());
        } else {
            call = service.postLogoutRequest(MyApplication.loadToken(), AppPreferences.getLoginUserDatum().getDeviceId());
        }
        HttpClients.enqueueCallback(call, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                ProfileSettingsFragment.logout(fragment);
            }

            @Override
            public void onFailure(String message) {
                if (fragment.activity != null) {
                    fragment.activity.handleAPIFailure(message);
                }
            }
        });
    }
}
