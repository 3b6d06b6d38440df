/*
 * Handles the Delete button of the confirm dialog built in AlertCursorAdapter. It removes the row
 * with the captured _id from the "alerts" table, shows a toast, and closes the dialog. On success
 * it then starts AlertListActivity from the adapter's context.
 */
package app.alert;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.zaltedex.gk_in_hindi_science.alerts.AlertListActivity;

import alert.AlertDatabaseHelper;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final AlertCursorAdapter adapter;
    public final int alertId;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean deleted;
        AlertDatabaseHelper sqLiteHandlerObj = new AlertDatabaseHelper(adapter.context);
        SQLiteDatabase database = sqLiteHandlerObj.getWritableDatabase();

        // alertId is an int, so concatenation gives a plain clause such as "_id=42" and no
        // selection arguments are needed.
        String whereClause = "_id=" + alertId;
        String[] whereArgs = null;
        int deletedRecords = database.delete("alerts", whereClause, whereArgs);
        // The database is closed right after the delete, before any UI work.
        database.close();
        // A count above zero means success; zero means no row had that id.
        deleted = (deletedRecords > 0);
        if (deleted) {
            Toast.makeText(adapter.context, "DELETED", Toast.LENGTH_SHORT).show();
            dialog.cancel();
            Intent intent = new Intent(adapter.context, AlertListActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, "ERROR", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }

    }

    public DeleteClickListener(AlertCursorAdapter adapter, int alertId) {
        this.adapter = adapter;
        this.alertId = alertId;
    }
}
