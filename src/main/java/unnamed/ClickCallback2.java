package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.DoubleClickListener;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Merged callback class; kind selects the body. Kind 9: a tap on a program cell of the guide (built
 * by ProgramGuideAdapter). A program on air now, or a filler (event id -1), becomes the focused cell
 * and is shown and played; a coming program opens the "Upcoming Program!" dialog with its times and
 * description; an ended one shows a message. A double tap does nothing. DONT_RETRY is media3's
 * Loader.DONT_RETRY (a load error that is not retried).
 */
public class ClickCallback2 implements DoubleClickListener {
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(2, -9223372036854775807L, false);

    public final Object target;
    public final Object holder;
    public final Object item;
    public final int kind;

    public ClickCallback2(Object target, Object holder, Object item, int kind) {
        this.target = target;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View v, int count) {
        ProgramGuideAdapter adapter = (ProgramGuideAdapter) target;
        ProgramViewHolder programHolder = (ProgramViewHolder) holder;
        ProgramEvent event = (ProgramEvent) item;
        View view = programHolder.itemView;
        // The focused cell is not chosen again.
        if (view.getId() == ProgramGuideAdapter.focusedViewId) {
            return;
        }
        Date start = new Date(event.startTime);
        Date end = new Date(event.endTime);
        if (MasterActivity.isNowInBetween(start, end) || event.eventId == -1) {
            StyleProgramguide style = MyApplication.styleModel != null ? MyApplication.styleModel.getProgramguide() : null;
            // The old cell is reset before the new one is highlighted.
            if (ProgramGuideAdapter.focusedViewId != -1 && ProgramGuideAdapter.focusedView != null) {
                ProgramGuideAdapter.focusedView.setBackgroundResource(R.drawable.epg_background_active);
                if (style != null && ProgramGuideAdapter.focusedView.findViewById(R.id.programContainer) != null) {
                    adapter.activity.getEventNormalStyle(ProgramGuideAdapter.focusedView.findViewById(R.id.programContainer), style);
                }
            }
            view.setBackgroundResource(R.drawable.epg_background_focus);
            if (style != null) {
                adapter.activity.getEventFocusStyle(programHolder.eventLayout, style);
            }
            ProgramGuideAdapter.focusedView = view;
            ProgramGuideAdapter.focusedViewId = view.getId();
            if (adapter.listener != null) {
                adapter.listener.showChannelEvent(adapter.channel, event);
            }
        } else if (new Date().before(end)) {
            showUpcoming(adapter, event, start, end);
        } else {
            MasterActivity.showMessageToUser("Your selected program is already ended.");
        }
    }

    @Override
    public void onDoubleClick(View v, int count) {
    }

    private static void showUpcoming(ProgramGuideAdapter adapter, ProgramEvent event, Date start, Date end) {
        final Dialog dialog = new Dialog(adapter.activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comman);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogInfo = dialog.findViewById(R.id.dialogInfo);
        Button dialogClose = dialog.findViewById(R.id.dialogClose);
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null && styleModel.getGlobals() != null && styleModel.getGlobals().getBody() != null) {
                StyleBody body = styleModel.getGlobals().getBody();
                String colorCode = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                if (colorCode.trim().length() > 0) {
                    dialog.findViewById(R.id.layDialogContainer).setBackgroundColor(Color.parseColor(colorCode));
                }
                adapter.activity.getCustomFont(dialogTitle, body.getFontFamily());
                adapter.activity.getCustomFontColor(dialogTitle, body.getTextColor());
                adapter.activity.getCustomFont(dialogInfo, body.getFontFamily());
                adapter.activity.getCustomFontColor(dialogInfo, body.getTextColor());
                adapter.activity.setNormalButtonStyle(dialogClose);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 12-hour times, e.g. "02:30 PM - 03:00 PM".
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        dialogTitle.setText("Upcoming Program!");
        dialogInfo.setText(event.title + "\n" + format.format(start) + " - " + format.format(end) + "\n" + event.description);
        dialogClose.setOnClickListener(view -> dialog.dismiss());
    }
}
