/*
 * Tests BaseAudioProcessor through an anonymous subclass whose onConfigure returns a fixed format.
 * Formats given to configure take effect only at flush. A queued output buffer is handed out once,
 * and the processor counts as ended only after end of stream is queued and the output is drained.
 * reset returns every format to AudioFormat.NOT_SET.
 */
package ads;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import org.junit.Test;

public class BaseAudioProcessorTest {
    static final AudioFormat IN = new AudioFormat(44100, 2, 2);
    static final AudioFormat OUT = new AudioFormat(44100, 1, 2);

    /**
     * onConfigure ignores its input and returns out, so each test picks what configure reports.
     */
    static BaseAudioProcessor processor(AudioFormat out) {
        return new BaseAudioProcessor() {
            @Override
            public AudioFormat onConfigure(AudioFormat in) {
                return out;
            }
        };
    }

    @Test
    public void configuresHandsOutputOverOnceAndEnds() throws Exception {
        BaseAudioProcessor p = processor(OUT);
        assertSame(OUT, p.configure(IN));
        assertTrue(p.isActive());
        // After end of stream is queued, isEnded stays false until getOutput hands over this
        // buffer. The next getOutput gives EMPTY_BUFFER, and only then is the processor ended.
        ByteBuffer out = p.replaceOutputBuffer(8);
        p.queueEndOfStream();
        assertFalse(p.isEnded());
        assertSame(out, p.getOutput());
        assertSame(AudioProcessor.EMPTY_BUFFER, p.getOutput());
        assertTrue(p.isEnded());
        // When onConfigure returns NOT_SET, configure passes it straight back.
        assertSame(AudioFormat.NOT_SET, processor(AudioFormat.NOT_SET).configure(IN));
    }

    @Test
    public void configuredFormatsTakeEffectAtFlushAndResetClearsThem() throws Exception {
        BaseAudioProcessor p = processor(OUT);
        p.configure(IN);
        p.replaceOutputBuffer(8);
        p.queueEndOfStream();
        // configure only records pending formats, so inputFormat is still NOT_SET until flush
        // copies them over.
        assertSame(AudioFormat.NOT_SET, p.inputFormat);
        p.flush();
        // flush also drops the queued output and clears the ended state.
        assertSame(AudioProcessor.EMPTY_BUFFER, p.getOutput());
        assertFalse(p.isEnded());
        assertSame(IN, p.inputFormat);
        assertSame(OUT, p.outputFormat);
        // reset leaves the processor inactive, with both the pending and the current formats back
        // at NOT_SET.
        p.reset();
        assertFalse(p.isActive());
        assertSame(AudioFormat.NOT_SET, p.pendingInputFormat);
        assertSame(AudioFormat.NOT_SET, p.inputFormat);
    }

    @Test
    public void replaceOutputBufferReusesOrGrows() {
        BaseAudioProcessor p = processor(OUT);
        // The buffer is direct. A later request for 8 bytes reuses it with its position reset to
        // 0, while a request for 32 bytes allocates a new buffer of exactly that capacity.
        ByteBuffer first = p.replaceOutputBuffer(16);
        assertTrue(first.isDirect());
        first.position(4);
        ByteBuffer again = p.replaceOutputBuffer(8);
        assertSame(first, again);
        assertEquals(0, again.position());
        ByteBuffer grown = p.replaceOutputBuffer(32);
        assertNotSame(first, grown);
        assertEquals(32, grown.capacity());
    }
}
