package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Something that adds itself to a disk cache key.
 */
public interface Key {

    /**
     * The charset that option keys are turned into bytes with.
     */
    Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Adds this key's bytes to the digest.
     *
     * @param messageDigest the digest that makes the disk cache key
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
