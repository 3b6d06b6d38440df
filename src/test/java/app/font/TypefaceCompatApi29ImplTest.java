/*
 * Tests TypefaceCompatApi29Impl under Robolectric's native graphics, using a real font file read
 * from the test resources. Fonts come from three places: files named by FontRequestEntry URIs,
 * family entries whose ids resolve through a stub Resources, and a single resource font file. Each
 * path returns a Typeface or null. The best-match path and the input-stream path throw.
 */
package app.font;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;

import app.provider.FontRequestEntry;
import app.res.FontFamilyEntries.FamilyEntry;
import app.res.FontFamilyEntries.FontEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceCompatApi29ImplTest {

    /**
     * Any id would do, because the stub's getValue ignores the id it is given.
     */
    private static final int FONT_ID = 7;

    private final Context context = RuntimeEnvironment.getApplication();
    private final TypefaceCompatApi29Impl impl = new TypefaceCompatApi29Impl();

    /**
     * Reads the font that sits next to this class on the classpath.
     */
    private byte[] fontBytes() throws IOException {
        try (InputStream is = getClass().getResourceAsStream("NotoSansOgham-Regular.ttf")) {
            return is.readAllBytes();
        }
    }

    /**
     * Names the file by URI and passes 400, false and 0 as the entry's other fields.
     */
    private FontRequestEntry entry(File file) {
        return new FontRequestEntry(Uri.fromFile(file), 400, false, 0);
    }

    /** Resources whose FONT_ID is the test font. */
    private Resources fontResources() throws IOException {
        // Puts the font into a zip at res/font/ogham.ttf so that an AssetManager can add the zip
        // as an asset path. The returned cookie identifies that path.
        File zip = new File(context.getCacheDir(), "fonts.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("res/font/ogham.ttf"));
            out.write(fontBytes());
        }
        AssetManager assets = new AssetManager();
        int cookie = assets.addAssetPath(zip.getPath());
        // getValue always points to the zipped font and its cookie, so every id resolves to the
        // test font.
        return new Resources(assets, null, null) {
            @Override
            public void getValue(int id, TypedValue value, boolean resolveRefs) {
                value.string = "res/font/ogham.ttf";
                value.assetCookie = cookie;
            }
        };
    }

    @Test
    public void fontInfoGivesTypefaceInTheAskedStyle() throws IOException {
        File font = new File(context.getCacheDir(), "ogham.ttf");
        java.nio.file.Files.write(font.toPath(), fontBytes());
        // The first entry names a path inside a regular file, which cannot exist, so it is
        // skipped. The second entry gives the font, and BOLD_ITALIC makes it weight 700 and
        // italic.
        Typeface typeface = impl.createFromFontInfo(context, null,
                new FontRequestEntry[]{entry(new File(font, "none")), entry(font)},
                Typeface.BOLD_ITALIC);
        assertEquals(700, typeface.getWeight());
        assertTrue(typeface.isItalic());

        // An empty entry array gives null.
        assertNull(impl.createFromFontInfo(context, null, new FontRequestEntry[0], 0));
        // a second font of the same weight and slant spoils the request
        assertNull(impl.createFromFontInfo(context, null,
                new FontRequestEntry[]{entry(font), entry(font)}, 0));
    }

    @Test
    public void familyAndResourceFileGiveTypefacesOrNull() throws IOException {
        Resources res = fontResources();
        // A family with one font entry of weight 400, asked for ITALIC, gives an italic typeface
        // that keeps weight 400.
        Typeface family = impl.createFromFamilyEntries(context,
                new FamilyEntry(new FontEntry[]{new FontEntry(FONT_ID, 400, false, 0, null)}),
                res, Typeface.ITALIC);
        assertTrue(family.isItalic());
        assertEquals(400, family.getWeight());
        // A family with no fonts gives null.
        assertNull(impl.createFromFamilyEntries(context, new FamilyEntry(new FontEntry[0]), res, 0));

        // the font's own style, not the one asked
        assertEquals(400, impl.createFromResourcesFontFile(context, res, FONT_ID, null,
                Typeface.BOLD).getWeight());
        // A platform raw resource that is not a font gives null rather than throwing.
        res = context.getResources();
        int notFont = res.getIdentifier("color_fade_frag", "raw", "android");
        assertNull(impl.createFromResourcesFontFile(context, res, notFont, null, 0));
    }

    @Test
    public void streamAndBestMatchPathsAreRefused() {
        // Both of these paths throw a RuntimeException instead of returning a result.
        assertThrows(RuntimeException.class, () -> impl.findBestFont(new FontRequestEntry[0], 0));
        assertThrows(RuntimeException.class, () -> impl.createFromInputStream(context, null));
    }
}
