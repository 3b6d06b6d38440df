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
        AlertCursorAdapter adapter = this.adapter;
        // The message arrives as stored, so the shared text keeps any HTML markup that the list
        // view strips.
        CharSequence title = this.title;
        CharSequence message = this.message;
        CharSequence link = this.link;

        Intent intent = new Intent("android.intent.action.SEND");
        // Each part goes on its own line, followed by a store-page line ending with this package
        // name.
        StringBuilder append = new StringBuilder().append(title).append('\n').append(message).append('\n').append(link);
        String packageName = adapter.context.getPackageName();
        String extraText = append.append("\n From - \n https://play.google.com/store/apps/details?id=")
                        .append(packageName).toString();
        intent.setType("text/plain");
        intent.addFlags(524288);
        intent.putExtra("android.intent.extra.SUBJECT", adapter.context.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", extraText);
        String chooserTitle = "How do you want to share?";
        // The chooser appears every time, so no default target is remembered.
        adapter.context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public ShareClickListener(AlertCursorAdapter adapter, CharSequence title, CharSequence message, CharSequence link) {
        super();
        this.adapter = adapter;
        this.title = title;
        this.message = message;
        this.link = link;
    }
}
