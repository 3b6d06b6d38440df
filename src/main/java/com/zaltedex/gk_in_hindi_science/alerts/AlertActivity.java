/*
 * Displays a single alert with its title, its HTML-formatted message and an optional picture or
 * video thumbnail, and reads the title and message aloud through AlertTextHelper. The alert comes
 * from intent extras or, when no title is passed, from the alerts row at the given offset in the
 * bundled database. That database's row count also decides whether next and previous are shown.
 * Opening the screen marks the alert's _id as read in AlertDatabaseHelper's database. Speech is
 * stopped and shut down on back, up, pause and destroy, and sharenow sends the picture plus text
 * once storage permission is granted.
 */
package com.zaltedex.gk_in_hindi_science.alerts;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;

import helper.AlertTextHelper;

import com.bumptech.glide.Glide;
import com.zaltedex.gk_in_hindi_science.R;

import alert.AlertDatabaseHelper;
import app.alert.NextClickListener;
import app.alert.PreviousClickListener;

import database.DatabaseHelper;

import java.io.ByteArrayOutputStream;

public class AlertActivity extends AppCompatActivity {
    /**
     * Bundled database, used for the alert count and the offset lookup and closed in onDestroy;
     * the read mark goes to a separate database.
     */
    public SQLiteDatabase db;
    public AlertTextHelper adManager;
    public String title, message;
    /**
     * Engine returned by adManager.speak; each exit path stops it and shuts it down.
     */
    public TextToSpeech speech;
    public RelativeLayout imageLayout;
    public ImageView imageView, playButton;

    public String link;
    public TextView nextBtn, previousBtn;
    public String videoId;

    /**
     * Zero-based position of this alert in the alerts table. Offset 0 hides previous, and total
     * minus 1 hides next.
     */
    public int offset;
    public int id;
    public FrameLayout adContainer;

