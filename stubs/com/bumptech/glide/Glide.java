package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's entry point: hands out a request manager for a context.
 */
public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
