/*
 * Tests Options, a map from Option keys to values. get falls back to the option's default, and
 * putAll overrides values stored under an equal option. updateDiskCacheKey feeds each option's key
 * bytes and value to its updater, and equality compares the stored keys and values.
 */
package app.option;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private static final Option<String> TINT = Option.memory("tint", "red");

    @Test
    public void getGivesDefaultThenStoredValueAndPutAllOverrides() {
        Options options = new Options();
        // With nothing stored, get gives the default "red". A stored null comes back as null, not
        // as the default.
        assertEquals("red", options.get(TINT));
        options.values.put(TINT, null);
        assertNull(options.get(TINT));

        Options other = new Options();
        // This option shares the key "tint" with TINT but has a different default. It still counts
        // as the same map key, so putAll replaces TINT's value.
        other.values.put(Option.memory("tint", "blue"), "green");
        options.putAll(other);
        assertEquals("green", options.get(TINT));
    }

    @Test
    public void diskCacheKeyTakesEachUpdaterAndMemoryOptionsAddNothing() throws Exception {
        // The updater receives the key as UTF-8 bytes, as the expected digest below shows. A
        // non-ASCII key checks that encoding.
        Option<Integer> size = new Option<>("आकार", 1, (keyBytes, value, digest) -> {
            digest.update(keyBytes);
            digest.update(value.byteValue());
        });
        Options options = new Options();
        options.values.put(size, 7);
        options.values.put(TINT, "blue");
        MessageDigest got = MessageDigest.getInstance("SHA-256");
        // TINT is a memory option and adds nothing, so the digest covers only the key bytes and
        // the single byte 7.
        options.updateDiskCacheKey(got);

        MessageDigest want = MessageDigest.getInstance("SHA-256");
        want.update("आकार".getBytes(StandardCharsets.UTF_8));
        want.update((byte) 7);
        assertArrayEquals(want.digest(), got.digest());
    }

    @Test
    public void equalityGoesByKeyAndValues() {
        Options a = new Options();
        Options b = new Options();
        a.values.put(TINT, "blue");
        // A memory option keyed "tint" with a null default equals TINT, so the two maps start out
        // equal.
        b.values.put(Option.memory("tint", null), "blue");
        assertEquals(a, b);
        b.values.put(TINT, "green");
        assertNotEquals(a, b);
    }
}
