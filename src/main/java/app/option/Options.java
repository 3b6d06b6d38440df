/*
 * Holds option values keyed by Option and serves as a cache Key. updateDiskCacheKey walks the map
 * by index and lets each option's updater hash its key bytes and stored value. get falls back to
 * the option's default when no entry exists. putAll merges another set, and its entries win.
 * Equality and hash come from the map contents.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    /**
     * SimpleArrayMap keeps keys ordered by hash code, so the digest order follows the hashes of
     * the option keys, not insertion order.
     */
    public final SimpleArrayMap<Option<?>, Object> values = new ArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);

            Object value = values.valueAt(i);
            // the key bytes are computed once and cached on the option
            if (key.keyBytes == null) {
                // Each option's key string is encoded once here and reused by later digests.
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            key.updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    /**
     * 通过option key 查找对象
     */
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // indexOfKey tells a stored null apart from a missing entry: an option explicitly set to
        // null returns null, not its default.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
    }

    /**
     * 将options放入自己的仓库，重复的会自动覆盖
     *
     * @param options   要放入的options
     */
    public void putAll(@NonNull Options options) {
        // On duplicate options the incoming value replaces the existing one.
        values.putAll(options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
