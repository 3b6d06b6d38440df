/*
 * Builds Typefaces on API 29 and later with the platform Font, FontFamily and
 * CustomFallbackBuilder classes. Fonts can come from content URIs, from font family resource
 * entries, or from a single resource. For URIs and entries, each source becomes one Font carrying
 * its own weight, slant and TTC index, and fonts that fail with IOException are skipped. The
 * loaded fonts form one family, and the requested style selects among them. Any other failure
 * yields null. The stream-based and best-font entry points throw a RuntimeException when called.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.provider.FontRequestEntry;
import app.res.FontFamilyEntries;

import java.io.IOException;
import java.io.InputStream;

/**
 * The android.graphics.fonts classes used throughout first exist on API 29.
 */
@RequiresApi(29)
public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {

    @Override
    public Typeface createFromFontInfo(Context context, @Nullable CancellationSignal cancellationSignal,
                                       @NonNull FontRequestEntry[] fonts, int style) {
        // FontFamily.Builder needs a font in its constructor, so the first font that loads seeds
        // it and later fonts are added to it.
        FontFamily.Builder fontBuilder = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            for (final FontRequestEntry fontInfo : fonts) {
                // The descriptor is closed at the end of each iteration, whether or not its font
                // was built.
                try (ParcelFileDescriptor pfd =
                             resolver.openFileDescriptor(fontInfo.uri, "r", cancellationSignal)) {
                    // A URI the resolver cannot open is skipped like a bad font.
                    if (pfd == null) {
                        continue;
                    }
                    Font font = new Font.Builder(pfd).setWeight(fontInfo.weight)
                            .setSlant(fontInfo.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontInfo.ttcIndex)
                            .build();
                    if (fontBuilder == null) {
                        fontBuilder = new FontFamily.Builder(font);
                    } else {
                        fontBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // bad font, try the next one.
                }
            }
            // No font loaded at all, so there is no family to build.
            if (fontBuilder == null) {
                return null;
            }

            FontFamily family = fontBuilder.build();
            // Style bits map to a weight and slant, e.g. Typeface.BOLD_ITALIC (3) gives weight
            // 700, italic; 0 gives 400, upright.
            int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
            boolean italic = (style & Typeface.ITALIC) != 0;
            FontStyle fontStyle = new FontStyle(weight, italic ? FontStyle.FONT_SLANT_ITALIC :
                    FontStyle.FONT_SLANT_UPRIGHT);
            // CustomFallbackBuilder picks the font in the family closest to fontStyle.
            return new Typeface.CustomFallbackBuilder(family).setStyle(fontStyle).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFamilyEntries(Context context, @NonNull FontFamilyEntries.FamilyEntry familyEntry,
                                            Resources resources, int style) {
        try {
            FontFamily.Builder fontBuilder = null;
            for (final FontFamilyEntries.FontEntry fontEntry : familyEntry.entries) {
                try {
                    // Resource entries also carry font variation settings, which the URI path does
                    // not set.
                    Font font = new Font.Builder(resources, fontEntry.resourceId)
                            .setWeight(fontEntry.weight)
                            .setSlant(fontEntry.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontEntry.ttcIndex)
                            .setFontVariationSettings(fontEntry.variationSettings)
                            .build();
                    if (fontBuilder == null) {
                        fontBuilder = new FontFamily.Builder(font);
                    } else {
                        fontBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // bad font, try the next one.
                }
            }
            if (fontBuilder == null) {
                return null;
            }

            FontFamily family = fontBuilder.build();
            int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
            boolean italic = (style & Typeface.ITALIC) != 0;
            FontStyle fontStyle = new FontStyle(weight, italic ? FontStyle.FONT_SLANT_ITALIC :
                    FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(family).setStyle(fontStyle).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path,
                                                int style) {
        try {
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            // The single font's own style is used, not the style argument.
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public FontRequestEntry findBestFont(FontRequestEntry[] fonts, int
            style) {
        // This implementation supports neither legacy entry point.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
