/*
 * Home screen of the app. onCreate loads a banner ad, subscribes to messaging topics once per
 * install, and creates the notification channel. The public View-taking methods open the contact
 * screen, the alert list, the quiz list, the store search, a share sheet and a feedback mail, and
 * each email or store intent shows a toast when no app can handle it. The app closes only when
 * back is pressed twice within two seconds.
 */
package com.zaltedex.gk_in_hindi_science;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltedex.gk_in_hindi_science.alerts.AlertListActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import helper.AlertTextHelper;
import helper.ExitRunnable;

public class MainActivity extends AppCompatActivity {
    /**
     * Set on the first back press; onBackPressed reads it to decide between warning and exiting.
     */
    public boolean backPressedOnce = false;
    public AlertTextHelper adHelper;
    public FrameLayout adContainer;
    /**
     * Posted 2000 ms after the first back press and removed again if a second press comes first.
     */
    final public Runnable exitRunnable = new ExitRunnable(this);
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.indexnew);

        this.adHelper = new AlertTextHelper(this);

        adContainer = this.findViewById(R.id.ad_view_container);

        adHelper.loadBannerAd(this, adContainer,
                getResources().getString(R.string.ad_unit_id));

        //SUBSCRIBE TO  NOTIFICATION

        String FCMTOPIC =  adHelper.getData("fcmtopic");
        // The stored "fcmtopic" value works as a run-once flag: subscription runs only while it is
        // blank, and afterwards it holds the general topic name followed by the appversion string,
        // so later launches skip this block.
        if (FCMTOPIC.equals("") ){
            FirebaseApp.initializeApp(this);
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            String TOPIC_GENERAL = getResources().getString(R.string.topic_firebase_msg);
            // The app subscribes to two topics: the general one here and a version-specific one
            // below.
            firebaseMessaging.subscribeToTopic(TOPIC_GENERAL);

            String version = getResources().getString(R.string.appversion);
            String TOPIC_GENERALVERSION = getResources().getString(R.string.topic_firebase_msg) + version;
            FirebaseMessaging firebaseMessagingVersion = FirebaseMessaging.getInstance();
            firebaseMessagingVersion.subscribeToTopic(TOPIC_GENERALVERSION);

            adHelper.setData("fcmtopic", TOPIC_GENERALVERSION);

        }

        // MAKE notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Chooses the importance by SDK level: HIGH from Nougat on and MAX on older versions.
            adHelper.createNotificationChannel(getString(R.string.channel_id), NotificationManager.IMPORTANCE_HIGH, this);
        }else{
            adHelper.createNotificationChannel(getString(R.string.channel_id), NotificationManager.IMPORTANCE_MAX, this);
        }


    }



    // CONTACT US
    public void gocontact(View view) {
        Intent intent = new Intent(this, ContactActivity.class);
        startActivity(intent);
    }

    //ALERT LIST
    public void goabouta(View view) {
        Intent intent = new Intent(this, AlertListActivity.class);
        startActivity(intent);
    }

    //MORE APPS
    public void goapps(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:example_publisher"));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }

    //QUIZ LIST
    public void goquiz(View view) {
        Intent quizintent = new Intent(this, QuizListActivity.class);
        startActivity(quizintent);
    }

    public void sharenow(View view) {

        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");

        shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text is the request string followed by the store listing link for this
        // package.
        shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.request) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareintent, "Select to share !"));

    }

    public void sendmail(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback:...");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {

        // A second press inside the window cancels the pending runnable and drops the handler,
        // then finishAffinity closes every activity in this task.
        if (backPressedOnce) {
            handler.removeCallbacks(exitRunnable);
            handler = null;
            finishAffinity();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press again to exit !", Toast.LENGTH_SHORT).show();
            // First press: warn the user and schedule exitRunnable for two seconds later.
            handler.postDelayed(exitRunnable, 2000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    
    
    
    @Override public void onPause() {
        
        super.onPause();

    }
    
    @Override public void onDestroy() {
        super.onDestroy();
    }

}
