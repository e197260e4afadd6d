package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for WhisperLink's AndroidHashServicesProvider store: the hashservices table (hash,
 * services blob) and dropping a hash that can't be decoded.
 */
public class HashServicesStore {

    public static final String[] COLUMNS = {"hash", "services"};

    public SQLiteDatabase database;

    public void deleteHash(String hash) {
        if (database != null) {
            database.delete("hashservices", "hash=?", new String[]{hash});
        }
    }
}
