/*
 * Moves to the following alert. If the activity has a text-to-speech engine, it is stopped and
 * shut down. Then a new AlertActivity is started with offset + 1 and the current one is finished.
 */
package app.alert;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.zaltedex.gk_in_hindi_science.alerts.AlertActivity;

public final class NextClickListener implements View.OnClickListener {
    public final AlertActivity activity;

    @Override
    public final void onClick(View view) {
        TextToSpeech speech = activity.speech;
        if (speech != null) {
            speech.stop();
            activity.speech.shutdown();
        }

        // For example, offset 3 opens offset 4.
        int nextOffset = activity.offset + 1;
        Intent intent = new Intent(activity, AlertActivity.class);
        intent.putExtra("offset", nextOffset);
        activity.startActivity(intent);
        // Finishing the current screen means Back skips the alerts already stepped through.
        activity.finish();
    }

    public NextClickListener(AlertActivity activity) {
        this.activity = activity;
    }
}
