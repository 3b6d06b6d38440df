/*
 * Opens AlertActivity when a list row is tapped, passing the tapped position as the "offset"
 * extra. NextClickListener and PreviousClickListener later step that same offset by one.
 */
package app.alert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltedex.gk_in_hindi_science.alerts.AlertActivity;
import com.zaltedex.gk_in_hindi_science.alerts.AlertListActivity;

public final class AlertListItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertListActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long rowId) {
        // The adapter position is sent, not the row id.
        Intent intent = new Intent(activity, AlertActivity.class).putExtra("offset", position);
        activity.startActivity(intent);
    }

    public AlertListItemClickListener(AlertListActivity activity) {
        this.activity = activity;
    }
}
