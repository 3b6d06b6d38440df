package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A utility class for common typeface functions.
 */
public class TypefaceCompatUtil {
    private static final String TAG = "TypefaceCompatUtil";

    /**
     * Create a temporary file in the cache directory on the internal storage. Note that this
     * will actually create an empty file.
     */
    @Nullable
    public static File createTempFile(Context context) {
        // Null when the app has no cache directory.
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) return null;

        // Pid and tid keep threads and processes from competing for the same names, e.g.
        // ".font1234-5678-0" through ".font1234-5678-99".
        final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // Check the cache directory for possible file name
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // Atomically create a file only if it doesn't exist.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Failed, try next file name.
            }
        }
        // All 100 names were taken or failed.
        return null;
    }

    /**
     * Copy the contents of a resource into a target file.
     *
     * @param file The file to copy the resource contents to
     * @param res The resources where the resource lives
     * @param id The id of the resource to copy
     * @return true if the copy was successful
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean copyResourceToFile(File file, Resources res,
                                             int id) {
        // The resource stream is always closed here. A missing id throws from openRawResource
        // rather than returning false.
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore close failures
                }
            }
        }
    }

    /**
     * Copy the contents of an {@code InputStream} into a target file.
     *
     * @param file The file to copy the stream contents into
     * @param inputStream The stream to copy
     * @return true if the copy was successful
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // The calling thread may be the main thread, so disk writes are allowed for the copy. The
        // old policy is restored in finally, even on failure.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // false truncates any existing content. inputStream is left open for the caller to
            // close.
            outputStream = new FileOutputStream(file, false);
            final byte[] buffer = new byte[1024];
            int readLen = 0;
            while ((readLen = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLen);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            // Only IOException maps to false; other exceptions propagate after cleanup.
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore close failures
                }
            }
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return true;
    }


    @Nullable
    public static ByteBuffer mmap(Context context, CancellationSignal cancellationSignal, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                final long size = channel.size();
                // The mapping stays valid after the channel and descriptor close, so it can be
                // returned from inside both try blocks.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            // Null for a missing descriptor or any IOException, such as a uri that cannot be
            // opened.
            return null;
        }
    }
}
