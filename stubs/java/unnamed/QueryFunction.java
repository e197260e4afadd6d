package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

/** Stand-in for a WorkManager query run in the database (kind 10: unfinished work ids with a tag). */
public class QueryFunction {
    public final String argument;
    public final int kind;

    public QueryFunction(String argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    public Object apply(RoomDatabase database) {
        return ((WorkDatabase) database).workSpecDao().getUnfinishedWorkWithTag(argument);
    }
}
