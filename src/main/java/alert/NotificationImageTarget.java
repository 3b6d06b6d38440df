/*
 * A Glide CustomTarget that keeps every argument of MyFirebaseMessagingService.showNotification
 * except the bitmap and the content intent, and supplies those two when Glide calls back. Glide
 * calls onResourceReady with the decoded bitmap, or onLoadFailed, which calls onResourceReady with
 * null. Both paths therefore end in the same showNotification call. onLoadCleared has nothing to
 * undo.
 */
package alert;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltedex.gk_in_hindi_science.alerts.MyFirebaseMessagingService;

/**
 * Posts an alert's notification once its image has loaded, or without the image when it fails.
 */
public class NotificationImageTarget extends CustomTarget<Bitmap> {
    public final MyFirebaseMessagingService service;
    public final NotificationManager notificationManager;
    public final String channelId, title, message;
    public final Uri soundUri;
    public final int notificationId;

    public NotificationImageTarget(MyFirebaseMessagingService service, NotificationManager notificationManager,
                                   String channelId, String title, String message, Uri soundUri, int notificationId) {
        this.service = service;
        this.notificationManager = notificationManager;
        this.channelId = channelId;
        this.title = title;
        this.message = message;
        this.soundUri = soundUri;
        this.notificationId = notificationId;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The content intent is asked of the service only when the load ends, so the tap action is
        // built at posting time and not when the target is made.
        service.showNotification(notificationManager, channelId, title, message, bitmap, soundUri,
                service.createContentIntent(), notificationId);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // onResourceReady never reads the transition, so passing null for both arguments posts the
        // notification with the same text and sound but no large image.
        onResourceReady(null, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The notification holds its own copy of the bitmap, so there is nothing to release.
    }
}
