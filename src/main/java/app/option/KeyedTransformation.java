package app.option;

import g2.v_2;

/**
 * Encodes values and also derives a key from the request options.
 */
public interface KeyedTransformation<T> extends Encoder<v_2<T>> {
    com.bumptech.glide.load.c_2 toKey(Options options);
}
