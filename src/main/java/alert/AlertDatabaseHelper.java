package alert;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The app's database seen from the alerts: alerts stored here are the ones the list shows.
 */
public class AlertDatabaseHelper extends DatabaseHelper {
    public AlertDatabaseHelper(Context context) {
        super(context, "science2020_28072021.sqlite");
    }

    public SQLiteDatabase getWritableDatabase() {
        return openDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return openDatabase();
    }
}
