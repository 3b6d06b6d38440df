/*
 * Observes the fetched alert list. It writes each alert as a new row of the alerts table, sets the
 * alertsadded preference to yes, and restarts the list activity so that it reads the stored rows.
 */
package alert;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.zaltedex.gk_in_hindi_science.alerts.AlertListActivity;

import java.util.List;

/**
 * Stores the alerts fetched from the server, notes that they were added, and reopens the list so
 * that they show.
 */
public class AlertsObserver implements Observer<List<AlertItem>> {
    public final AlertListActivity activity;

    public AlertsObserver(AlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<AlertItem> items) {
        SQLiteDatabase db = new AlertDatabaseHelper(activity).getWritableDatabase();
        for (AlertItem item : items) {
            ContentValues values = new ContentValues();
            values.put("title", item.title);
            values.put("message", item.message);
            values.put("link", item.link);
            values.put("dated", item.dated);
            // Each new row gets status "0".
            values.put("status", "0");
            // insert returns -1 for a row that fails instead of throwing, and the loop goes on
            // with the next row.
            db.insert("alerts", null, values);
        }
        db.close();
        activity.prefs.savePreference("alertsadded", "yes");
        // The new instance is started before this one finishes, so the list reopens and shows the
        // rows just written.
        activity.startActivity(new Intent(activity, AlertListActivity.class));
        activity.finish();
    }
}
