/*
 * Plays one YouTube video through a YouTubePlayerFragment. onCreate applies the "nightmode"
 * preference, resolves the video ID from the "vidid" extra (removing a youtu.be link prefix) or
 * from a fixed default, then initializes the fragment with this activity as listener. Success
 * loads that ID unless the player was restored; failure shows either the service's recovery dialog
 * or a toast. Back and Up both just finish the activity.
 */
package com.zaltedex.gk_in_hindi_science.alerts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.gk_in_hindi_science.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class VideoFullActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    public String videoId;
    public View youtubeFragmentView;

    /**
     * Request code passed to the recovery dialog shown on a recoverable initialization error.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private void initYouTubePlayerView() {
        YouTubePlayerFragment playerFragment = (YouTubePlayerFragment) getFragmentManager()
                .findFragmentById(R.id.youtube_fragment);
        // The API key comes from resources; because this activity is the listener, the outcome
        // arrives in onInitializationSuccess or onInitializationFailure, and videoId must be set
        // before this call.
        playerFragment.initialize(getResources().getString(R.string.you_api), VideoFullActivity.this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video and position, so loading again is skipped to
        // avoid restarting playback.
        if (!wasRestored) {
            player.loadVideo(videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    /*
     * Callback method for initialization error
     * */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {


        if (errorReason.isUserRecoverableError()) {
            // Show the dialog that lets the user fix the YouTube service problem
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The reason's text fills the error_player format string.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videofull_layout);
        SharedPreferences sharedpref = this.getSharedPreferences(this.getResources().getString(R.string
                .app_name) + "_prefs", Context.MODE_PRIVATE);
        Boolean isThemeDark = sharedpref.getBoolean("nightmode",false);

        // setDefaultNightMode is app-wide, so the preference also applies to activities opened
        // after this one.
        if (isThemeDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras = getIntent().getExtras();
        if(getIntent().hasExtra("vidid")) {
            videoId = extras.getString("vidid");
            if(videoId.contains("https://")){
                videoId = videoId.replace("https://youtu.be/","");
            }
        } else {
            videoId = "3qHi9mIVd0w";
        }
        if(getIntent().hasExtra("videoid")) {
            if(extras!=null)
                extras.getString("videoid");
        }
// YouTubePlayerView
        youtubeFragmentView = findViewById(R.id.youtube_fragment);
        initYouTubePlayerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this screen rather than opening a parent activity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so returning true gives an options menu with no items.
        getMenuInflater();
        return true;
    }
}
