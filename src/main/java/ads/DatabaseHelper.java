package ads;

import android.database.sqlite.SQLiteDatabase;

/** Writes entries into an ad database. */
public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    /** Inserts the entry as a new row of its table; a failed insert throws SQLException. */
    public static void write(SQLiteDatabase db, DatabaseEntry entry) {
        db.insertOrThrow(entry.table, null, entry.values);
    }
}
