/*
 * Handles Firebase Cloud Messaging data messages: each one is written as a row of the alerts table
 * with status "0", the "catnewdata" preference is set to "1", and a notification is posted. When
 * the message's "link" value is non-empty, Glide loads it as a bitmap into a
 * NotificationImageTarget, which receives the manager, channel, texts, sound and ID needed for the
 * notification; otherwise showNotification posts a text-only notification straight away, with a
 * tap intent from createContentIntent. Sound depends on the "notisound" default preference.
 * onNewToken stores the new registration token under "uid".
 */
package com.zaltedex.gk_in_hindi_science.alerts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import helper.AlertTextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zaltedex.gk_in_hindi_science.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import alert.AlertDatabaseHelper;
import alert.NotificationImageTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public AlertTextHelper prefs;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Rebuilt for each message; the field is shared with onNewToken, which also reassigns it.
        prefs = new AlertTextHelper(getApplicationContext());

        String title ;
        // A missing title or message becomes an empty string, so both the inserted row and the
        // notification get non-null text.
        if(remoteMessage.getData().get("title")==null){
            title ="";
        } else {
            title = remoteMessage.getData().get("title");
        }
        String messagetitle ;
        if(remoteMessage.getData().get("message")==null){
            messagetitle ="";
        } else {
            messagetitle = remoteMessage.getData().get("message");
        }
        String dated ;
        // Without a "dated" value the current date is used, formatted as two-digit day, two-digit
        // month and four-digit year separated by dots, in the English locale.
        if(remoteMessage.getData().get("dated")==null){

            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
            Date date = new Date();
            System.out.println(dateFormat.format(date));
            dated = dateFormat.format(date);
        } else {
            dated = remoteMessage.getData().get("dated");
        }
        String imglink="";
        if(remoteMessage.getData().get("imglink")==null){
            imglink ="";
        } else {
            imglink = remoteMessage.getData().get("imglink");
        }
        // Unlike the other fields this may stay null; it is stored as-is and checked before any
        // image load.
        String link = remoteMessage.getData().get("link");
        Log.d("MIK", title);
        AlertDatabaseHelper dbHelper = new AlertDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", messagetitle);
        values.put("link", link);
        values.put("dated", dated);
        values.put("status", "0");
// Insert the new row, returning the primary key value of the new row
        try {
            // Any exception from the insert is caught, so a failed write still lets the
            // notification go out.
            db.insert("alerts", null, values);
        } catch (Exception e){}
        db.close();

        // Marks that a new alert arrived after the row is written.
        prefs.savePreference("catnewdata","1");

        Boolean notification = PreferenceManager.getDefaultSharedPreferences(prefs.context).getBoolean
                ("notisound", false);
        String channelId = getString(R.string.channel_id);
        //Setting up Notification channels for android O and above
        Uri defaultSoundUri;
        // Sound only when the "notisound" preference is true; otherwise a null URI is passed on,
        // so the built notification gets no sound URI.
        if (PreferenceManager.getDefaultSharedPreferences(prefs.context).getBoolean("notisound", false)) {
            defaultSoundUri = RingtoneManager.getDefaultUri
                    (RingtoneManager.TYPE_NOTIFICATION);
        } else {
            defaultSoundUri =null;
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = (int) System.currentTimeMillis() / 1000;
        // Android O and later require a channel before posting; its name is the same string as its
        // ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, getString (R.string
                    .channel_id), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        // A non-null, non-empty link takes the asynchronous image path, where posting is left to
        // NotificationImageTarget; null or "" posts text-only at once.
        if (link != null && !link.equals("")) {
            RequestManager mBuilder =
                    Glide.with(this);
            mBuilder.asBitmap()
                    .load(link)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new NotificationImageTarget(
                            this,
                            notificationManager,
                            channelId, title, messagetitle, defaultSoundUri, notificationId));
        }
        else{
            showNotification(notificationManager, channelId, title, messagetitle, null, defaultSoundUri,
                    createContentIntent(), notificationId);
        }
    }
    /**
     * Builds and posts a single auto-cancelling notification under the given ID; a bitmap selects
     * the picture layout, null selects BigTextStyle.
     */
    public void showNotification(NotificationManager notificationManager, String channelId, String title,
                                 String messagetitle, Bitmap bitmap, Uri defaultSoundUri, PendingIntent contentIntent,
                                 Integer notificationId) {

        Notification mNotifyBuilder;

        // The bitmap is both the collapsed large icon and the expanded big picture;
        // bigLargeIcon(null) removes the large icon from the expanded view so only the picture
        // shows.
        if(bitmap != null) {
            mNotifyBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), channelId).setSmallIcon(
                            R.drawable.ic_stat_ic_notification).setContentText(messagetitle)
                            .setContentTitle(title)
                            .setAutoCancel(true).setLargeIcon(bitmap)
                            .setStyle(
                                    new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                                            .bigLargeIcon((Bitmap) null))
                            .setSound(defaultSoundUri)
                            .setContentIntent(contentIntent)
                            .build();
        } else {
            mNotifyBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), channelId).setSmallIcon(
                            R.drawable.ic_stat_ic_notification).setContentText(messagetitle)
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle())
                            .setSound(defaultSoundUri)
                            .setContentIntent(contentIntent)
                            .build();
        }
        // using the same tag and Id causes the new notification to replace an existing one
        notificationManager.notify(notificationId, mNotifyBuilder);
    }

    @Override
    public void onNewToken(String s) {
        // Saves the new token under "uid"; when an "email" preference is non-empty it is also
        // passed through convertText.
        prefs = new AlertTextHelper(getApplicationContext());
        prefs.savePreference("uid",s);

        String email = prefs.getPreference("email");
        if (!email.equals("")){
            prefs.convertText(email);
        }
    }
    /**
     * Opens AlertListActivity as a new task that replaces any existing one. FLAG_ONE_SHOT lets the
     * PendingIntent be sent only once, so each call takes its own request code.
     */
    public PendingIntent createContentIntent() {
        Intent intent = new Intent(this, AlertListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Added to the NEW_TASK and CLEAR_TASK flags already set above.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT);
    }
}
