package androidx.core.text.util;

import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Stand-in for androidx.core's LinkifyCompat: hands on to the framework Linkify.
 */
public class LinkifyCompat {
    public static boolean addLinks(TextView text, int mask) {
        return Linkify.addLinks(text, mask);
    }
}
