package unnamed;

import java.util.Map;

/**
 * Stand-in for Room 2.7's TriggerBasedInvalidationTracker (the served Room is 2.6.1): the tables it
 * watches, and the callbacks it reports invalidated tables and refreshes to.
 */
public class TableChangeTracker {
    public final Database database;
    public final Map shadowTables;
    public final Map viewTables;
    public final String[] tableNames;
    public final boolean useTempTable;
    public final Object onInvalidated;
    public Object refreshCallback;

    public TableChangeTracker(Database database, Map shadowTables, Map viewTables, String[] tableNames,
                              boolean useTempTable, Object onInvalidated) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
        this.useTempTable = useTempTable;
        this.onInvalidated = onInvalidated;
    }
}
