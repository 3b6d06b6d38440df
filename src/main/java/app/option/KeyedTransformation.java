/*
 * Declares an Encoder over Glide Resource values that can also report an EncodeStrategy for a
 * given Options set.
 */
package app.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface KeyedTransformation<T> extends Encoder<Resource<T>> {
    EncodeStrategy toKey(Options options);
}
