package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The stream DAO of {@link AppDatabase} (the generated StreamDao_Impl, which R8 merged under this
 * name): the database of the streammaster table, and the insertion adapter the older download
 * binds streams with. The workers insert through {@link StreamSaveTask}.
 */
public class FilterRegistry {
    static final String INSERT = "INSERT OR REPLACE INTO `streammaster` (`channelId`,`streamName`,`streamCode`,`url`,"
            + "`drmLicenseUrl`,`drmScheme`) VALUES (?,?,?,?,?,?)";

    public final AppDatabase database;
    public final StreamInsertion insertionAdapter;

    public FilterRegistry(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new StreamInsertion(database);
    }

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
}
