/*
 * A named option whose identity is its key string alone: two Options with equal keys are equal and
 * hash alike, whatever their values or updaters. The value is the default that Options.get returns
 * when no entry is stored. The updater feeds the cached key bytes and the stored value into a
 * MessageDigest when Options builds a disk cache key. Options made by memory() use a no-op
 * updater, so they never change that digest.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * 支持自定义过程处理
 * @param <T> value 的泛型
 */
public final class Option<T> {

    public final String key;

    public final T value;

    public final CacheKeyUpdater<T> updater;

    /**
     * Filled lazily by Options.updateDiskCacheKey. It is volatile so other threads see the bytes
     * once written; two threads racing only compute the same bytes twice.
     */
    public volatile byte[] keyBytes;

    /**
     * Ignores all arguments, leaving the digest unchanged.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            (bytes, o, messageDigest) -> { };

    public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        if (updater == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.updater = updater;

    }

    /**
     * The cast is unchecked, but the shared updater never touches its arguments.
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> memory(@NonNull String key, @Nullable T defaultValue) {
        return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    public interface CacheKeyUpdater<T> {

        /**
         * 更新key的数据
         * @param keyBytes   key
         * @param value     value的值
         * @param messageDigest     数据摘要
         */
        void update(@NonNull byte[] keyBytes, @Nullable T value, @NonNull MessageDigest messageDigest);
    }
}
