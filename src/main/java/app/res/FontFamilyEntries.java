package app.res;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A font family declared in resources, as its font files.
 */
public final class FontFamilyEntries {

    private FontFamilyEntries() {
    }

    /**
     * The fonts of one family.
     */
    public static final class FamilyEntry {

        @NonNull
        public final FontEntry[] entries;

        public FamilyEntry(@NonNull FontEntry[] entries) {
            this.entries = entries;
        }
    }

    /**
     * One font file of a family, held as a resource.
     */
    public static final class FontEntry {

        /** The id of the font resource. */
        public final int resourceId;

        /** The font's weight, 1 to 1000 (400 is normal, 700 bold). */
        public final int weight;

        public final boolean italic;

        /** The index of the font in a TrueType collection, 0 for a single font. */
        public final int ttcIndex;

        /** Variation settings such as "'wght' 500", or null for none. */
        @Nullable
        public final String variationSettings;

        public FontEntry(int resourceId, int weight, boolean italic, int ttcIndex,
                         @Nullable String variationSettings) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
            this.ttcIndex = ttcIndex;
            this.variationSettings = variationSettings;
        }
    }
}
