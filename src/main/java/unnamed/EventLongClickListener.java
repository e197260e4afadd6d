/*
 * On a long press, builds a dialog that cannot be cancelled from dialog_app_channel and styles it
 * from the global style body when one exists. It then looks up the app item mapped to the
 * adapter's channel epgMapId and fills in that app's button image and description. No only
 * dismisses the dialog; Yes dismisses it and, when an app was found, deep-links into it.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleModel;

/**
 * Long press on a program cell of a channel that a partner app carries: a dialog (dialog_app_channel)
 * shows the app's button and description, and Yes opens the app.
 */
public final class EventLongClickListener implements View.OnLongClickListener {
    public final ProgramGuideAdapter adapter;

    public EventLongClickListener(ProgramGuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        final Dialog dialog = new Dialog(adapter.activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_channel);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the two buttons close the dialog.
        dialog.setCancelable(false);
        // The dialog is shown before styling and filling, and findViewById already works because
        // the content view is set.
        dialog.show();
        // A styling failure, such as a colour string that Color.parseColor rejects, is only
        // printed, so the dialog still gets its icon, text and buttons.
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null && styleModel.getGlobals() != null && styleModel.getGlobals().getBody() != null) {
                StyleBody body = styleModel.getGlobals().getBody();
                String colorCode = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                // A blank colour keeps the background from the layout.
                if (colorCode.trim().length() > 0) {
                    dialog.findViewById(R.id.dialogBG).setBackgroundColor(Color.parseColor(colorCode));
                }
                for (int id : new int[]{R.id.channelInfo, R.id.channelNote, R.id.buttonNo, R.id.buttonYes}) {
                    adapter.activity.getCustomFont(dialog.findViewById(id), body.getFontFamily());
                    adapter.activity.getCustomFontColor(dialog.findViewById(id), body.getTextColor());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView channelIcon = dialog.findViewById(R.id.channelIcon);
        TextView channelInfo = dialog.findViewById(R.id.channelInfo);
        Button buttonNo = dialog.findViewById(R.id.buttonNo);
        Button buttonYes = dialog.findViewById(R.id.buttonYes);
        // With no matching app, the icon and text keep their layout defaults, and Yes only closes
        // the dialog.
        final ApplicationAppModel app = ApplicationAppModel.getAppItem(String.valueOf(adapter.channel.epgMapId));
        if (app != null) {
            // A relative button path is on the control host.
            String url = app.getAppButton();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://control.streamhost.example" + url;
            }
            ImageLoader.load(adapter.activity, url, channelIcon);
            channelInfo.setText(app.getAppDescription());
        }
        buttonNo.setOnClickListener(view -> dialog.dismiss());
        buttonYes.setOnClickListener(view -> {
            dialog.dismiss();
            if (app != null) {
                // The flag is raised just before deepLinking hands control to the app.
                MyApplication.mAppPause = true;
                adapter.activity.deepLinking(app, null, true);
            }
        });
        // Returning true consumes the long press.
        return true;
    }
}
