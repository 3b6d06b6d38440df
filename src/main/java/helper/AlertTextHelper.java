package helper;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zaltedex.gk_in_hindi_science.R;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The screens' shared helper: banner ads, the app's preferences (in "<app_name>_prefs"), the
 * notification channel, the network check, the alerts API's text encoding and reading aloud.
 */
public class AlertTextHelper {
    public final Context context;
    public TextToSpeech textToSpeech;

    public AlertTextHelper(Context context) {
        this.context = context;
    }

    /** Puts a banner for adUnitId into the container, replacing what it held. */
    public void loadBannerAd(Activity activity, FrameLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when nothing is stored. */
    public String getPreference(String key) {
        return preferences().getString(key, "");
    }

    public String getData(String key) {
        return getPreference(key);
    }

    public void savePreference(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void setPreference(String key, String value) {
        savePreference(key, value);
    }

    public void setData(String key, String value) {
        savePreference(key, value);
    }

    /** Channels exist from API 26; the channel is named by its id. */
    public void createNotificationChannel(String channelId, int importance, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(channelId, channelId, importance));
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The text as the alerts API takes it: Base64 of its UTF-8 bytes, on one line. */
    public String convertText(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Lets the volume keys of this screen set the loudness of the spoken text. */
    public void setUp() {
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Stops the engine started before, then starts a new one that reads the text in Hindi unless
     * "voicestatus" is "0". The button shows whether the voice is on.
     */
    public TextToSpeech speak(final String text, ImageButton button) {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        final boolean voiceOn = !getPreference("voicestatus").equals("0");
        button.setImageResource(voiceOn ? R.drawable.ic_voice_on : R.drawable.ic_voice_off);
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS && voiceOn) {
                engine[0].setLanguage(new Locale("hi", "IN"));
                engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, "alert");
            }
        });
        textToSpeech = engine[0];
        return textToSpeech;
    }
}
