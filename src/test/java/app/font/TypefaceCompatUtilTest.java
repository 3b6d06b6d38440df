/*
 * Tests TypefaceCompatUtil's file helpers in the app's cache directory. The cases cover temp-file
 * names built from the process and thread ids, copying a stream or a raw resource into a file, and
 * memory-mapping a file named by a URI.
 */
package app.font;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tempFileNamesCountUpPastTakenOnes() {
        // Names are ".font", the pid, "-", the tid, "-" and a counter. The second call gets 1
        // because the name ending in 0 is already taken by the first call's file.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        assertEquals(prefix + "0", TypefaceCompatUtil.createTempFile(context).getName());
        assertEquals(prefix + "1", TypefaceCompatUtil.createTempFile(context).getName());
    }

    @Test
    public void copyStreamTruncatesTargetAndFailsOnReadError() throws IOException {
        File file = new File(context.getCacheDir(), "copy");
        // The target starts with four bytes. After the copy it holds only the two new bytes, so
        // the file is truncated rather than overwritten in place.
        Files.write(file.toPath(), new byte[]{9, 9, 9, 9});
        assertTrue(TypefaceCompatUtil.copyStreamToFile(file, new ByteArrayInputStream(new byte[]{1, 2})));
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(file.toPath()));

        // A stream whose read throws makes the copy return false instead of passing the
        // IOException on.
        assertFalse(TypefaceCompatUtil.copyStreamToFile(file, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException();
            }
        }));
    }

    @Test
    public void copyResourceWritesItsBytesAndMissingIdThrows() throws IOException {
        Resources res = context.getResources();
        // Copies a platform raw resource, whose bytes the file must then match exactly.
        int id = res.getIdentifier("color_fade_frag", "raw", "android");
        File file = new File(context.getCacheDir(), "raw");
        assertTrue(TypefaceCompatUtil.copyResourceToFile(file, res, id));
        try (InputStream is = res.openRawResource(id)) {
            assertArrayEquals(is.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // An unknown resource id throws Resources.NotFoundException rather than returning false.
        assertThrows(Resources.NotFoundException.class,
                () -> TypefaceCompatUtil.copyResourceToFile(file, res, 0x7f7f0000));
    }

    @Test
    public void mmapMapsTheWholeFileOrGivesNull() throws IOException {
        File file = new File(context.getCacheDir(), "data");
        Files.write(file.toPath(), new byte[]{4, 5, 6});
        // The whole three-byte file is mapped and can be read by absolute index. A path inside a
        // regular file cannot exist, so mapping it gives null.
        ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, Uri.fromFile(file));
        assertEquals(3, buffer.remaining());
        assertEquals(6, buffer.get(2));
        assertNull(TypefaceCompatUtil.mmap(context, null, Uri.fromFile(new File(file, "none"))));
    }
}
