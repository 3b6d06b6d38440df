package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide's RequestBuilder: reads the URL's bytes on a background thread, decodes them
 * into a bitmap and hands it (as a bitmap or a drawable) to the view or target on the main thread.
 * The placeholder shows until then; a failed load leaves it there. Nothing is cached. With the
 * system property "glide.baseUrl" set, an http(s) URL's scheme and host are replaced by it, so
 * that images come from a server on this machine.
 */
public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Class<T> resourceClass;
    private String url;
    private Drawable placeholder;

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(final ImageView view) {
        view.setImageDrawable(placeholder);
        into(new CustomTarget<T>() {
            @Override
            public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> transition) {
                view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
                view.setImageDrawable(drawable);
            }
        });
    }

    public <Y extends CustomTarget<T>> Y into(final Y target) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String baseUrl = System.getProperty("glide.baseUrl");
        final String from = baseUrl == null ? url : url.replaceFirst("^https?://[^/]+", baseUrl);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(from).openStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            } catch (Exception e) {
                // An unreadable URL counts as a failed load, like undecodable bytes.
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded == null) {
                    target.onLoadFailed(placeholder);
                } else {
                    target.onResourceReady(resourceClass.cast(resourceClass == Bitmap.class
                            ? loaded : new BitmapDrawable(context.getResources(), loaded)), null);
                }
            });
        });
        return target;
    }
}
