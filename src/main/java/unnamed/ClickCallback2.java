package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Merged callback class; the constructor and kind select the part. Kind 9: a tap on a program cell
 * of the guide (built by ProgramGuideAdapter). A program on air now, or a filler (event id -1),
 * becomes the focused cell and is shown and played; a coming program opens the "Upcoming Program!"
 * dialog with its times and description; an ended one shows a message. A double tap does nothing.
 * As a library stand-in: built with no arguments it is WhisperLink's store of the service records
 * to publish, one RecordHolder per explorer type; built with a device and a service it is the
 * serviceAdded notification sent to registrar callbacks. DONT_RETRY is media3's Loader.DONT_RETRY
 * (a load error that is not retried). Built with a file store it is Firebase Crashlytics'
 * CrashlyticsAppQualitySessionsStore (the App Quality Sessions id kept per Crashlytics session); as
 * the error handler of ExceptionReportingExecutor it logs a task's error.
 */
public class ClickCallback2 implements ServiceRecordStore, Notification, DoubleClickListener {
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(2, -9223372036854775807L, false);

    public Object target;
    public Object holder;
    public Object item;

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

    public final Object outerLock = new Object();
    public final Object recordLock = new Object();
    public final HashMap records = new HashMap();
    public Device device;
    public ServiceInfo service;
    public String explorerId;
    public int kind;
    public boolean flag;

    public ClickCallback2() {
    }

    public ClickCallback2(Device device, ServiceInfo service, String explorerId, int kind, boolean flag) {
        this.device = device;
        this.service = service;
        this.explorerId = explorerId;
        this.kind = kind;
        this.flag = flag;
    }

    /** Every service of every record, as updates to publish. */
    public ArrayList getAllServices() {
        ArrayList all = new ArrayList();
        synchronized (recordLock) {
            for (Iterator it = records.values().iterator(); it.hasNext();) {
                all.addAll(((RecordHolder) it.next()).record.servicesByType.values());
            }
        }
        return all;
    }

    /** Adds the services under the explorer's type; returns those that were not there yet. */
    public ArrayList addServices(DiscoveryRequest explorer, ArrayList services) {
        ArrayList added = new ArrayList();
        synchronized (recordLock) {
            RecordHolder holder = (RecordHolder) records.get(explorer.getType());
            if (holder == null) {
                holder = new RecordHolder();
                records.put(explorer.getType(), holder);
            }
            for (Object service : services) {
                String key = service instanceof ServiceRecord ? String.valueOf(((ServiceRecord) service).device) : String.valueOf(service);
                if (holder.record.servicesByType.put(key, service) == null) {
                    added.add(service);
                }
            }
        }
        return added;
    }

    @Override
    public ArrayList getRecords(String serviceType) {
        ArrayList result = new ArrayList();
        synchronized (recordLock) {
            for (Iterator it = records.values().iterator(); it.hasNext();) {
                for (Object service : ((RecordHolder) it.next()).record.servicesByType.values()) {
                    if (service instanceof ServiceRecord) {
                        for (ServiceDescription description : ((ServiceRecord) service).services) {
                            if (serviceType.equals(description.serviceId)) {
                                result.add(service);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Object describe(RecordHolder holder) {
        return holder.record.servicesByType.keySet().toString();
    }

    /** Session id files are named "aqs." and the App Quality Sessions id. */
    public static final SessionFileFilter SESSION_FILE_FILTER = new SessionFileFilter("aqs.");
    /** The most recently modified file first. */
    public static final Comparator<File> FILE_ORDER = (a, b) -> Long.compare(b.lastModified(), a.lastModified());

    public Object fileStore;
    public Object sessionId;
    public Object qualitySessionId;

    public ClickCallback2(y91 fileStore) {
        this.fileStore = fileStore;
    }

    /** Marks the session with the App Quality Sessions id by an empty file in the session's folder. */
    public static void persist(y91 fileStore, String sessionId, String qualitySessionId) {
        if (sessionId == null || qualitySessionId == null) {
            return;
        }
        try {
            File dir = new File((File) fileStore.e, sessionId);
            dir.mkdirs();
            new File(dir, "aqs." + qualitySessionId).createNewFile();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }

    public void onError(Throwable error) {
        Log.e("ClickCallback2", "Task failed", error);
    }
}
