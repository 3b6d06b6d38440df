/*
 * Tests MultiAdapter, which has one constructor per collaborator it adapts. The cases cover ID3
 * tag peeking over a DefaultInputSource, posting request results to a Handler, wrapping
 * token-loading failures, reporting banner failures, latency logging, a text summary of a keyset,
 * and several one-line adapters. Two helpers build ID3 input by hand: b joins the parts and tag
 * wraps frames in a header.
 */
package ads;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.zzabe;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import events.Outcome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    /**
     * Strings are written as ISO-8859-1 bytes and byte arrays as they are. Any other part must be
     * an Integer and is written as one byte, keeping its low 8 bits.
     */
    private static byte[] b(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof String) {
                out.writeBytes(((String) p).getBytes(ISO_8859_1));
            } else if (p instanceof byte[]) {
                out.writeBytes((byte[]) p);
            } else {
                out.write((Integer) p);
            }
        }
        return out.toByteArray();
    }

    /**
     * The header is "ID3", the major version, revision 0 and the flags. Then comes the frames'
     * length as four 7-bit groups. Example: 134 bytes of frames gives 0, 0, 1, 6, because 134 =
     * 1·128 + 6.
     */
    private static byte[] tag(int version, int flags, Object... frames) {
        int n = b(frames).length;
        return b("ID3", version, 0, flags, n >> 21 & 0x7F, n >> 14 & 0x7F, n >> 7 & 0x7F, n & 0x7F, b(frames));
    }

    /**
     * The frame predicate is null, so every frame of the first tag is kept.
     */
    private static zzabe peek(byte[] data) throws IOException {
        return new MultiAdapter(19).peekId3Data(new DefaultInputSource(data, 0), null);
    }

    /**
     * Asserts there is exactly one frame and renders it as the frame id, a colon, and the frame
     * data read as ISO-8859-1.
     */
    private static String only(zzabe metadata) {
        assertEquals(1, metadata.frames.size());
        return metadata.frames.get(0).id + ":" + new String(metadata.frames.get(0).data, ISO_8859_1);
    }

    @Test
    public void peekId3DataDecodesFirstTagFilteredAndEndsPastLastTag() throws IOException {
        // Two tags back to back, then bytes that are not a tag. In the first tag, TIT2 holds 4
        // bytes (byte 3 plus "abc") and TXXX holds 1 byte, followed by five zero bytes that still
        // count toward the tag size.
        byte[] data = b(tag(4, 0, "TIT2", 0, 0, 0, 4, 0, 0, 3, "abc", "TXXX", 0, 0, 0, 1, 0, 0, "x", new byte[5]),
                tag(3, 0, "TALB", 0, 0, 0, 1, 0, 0, "y"), "XYZ0123456789");
        DefaultInputSource input = new DefaultInputSource(data, 0);
        // The predicate drops TXXX and only the first tag's frames are decoded, so TALB never
        // appears. The peek position still ends past both tags, which is why the next three peeked
        // bytes are "XYZ".
        zzabe metadata = new MultiAdapter(19).peekId3Data(input, (version, id) -> !id.equals("TXXX"));
        assertEquals("TIT2:\3abc", only(metadata));
        byte[] next = new byte[3];
        input.peekFully(next, 0, 3, false);
        assertEquals("XYZ", new String(next, ISO_8859_1));
    }

    @Test
    public void peekId3DataFollowsEachVersionsHeader() throws IOException {
        // Version 2 frames use a three-character id and a three-byte size with no flag bytes, so
        // 0, 0, 2 is followed directly by the two data bytes.
        assertEquals("TT2:hi", only(peek(tag(2, 0, "TT2", 0, 0, 2, "hi"))));
        // version 3: extended header and tag-level unsynchronization (FF 00 E0 is FF E0)
        assertEquals("TIT2:\1\u00ff\u00e0", only(peek(tag(3, 0xC0, 0, 0, 0, 6, new byte[6],
                "TIT2", 0, 0, 0, 3, 0, 0, 1, 0xFF, 0, 0xE0))));
        // version 4: a frame size that is no synchsafe int is read as a plain one
        assertEquals(128, peek(tag(4, 0, "TIT2", 0, 0, 0, 0x80, 0, 0, new byte[128])).frames.get(0).data.length);
        // version 4 frame flags: unsynchronized, with a data length indicator
        assertEquals("TIT2:\u00ff\u00e0", only(peek(tag(4, 0, "TIT2", 0, 0, 0, 7, 0, 3, 0, 0, 0, 2, 0xFF, 0, 0xE0))));
    }

    @Test
    public void badTagsYieldNoMetadataButALaterTagIsDecoded() throws IOException {
        // A version 2 tag with flag 0x40 set yields no metadata.
        assertNull(peek(tag(2, 0x40, "TT2", 0, 0, 1, "a")));
        // The frame claims 9 bytes, but only 1 remains in the tag, so no metadata comes back.
        assertNull(peek(tag(3, 0, "TIT2", 0, 0, 0, 9, 0, 0, "a")));
        // The version 5 tag is passed over and the version 4 tag after it is decoded, so "a" is
        // returned, not "b".
        assertEquals("TIT2:a", only(peek(b(tag(5, 0, "TIT2", 0, 0, 0, 1, 0, 0, "b"),
                tag(4, 0, "TIT2", 0, 0, 0, 1, 0, 0, "a")))));
        // Two bytes are fewer than the ten-byte ID3 header, so the result is null rather than an
        // exception.
        assertNull(peek(b("ID")));
    }

    /**
     * Records each delivered response, and each error as "error " plus its message, in the order
     * they arrive.
     */
    private static class Request extends NetworkRequest<String> {
        final List<String> heard = new ArrayList<>();

        @Override
        public void deliverResponse(String response) {
            heard.add(response);
        }

        @Override
        public void deliverError(RequestError error) {
            heard.add("error " + error.getMessage());
        }
    }

    @Test
    public void responsesAndErrorsAreDeliveredOnTheHandlersThread() {
        MultiAdapter delivery = new MultiAdapter(new Handler(Looper.getMainLooper()));
        Request request = new Request();
        // The runnable must run right after the response is delivered, inside the same posted
        // task.
        delivery.postResponse(request, RequestResult.success("ok"), () -> request.heard.add("then"));
        delivery.postError(request, new RequestError("timeout"));
        // postResponse marks the request as delivered at once, on the calling thread. The
        // deliveries themselves wait for the main looper, so nothing has been heard yet.
        assertTrue(request.responseDelivered);
        assertTrue(request.heard.isEmpty());
        // Idling the looper runs the posted tasks in posting order: the response, its runnable,
        // then the error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok", "then", "error timeout"), request.heard);
        // Markers are added as each post is made, in the same order as the posts.
        assertEquals(List.of("post-response", "post-error"), request.markers);

        Request failed = new Request();
        delivery.postError(failed, new RequestError("x"));
        // A request that only had an error posted is not marked as delivered.
        assertFalse(failed.responseDelivered);
    }

    @Test
    public void tokenLoadingWrapsAnyThrowable() throws Exception {
        TokenSource source = new TokenSource() { };
        assertSame(source, new MultiAdapter(new TokenLoader(() -> source)).getTokenSource());
        // A Throwable that is an Error, not an Exception, must still come back as a TokenException
        // whose cause is that same object.
        Error error = new OutOfMemoryError();
        try {
            new MultiAdapter(new TokenLoader(() -> { throw error; })).getTokenSource();
            fail();
        } catch (TokenException e) {
            assertSame(error, e.getCause());
        }
    }

    @Test
    public void bannerFailureTellsListenerThenReports() {
        List<Outcome> outcomes = new ArrayList<>();
        AdLoadListener listener = outcomes::add;
        // onFailure first passes an outcome to the listener, then reports. The first outcome's
        // error is checked against 2, the same code that ErrorReporter logs.
        new MultiAdapter(new DelayedBannerLoader(() -> new AdConfig("p"), listener)).onFailure(new IOException("down"));
        assertEquals(2, outcomes.get(0).error.l);
        // The message follows ErrorReporter's pattern: the place, then ": error code ", then the
        // code.
        assertEquals("DelayedBannerAd.onFailure: error code 2", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);
    }

    @Test
    public void latencyIsMeasuredFromTheStartTime() {
        // The logger double records the code and whether the latency falls in [5000, 6000) ms,
        // which leaves room for time passing during the test.
        List<String> logged = new ArrayList<>();
        MultiAdapter adapter = new MultiAdapter(new LatencyLogger() {
            public void logSuccess(int code, long latency) {
                logged.add(code + " " + (latency >= 5000 && latency < 6000));
            }

            public void logFailure(int code, long latency, String a, String r, Throwable t, String message) {
                logged.add(code + " " + (latency >= 5000 && latency < 6000) + " " + message);
            }
        });
        // The start time is set 5000 ms in the past, so latency is now minus start. reportError
        // passes "no fill" on as the last argument of logFailure.
        adapter.reportSuccess(1, System.currentTimeMillis() - 5000);
        adapter.reportError(3, System.currentTimeMillis() - 5000, "no fill");
        assertEquals(List.of("1 true", "3 true no fill"), logged);
    }

    @Test
    public void keysetSummaryListsEachKey() {
        KeyCollection keys = new KeyCollection(7, List.of(new KeyEntry(new KeyData("t/A"), KeyStatusType.ENABLED, 7, OutputPrefixType.TINK),
                new KeyEntry(new KeyData("t/B"), KeyStatusType.DISABLED, 9, OutputPrefixType.RAW)));
        // The expected text starts with a primary_key_id line. Then each key gets its own key_info
        // block, in list order, with fields indented two spaces and the type URL in quotes.
        assertEquals("primary_key_id: 7\nkey_info {\n  type_url: \"t/A\"\n  status: ENABLED\n  key_id: 7\n"
                + "  output_prefix_type: TINK\n}\nkey_info {\n  type_url: \"t/B\"\n  status: DISABLED\n  key_id: 9\n"
                + "  output_prefix_type: RAW\n}\n", new MultiAdapter(keys).toString());
    }

    @Test
    public void oneLineAdapters() throws Exception {
        List<String> seen = new ArrayList<>();
        // Accepting a Trigger fires it at once, which records "fired".
        new MultiAdapter(2).accept((Trigger) () -> seen.add("fired"));
        p4_2 holder = new p4_2();
        MultiAdapter held = new MultiAdapter(holder);
        // The PendingListener runs while it is accepted, which records "ready". release then
        // clears the holder field that the assertion just above found set.
        held.accept((PendingListener) () -> seen.add("ready"));
        assertNotNull(holder.o);
        held.release();
        assertNull(holder.o);

        // An in-memory database, because the path is null. apply inserts the ContentValues into
        // the named table and returns null, which leaves one row.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE pings (url TEXT)");
        ContentValues values = new ContentValues();
        values.put("url", "u");
        assertNull(new MultiAdapter(new DatabaseEntry("pings", values)).apply(db));
        assertEquals(1, db.rawQuery("SELECT url FROM pings", null).getCount());

        AdPayload payload = new AdPayload() { };
        // attachTo passes the adapter's own payload object to the receiver, so "payload" is
        // recorded, not "other".
        new MultiAdapter(payload).attachTo((PayloadReceiver) p -> seen.add(p == payload ? "payload" : "other"));
        PipelineOutput out = new PipelineOutput() { };
        // build runs create, prepare and finish in that order and returns finish's result, which
        // here is the output itself.
        assertSame(out, new MultiAdapter(new Pipeline() {
            public PipelineOutput create(PipelineInput input) {
                seen.add("create");
                return out;
            }

            public void prepare(PipelineOutput output) {
                seen.add("prepare");
            }

            public Object finish(PipelineOutput output) {
                seen.add("finish");
                return output;
            }
        }).build(null));
        assertEquals(List.of("fired", "ready", "payload", "create", "prepare", "finish"), seen);
        // The test expects get to return 1 and the future to complete with null for a MultiAdapter
        // built on 0.
        assertEquals(1, new MultiAdapter(0).get());
        assertNull(new MultiAdapter(0).getFuture().get());
    }
}
