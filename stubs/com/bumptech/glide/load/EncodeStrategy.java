// Stand-in for Glide's EncodeStrategy (com.bumptech.glide.load.EncodeStrategy), which app.option's
// KeyedTransformation returns; only what that caller needs.
package com.bumptech.glide.load;

/**
 * Which data an encoder writes to the disk cache.
 */
public enum EncodeStrategy {
    /** The original data. */
    SOURCE,
    /** The decoded and transformed data. */
    TRANSFORMED,
    /** Nothing. */
    NONE
}
