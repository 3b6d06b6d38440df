/*
 * openDatabase looks for the named file in the app's database directory, copies the asset of the
 * same name there when the file is missing, and opens it read-write. The copy runs only when the
 * file is absent, so an existing file is opened as it is, even if the asset's contents differ.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prepackaged database, copied from the app's assets on first use.
 */
public class DatabaseHelper {
    public final Context context;
    public final String name;

    public DatabaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            // The database directory may not exist yet on a fresh install, and mkdirs does nothing
            // when it already exists.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            } catch (IOException e) {
                // A partly written file is deleted, so the next call copies again instead of
                // opening a truncated database.
                file.delete();
                throw new IllegalStateException("Cannot copy database " + name, e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
