/*
 * Dialog button handler that only cancels the dialog; it keeps no reference to the adapter it is
 * given.
 */
package app.alert;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(AlertCursorAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
