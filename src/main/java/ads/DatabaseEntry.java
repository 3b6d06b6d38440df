package ads;

import android.content.ContentValues;

/** A row to write: the table and its column values. */
public final class DatabaseEntry {
    public final String table;
    public final ContentValues values;

    public DatabaseEntry(String table, ContentValues values) {
        this.table = table;
        this.values = values;
    }
}