    /**
     * Stops speech before leaving so the voice does not carry on after the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertlayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        adManager = new AlertTextHelper(AlertActivity.this);
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "science2020_28072021.sqlite");
        db = databaseHelper.openDatabase();
        // Total alert count, compared with offset + 1 below to decide whether next is shown.
        Cursor c = db.rawQuery("select count(*) as ac from alerts", null);
        c.moveToFirst();

        int allRecords = c.getInt(0);
        c.close();

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adManager.loadBannerAd(this, adContainer, getResources().getString(R.string.ad_unit_id));
        adManager.setUp();



        // getExtras may return null, so each read below checks passedData. Missing strings become
        // "", and missing or non-positive ints become 0.
        Bundle passedData = getIntent().getExtras();

        if (getIntent() != null) {
            title = passedData != null && passedData.getString("title") != null ? passedData.getString("title") : "";
            message = passedData != null && passedData.getString("message") != null ? passedData.getString("message") : "";
            String type = passedData != null && passedData.getString("type") != null ? passedData.getString("type") : "";
            link = passedData != null && passedData.getString("link") != null ? passedData.getString("link") : "";
            id = passedData != null && passedData.getInt("_id") > 0 ? passedData.getInt("_id") : 0;
            offset = passedData != null && passedData.getInt("offset") > 0 ? passedData.getInt("offset") : 0;

            // No alert passed in: load the one at the given offset from the database
            if((title==null || title.equals("")) && offset>=0){
                // OFFSET n selects the (n + 1)th row in the table's default order, so offset 2
                // loads the third alert. If no row is there, the fields keep the values from the
                // extras.
                Cursor cursor = db.rawQuery("SELECT * FROM alerts LIMIT 1 OFFSET " + offset, null);
                if (cursor.moveToFirst()) {
                    title = cursor.getString(cursor.getColumnIndex("title"));
                    message = cursor.getString(cursor.getColumnIndex("message"));
                    link = cursor.getString(cursor.getColumnIndex("link"));
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                }
                cursor.close();
            }



        } else {
            // Placeholder text for when there is no intent; offset and id keep their default of 0.
            title = "......";
            message = "";
            link = "";
        }

        // Title and message are joined into one spoken text, for example "Atom. Smallest unit";
        // the click handler below reuses the same text.
        String data = title + ". " + message;
        speech = adManager.speak(data, (ImageButton) findViewById(R.id.humanvoice));
        findViewById(R.id.humanvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageButton voiceButton = (ImageButton) findViewById(R.id.humanvoice);
                // Toggle the stored voice setting, then speak again with it
                if (adManager.getPreference("voicestatus") == null || adManager.getPreference("voicestatus").equals("")
                        || adManager.getPreference("voicestatus").equals("1")) {
                    // A missing, empty or "1" value becomes "0", and any other value becomes "1",
                    // so the stored setting alternates between the two on each tap.
                    adManager.setPreference("voicestatus", "0");
                } else {
                    adManager.setPreference("voicestatus", "1");
                }
                // The new engine replaces both the helper's reference and this activity's, so the
                // lifecycle methods stop the engine that is now speaking.
                speech = adManager.textToSpeech = adManager.speak(data, voiceButton);
            }
        });

        imageLayout = findViewById(R.id.img_layout);
        // The image area and play button start hidden; the link checks below show them only for a
        // non-empty link or a video link.
        imageLayout.setVisibility(View.GONE);

        playButton = findViewById(R.id.playbutton);
        playButton.setVisibility(View.GONE);
        imageView = findViewById(R.id.imageview);

        TextView titleView = findViewById(R.id.title_text);
        titleView.setText(title);
        TextView detailView = findViewById(R.id.detail_text);
        // HTML rendering treats plain newlines as spaces, so they become <br> tags to keep the
        // line breaks.
        String detailHtml = message.replace("\n", "<br>");
        // The flag form of fromHtml exists from API 24 (N); older devices use the one-argument
        // form.
        detailView.setText(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(detailHtml, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(detailHtml));

        // Turns plain web addresses in the message into tappable links.
        LinkifyCompat.addLinks(detailView, Linkify.WEB_URLS);

        // A link containing a YouTube watch or youtu.be prefix gets a thumbnail and a play button.
        // Any other non-empty link is loaded as an image with Glide, showing a placeholder while
        // it loads.
        if (link != null && !link.equals("")) {
            if (link.contains("https://www.youtube.com/")) {
                // The prefix passed in is stripped from link to leave the video id; for example, a
                // youtu.be link ending in /abc123 gives abc123.
                loadYoutubeThumbnail("https://www.youtube.com/watch?v=");
            } else if (link.contains("https://youtu.be/")) {
                loadYoutubeThumbnail("https://youtu.be/");
            } else {
                Glide.with(this).load(link).placeholder(getResources().getDrawable(R.drawable.place_holder_a)).into(imageView);
                playButton.setVisibility(View.GONE);
            }

            imageLayout.setVisibility(View.VISIBLE);

        } else {
            imageLayout.setVisibility(View.GONE);
        }

        int idx = Integer.valueOf(id);
        // This local db hides the field: the read mark goes to the AlertDatabaseHelper database, while
        // counts and rows above come from the field's database.
        SQLiteDatabase db = new AlertDatabaseHelper(AlertActivity.this).getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("status", "1");        //These Fields should be your Table values
        // Any exception from the update is caught and ignored, so a failed read mark does not stop
        // the screen from opening.
        try {
            db.update("alerts", cv, "_id=" + idx, null);
        } catch (Exception ex) {
        }
        db.close();

        nextBtn = findViewById(R.id.next);
        previousBtn = findViewById(R.id.previous);

        // With 5 alerts, offset 4 is the last one (5 == 4 + 1), so next is hidden.
        if (allRecords == (offset + 1)) {
            nextBtn.setVisibility(View.GONE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
        }

        if (offset == 0) {
            previousBtn.setVisibility(View.GONE);
        } else {
            previousBtn.setVisibility(View.VISIBLE);
        }
        // Both listeners receive this activity, so they can read its public fields such as offset
        // and id.
        nextBtn.setOnClickListener(new NextClickListener(this));
        previousBtn.setOnClickListener(new PreviousClickListener(this));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu mainmenu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow stops speech and then finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            if (speech != null) {
                speech.stop();
                speech.shutdown();
            }
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Speech is shut down on every pause, and nothing in this class recreates it on return; a
        // tap on the voice button creates a new engine.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        // Closes the database opened in onCreate; the read-mark database was already closed right
        // after its update.
        db.close();

        super.onDestroy();
    }

    public void sharenow(View v) {

        // Shares only when WRITE_EXTERNAL_STORAGE is granted. The picture is the placeholder
        // resource when there is no link; otherwise it is the bitmap currently shown in imageView.
        if (ContextCompat.checkSelfPermission(AlertActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Bitmap image;
            if (link == null || link.equals("")) {
                image = BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_a);
            } else {
                image = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            }

            String smessage = message;
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            i.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name) + " App : " + title);
            image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The share text is the title, a dotted separator, the message, another separator, and
            // the store page link built from this app's package name.
            i.putExtra(Intent.EXTRA_TEXT, title + '\n' + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7" + '\n' + smessage + '\n' + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7" + '\n'
                    + getString(R.string.app_name) + " App Link - " + '\n' + " https://play.google.com/store/apps/details?id=" + getPackageName());
            // insertImage saves the bitmap to the shared image store and returns a content URI
            // string, which is attached as the stream to share.
            String path = MediaStore.Images.Media.insertImage(
                    getContentResolver(), image, title, null);
            Uri imageUri = Uri.parse(path);
            i.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(i, "Select"));
        } else {
            // Without permission, this branch only asks for it with request code 0 and does not
            // share. Before asking, it shows a toast if the platform reports that the user has
            // refused before.
            if (ContextCompat.checkSelfPermission(adManager.context.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // From API 23, if the user denied once before, the reason is shown before asking again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permission)) {
                Toast.makeText(this, "Storage permission is needed to share the image.", Toast.LENGTH_SHORT).show();
            }
            final String[] permissions = { permission };

            ActivityCompat.requestPermissions(this, permissions, 0);

        }
    }

    /**
     * Builds the thumbnail address from the id, loads it into imageView and shows the play button.
     * It also makes the image open VideoFullActivity with the id as vidid; videoId is a field, so
     * the click listener reads it at tap time.
     */
    public void loadYoutubeThumbnail(String baseurl) {
        videoId = link.replace(baseurl, "");
        String img_url = "https://img.youtube.com/vi/" + videoId + "/sddefault.jpg";

        playButton.setVisibility(View.VISIBLE);
        Glide.with(this).load(img_url).placeholder(getResources().getDrawable(R.drawable.place_holder_a)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AlertActivity.this, VideoFullActivity.class);
                i.putExtra("vidid", videoId);
                startActivity(i);
            }
        });
    }
}
