package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.FontRequestEntry;
import app.res.FontFamilyEntries;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds typefaces on any API level: the font nearest to the wanted style is picked and loaded
 * through a temporary file in the cache directory.
 */
public class TypefaceCompatBaseImpl {

    /**
     * Loads the font of fonts that best matches style, or returns null when none can be read.
     */
    @Nullable
    public Typeface createFromFontInfo(Context context, @Nullable CancellationSignal cancellationSignal,
                                       @NonNull FontRequestEntry[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        FontRequestEntry font = findBestFont(fonts, style);
        try (InputStream is = context.getContentResolver().openInputStream(font.uri)) {
            return is == null ? null : createFromInputStream(context, is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Loads the font of family that best matches style, or returns null when it cannot be read.
     */
    @Nullable
    public Typeface createFromFamilyEntries(Context context, @NonNull FontFamilyEntries.FamilyEntry family,
                                            Resources resources, int style) {
        FontFamilyEntries.FontEntry best = null;
        for (FontFamilyEntries.FontEntry entry : family.entries) {
            if (best == null || distance(entry.weight, entry.italic, style)
                    < distance(best.weight, best.italic, style)) {
                best = entry;
            }
        }
        if (best == null) {
            return null;
        }
        // An entry keeps no file name, so no path is passed.
        return createFromResourcesFontFile(context, resources, best.resourceId, null, style);
    }

    /**
     * Loads the font resource id; the typeface takes the style stored in the font. Null when the
     * resource is not a readable font.
     */
    @Nullable
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id,
                                                @Nullable String path, int style) {
        File tmpFile = TypefaceCompatUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Returns the entry nearest to style (weight 700 for BOLD, else 400, and the ITALIC bit). A
     * weight step counts twice as much as a wrong slant; the first of equal entries wins.
     */
    public FontRequestEntry findBestFont(FontRequestEntry[] fonts, int style) {
        FontRequestEntry best = null;
        for (FontRequestEntry font : fonts) {
            if (best == null || distance(font.weight, font.italic, style)
                    < distance(best.weight, best.italic, style)) {
                best = font;
            }
        }
        return best;
    }

    /**
     * Reads a font from is into a temporary file and loads it; null when that fails. The caller
     * closes is.
     */
    @Nullable
    public Typeface createFromInputStream(Context context, InputStream is) {
        File tmpFile = TypefaceCompatUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyStreamToFile(tmpFile, is)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    private static int distance(int weight, boolean italic, int style) {
        int wanted = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wanted) * 2 + (italic == wantItalic ? 0 : 1);
    }
}
