package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The stream DAO's insert of a channel's streams (a lambda of the generated StreamDao_Impl, which
 * R8 merged into one class selected by kind), run on a connection by
 * CoroutineUtils.performBlocking: kind 2 stores every stream of the list, a stream already stored
 * for the channel under the same name and code being replaced.
 */
public final class StreamSaveTask implements Function1<Object, Object> {
    public final int kind;
    public final FilterRegistry dao;
    public final List<StreamData> streams;

    public StreamSaveTask(int kind, FilterRegistry dao, List<StreamData> streams) {
        this.kind = kind;
        this.dao = dao;
        this.streams = streams;
    }

    @Override
    public Object invoke(Object connection) {
        SqlDatabase database = (SqlDatabase) connection;
        for (StreamData stream : streams) {
            SqlCursor statement = database.prepare(FilterRegistry.INSERT);
            try {
                statement.bindLong(1, stream.channelId);
                statement.bindText(2, stream.getStreamName());
                statement.bindText(3, stream.getStreamCode());
                statement.bindText(4, stream.getUrl());
                statement.bindText(5, stream.getDrmLicenseUrl());
                statement.bindText(6, stream.getDrmScheme());
                statement.step();
            } finally {
                statement.close();
            }
        }
        return null;
    }
}
