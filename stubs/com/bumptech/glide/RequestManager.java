package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's RequestManager: starts requests for drawables or bitmaps.
 */
public class RequestManager {
    /**
     * Unlike Glide's, requests here never pause or cancel with this context's lifecycle.
     */
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, Drawable.class).load(url);
    }
}
