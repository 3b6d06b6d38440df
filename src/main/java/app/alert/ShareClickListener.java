/*
 * Shares an alert as plain text through the system chooser. The text is the title, message and
 * link on separate lines, followed by a Play Store address built from the app's package name, with
 * the app name as subject.
 */
package app.alert;

import android.content.Intent;
import android.view.View;

import com.zaltedex.gk_in_hindi_science.R;

public final class ShareClickListener implements View.OnClickListener {
    public final AlertCursorAdapter adapter;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence link;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // StringBuilder.append writes a null CharSequence as the text "null", so a missing title
        // or message shows up that way.
        StringBuilder text = new StringBuilder().append(title).append('\n').append(message).append('\n').append(link);
        String packageName = adapter.context.getPackageName();
        String extraText = text.append("\n From - \n https://play.google.com/store/apps/details?id=")
                        .append(packageName).toString();
        intent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT is set on the inner send intent, not on the chooser intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        String chooserTitle = "How do you want to share?";
        adapter.context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public ShareClickListener(AlertCursorAdapter adapter, CharSequence title, CharSequence message, CharSequence link) {
        this.adapter = adapter;
        this.title = title;
        this.message = message;
        this.link = link;
    }
}
