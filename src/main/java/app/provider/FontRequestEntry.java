package app.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * One font file that a font provider returned for a request.
 */
public final class FontRequestEntry {

    /** Where the font file is read from. */
    @NonNull
    public final Uri uri;

    /** The font's weight, 1 to 1000 (400 is normal, 700 bold). */
    public final int weight;

    public final boolean italic;

    /** The index of the font in a TrueType collection, 0 for a single font. */
    public final int ttcIndex;

    public FontRequestEntry(@NonNull Uri uri, int weight, boolean italic, int ttcIndex) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
    }
}
