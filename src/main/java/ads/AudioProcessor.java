package ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Takes audio in one format and hands out processed audio, possibly in another format.
 */
public interface AudioProcessor {
    /** An empty, direct buffer in native byte order: "no output". */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /**
     * Configures the processor for the given input and returns the output format, or
     * {@link AudioFormat#NOT_SET} when the processor would leave the audio as it is.
     */
    AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    /** Whether the processor changes the audio under its current configuration. */
    boolean isActive();

    /** Returns the output written so far and hands it over. */
    ByteBuffer getOutput();

    /** Marks the end of the input stream. */
    void queueEndOfStream();

    /** Whether the end of stream was queued and all output has been taken. */
    boolean isEnded();

    /** Drops pending output and state, ready for new input in the configuration last given. */
    void flush();

    /** Returns the processor to its unconfigured state. */
    void reset();
}
