package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for WhisperLink's AndroidHashServicesProvider database: the service hashes it has seen
 * (table hashservices); an upgrade drops and recreates the table.
 */
public class HashServicesDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HashServicesDbHelper(Context context) {
        super(context, "hashservices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS hashservices (hash TEXT PRIMARY KEY, services TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }
}
