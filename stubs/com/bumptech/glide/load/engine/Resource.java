// Stand-in for Glide's Resource (com.bumptech.glide.load.engine.Resource), which app.option's
// KeyedTransformation names; only what that caller needs.
package com.bumptech.glide.load.engine;

import androidx.annotation.NonNull;

/**
 * A loaded value held by the image loader.
 *
 * @param <Z> the type of the value
 */
public interface Resource<Z> {

    /**
     * Returns the value held.
     */
    @NonNull
    Z get();
}
