/*
 * Binds each alert row from a cursor into a list item: the title, a message with HTML tags
 * stripped, a "live" marker, and an optional image loaded with Glide. YouTube links get a
 * thumbnail URL and a visible play button. The row's delete icon opens a confirm dialog wired to
 * DeleteClickListener and CancelClickListener with the row's _id. The share icon passes the title,
 * the raw message and the link to ShareClickListener. The context kept by the constructor is what
 * the dialog, Glide and those listeners use.
 */
package app.alert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import helper.AlertTextHelper;

import com.zaltedex.gk_in_hindi_science.R;

/**
 * 将数据库中的记录展示到文本框上
 */
public class AlertCursorAdapter extends ResourceCursorAdapter {
    public AlertTextHelper textHelper;
    /**
     * Set once in the constructor; the delete dialog, loadYoutubeThumbnail and the delete and
     * share listeners all reach the context through this field.
     */
    public Context context;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindView(View view, Context context, final Cursor cursor) {
        this.textHelper = new AlertTextHelper(context);
        String message = cursor.getString(cursor.getColumnIndex("message"));
        String title = cursor.getString(cursor.getColumnIndex("title"));

        // A null link column becomes "" so the image check further down can treat a missing link
        // like an empty one.
        String link = "";
        if (cursor.getString(cursor.getColumnIndex("link")) != null) {
            link = cursor.getString(cursor.getColumnIndex("link"));
        }

        String status;
        // Captured as a final local because the cursor moves on to other rows; reading it later
        // inside the click handler would give whichever row the cursor is on at that time.
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
        TextView tv1 = view.findViewById(R.id.title_text);
        TextView tv2 = view.findViewById(R.id.detail_text);
        TextView newtext = view.findViewById(R.id.newtext);
        ImageView img = view.findViewById(R.id.imageview);
        ImageView playbutton = view.findViewById(R.id.playbutton);
        // Row views are recycled, so the play button is hidden first, and only the YouTube
        // branches show it again.
        playbutton.setVisibility(View.GONE);
        tv1.setText(title);

        // strip HTML tags and entities from the message
        String convert = "" + message;
        if (convert != null) {
            // Complete tags are removed first. Then a "<" with no closing ">" before a line break
            // is removed together with the break. Then the first leftover ">" is removed with the
            // text before it on its line. Finally "&nbsp;" and "&amp;" both become spaces.
            // "<b>Hi</b>&amp;x" becomes " Hi  x".
            convert = convert.replaceAll("<(.*?)\\>", " ")
                    .replaceAll("<(.*?)\\\n", " ")
                    .replaceFirst("(.*?)\\>", " ")
                    .replaceAll("&nbsp;", " ").
                            replaceAll("&amp;", " ");
        }
        tv2.setText(convert);

        status = cursor.getString(cursor.getColumnIndex("status"));
        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // "live" alert; a null or any other status hides it.
        if (status != null && status.equals("live")) {
            newtext.setVisibility(View.VISIBLE);
        } else {
            newtext.setVisibility(View.GONE);
        }

        // The image is shown only for a non-empty link that is not the literal text "null";
        // otherwise the image view is removed from layout.
        if (link != null && !link.equals("") && !link.equals("null")) {
             //利用 CharSequence.contains(CharSequence other)判断是否包含子串
            if (link.toString().contains("https://www.youtube.com/")) {
                String URL = "https://www.youtube.com/watch?v=";
                String path = "" + link;
                loadYoutubeThumbnail(path, URL, img, playbutton);
            } else if (link.toString().contains("https://youtu.be/")) {
                String URL = "https://youtu.be/";
                String path = "" + link;
                loadYoutubeThumbnail(path, URL, img, playbutton);
            } else {
                // Any other link is loaded directly as an image URL, with the placeholder drawable
                // shown until it arrives.
                Glide.with(context).load(link)
                        .placeholder(context.getResources().getDrawable(R.drawable.place_holder_a)).into(img);
                playbutton.setVisibility(View.GONE);
            }

            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        RelativeLayout layout = view.findViewById(R.id.r2);
        ImageView deleteButton = view.findViewById(R.id.shareit);
        ImageView sharealert = view.findViewById(R.id.share_alert);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AlertCursorAdapter adapter = AlertCursorAdapter.this;
                int alertId = id;
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                // Not cancelable, so only the Delete or Cancel button can close the dialog.
                builder.setCancelable(false);
                builder.setMessage("Are you sure you want to delete this entry?");
                DialogInterface.OnClickListener deleteListener = new DeleteClickListener(adapter, alertId);
                builder.setPositiveButton("Delete", deleteListener);
                DialogInterface.OnClickListener cancelListener = new CancelClickListener(adapter);
                builder.setNegativeButton("Cancel ", cancelListener);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // The share text uses the raw message, not the stripped one shown in the row.
        sharealert.setOnClickListener(new ShareClickListener(this, title, message, link));
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadYoutubeThumbnail(String path, String URL, ImageView img, ImageView playbutton) {
        String image_url = "https://img.youtube.com/vi/" + path.replace(URL, "") + "/sddefault.jpg";
        playbutton.setVisibility(View.VISIBLE);
        Glide.with(this.context).load(image_url)
                .placeholder(this.context.getResources().getDrawable(R.drawable.place_holder_a)).into(img);
    }

    /**
     * ResourceCursorAdapter inflates the given layout for each new row and then calls bindView to
     * fill it.
     */
    public AlertCursorAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
        this.context = context;

    }
}
