package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.model.welvetro.YondooServiceModel;

/**
 * Two classes R8 merged under one name. As the stream DAO of {@link AppDatabase} (the generated
 * StreamDao_Impl: constructor with the database) it holds the database of the streammaster table
 * and the insertion adapter the older download binds streams with; the workers insert through
 * {@link StreamSaveTask}. As a callback (constructor with a kind) the kind selects the body:
 * kind 27 (Home): the favourites of one service have been fetched (MasterActivity.fetchFavorites
 * stores them in HomeFragment.sectionCache first), so the service's favourites badge is shown on
 * its first title when the list is not empty. As WhisperLink's filter registry of the endpoint
 * discovery service (constructor with a kind and a flag; a stand-in) it keeps the listeners and the
 * last published services per filter (maps set by the service). Its static update is media3's
 * DecoderCounters merge (a stand-in), as the audio decoder event reads it (DispatchRunnable kind 44).
 */
public class FilterRegistry implements ApiCallback {
    public int kind;
    public Object target;
    public Object argument;
    public boolean flag;
    public AppDatabase database;
    public StreamInsertion insertionAdapter;
    public Object listenerMap;
    public Object serviceMap;
    // Crashlytics' settings continuation (PolymorphicHolder.then): the crash controller it starts
    public Object reporter;

    public FilterRegistry(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    public FilterRegistry(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public void addListener(DiscoveryFilter filter, DeviceListener listener) {
        Map map = (Map) listenerMap;
        List list = (List) map.get(filter);
        if (list == null) {
            list = new ArrayList();
            map.put(filter, list);
        }
        list.add(listener);
    }

    public void removeListener(DiscoveryFilter filter, DeviceListener listener) {
        Map map = (Map) listenerMap;
        List list = (List) map.get(filter);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                map.remove(filter);
                ((Map) serviceMap).remove(filter);
            }
        }
    }

    public FilterRegistry(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new StreamInsertion(database);
    }


    @Override
    public void onSuccess(String response) {
        switch (kind) {
            case 27:
                HomeFragment homeFragment = (HomeFragment) target;
                YondooServiceModel service = (YondooServiceModel) argument;
                if (homeFragment.homeRecycler == null || homeFragment.activity == null) {
                    return;
                }
                View badge = homeFragment.homeRecycler.findViewWithTag(service.getProvider() + "FavoriteIcon");
                if (badge != null) {
                    badge.setVisibility(View.GONE);
                    View parent = (View) badge.getParent();
                    if (parent != null && parent.getTag() instanceof YondooResultModel
                            && ((YondooResultModel) parent.getTag()).getPrimaryIndex() == 0
                            && !homeFragment.activity.fetchFavoritesFromList(service.getProvider()).isEmpty()) {
                        badge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        switch (kind) {
            case 27:
                AppLog.warn("Favorites of " + ((YondooServiceModel) argument).getProvider() + " not loaded: " + message);
                break;
            default:
                break;
        }
    }

    static final String INSERT = "INSERT OR REPLACE INTO `streammaster` (`channelId`,`streamName`,`streamCode`,`url`,"
            + "`drmLicenseUrl`,`drmScheme`) VALUES (?,?,?,?,?,?)";


    /** Binds one stream to the INSERT of streammaster. */
    public static final class StreamInsertion extends EntityInsertionAdapter<StreamData> {
        StreamInsertion(AppDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return INSERT;
        }

        @Override
        public void bind(SupportSQLiteStatement statement, StreamData value) {
            statement.bindLong(1, value.channelId);
            bindText(statement, 2, value.getStreamName());
            bindText(statement, 3, value.getStreamCode());
            bindText(statement, 4, value.getUrl());
            bindText(statement, 5, value.getDrmLicenseUrl());
            bindText(statement, 6, value.getDrmScheme());
        }

        private static void bindText(SupportSQLiteStatement statement, int index, String value) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
        }
    }

    /** media3's DecoderCounters.merge: adds the counts of update to counters. */
    public static void update(DecoderStats counters, DecoderStats update) {
        if (counters == null || update == null) return;
        counters.decoderInitCount += update.decoderInitCount;
        counters.decoderReleaseCount += update.decoderReleaseCount;
        counters.renderedOutputBufferCount += update.renderedOutputBufferCount;
        counters.droppedBufferCount += update.droppedBufferCount;
    }
}
