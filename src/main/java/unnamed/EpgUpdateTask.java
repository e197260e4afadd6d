package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.model.epg.PlaylistChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's channel work; kind selects it. Kind 0 (on a worker thread): reads the channels of the
 * chosen filter (EPG_FILTER: 0 subscribed by number, 1 all, 2 favourites, 3 by name ascending, 4
 * by name descending), picks the focused channel (the one last shown, EPG_LAST_CHANNEL, or the
 * first), keeps the list as the player's playlist and has the rows built (ActionRunnable 4). Kind 1:
 * the focused channel's row gets the focus, after a scroll to it when it is not laid out.
 */
public final class EpgUpdateTask implements Runnable {
    public final EpgFragment fragment;
    public final int kind;

    public EpgUpdateTask(EpgFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            loadChannels();
        } else {
            focusChannel();
        }
    }

    private static int queryFor(int filter) {
        switch (filter) {
            case 1:
                return 8;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 3;
            default:
                return 6;
        }
    }

    private void loadChannels() {
        int filter = AppPreferences.instance.preferences.getInt("EPG_FILTER", 0);
        final ArrayList<ChannelMaster> list = new ArrayList<>();
        List<ChannelMaster> channels = (List<ChannelMaster>) CoroutineUtils.collectFlow((AppDatabase) AppDataManager.database.getEntries().db, true, false, new DatabaseQueryFunction(queryFor(filter)));
        if (channels != null) {
            list.addAll(channels);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (list.isEmpty()) {
                // An empty list leaves the guide as it is.
                CrashReporter.report(new Exception("EpgFragment -> channel list is empty"));
                fragment.mainActivity.setLoadingVisibility(View.GONE);
                return;
            }
            int lastChannel = AppPreferences.instance.preferences.getInt("EPG_LAST_CHANNEL", 0);
            if (lastChannel != 0) {
                for (ChannelMaster channel : list) {
                    if (channel.channelId == lastChannel) {
                        EpgFragment.focusedChannel = channel;
                        break;
                    }
                }
            }
            if (EpgFragment.focusedChannel == null) {
                EpgFragment.focusedChannel = list.get(0);
            }
            PlaylistChannel playlist = new PlaylistChannel();
            for (ChannelMaster channel : list) {
                playlist.add(channel);
            }
            EpgFragment.playlistChannel = playlist;
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(4, fragment, list), 300L);
        });
    }

    private void focusChannel() {
        RecyclerView guide = EpgFragment.epgGuideRecycler;
        if (guide == null || fragment.epgGuideAdapter == null || guide.getLayoutManager() == null) {
            return;
        }
        int index = EpgFragment.findChannelIndex((ArrayList<ChannelMaster>) fragment.epgGuideAdapter.getmItem(), EpgFragment.focusedChannel);
        View row = guide.getLayoutManager().findViewByPosition(index);
        if (row != null) {
            row.requestFocus(View.FOCUS_DOWN);
        } else {
            guide.getLayoutManager().scrollToPosition(index);
            fragment.epgScrollListener.focusPosition = index;
            fragment.epgScrollListener.pendingFocus = true;
        }
    }
}
