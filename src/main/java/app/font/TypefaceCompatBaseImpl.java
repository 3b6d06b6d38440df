package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.FontRequestEntry;
import app.res.FontFamilyEntries;

import java.io.InputStream;

/**
 * Builds typefaces from font requests, font families and font resources; each API level's class
 * says how.
 */
public abstract class TypefaceCompatBaseImpl {

    /** The typeface of fonts nearest to style, or null when none can be read. */
    @Nullable
    public abstract Typeface createFromFontInfo(Context context, @Nullable CancellationSignal cancellationSignal,
                                                @NonNull FontRequestEntry[] fonts, int style);

    /** The typeface of family nearest to style, or null when it cannot be read. */
    @Nullable
    public abstract Typeface createFromFamilyEntries(Context context, @NonNull FontFamilyEntries.FamilyEntry family,
                                                     Resources resources, int style);

    /** The typeface of the font resource id, or null when it is not a readable font. */
    @Nullable
    public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int id,
                                                         @Nullable String path, int style);

    /** The entry of fonts nearest to style. */
    public abstract FontRequestEntry findBestFont(FontRequestEntry[] fonts, int style);

    /** The typeface read from is, or null when that fails. */
    @Nullable
    public abstract Typeface createFromInputStream(Context context, InputStream is);
}
