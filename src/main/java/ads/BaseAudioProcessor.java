/*
 * Base for audio processors that stages format changes: configure records the input format and the
 * subclass's output format as pending, and flush makes them current while dropping output not yet
 * taken. Output goes out through a reusable direct buffer that replaceOutputBuffer sizes and
 * getOutput hands over once. reset runs flush, then clears every format and the buffer, and calls
 * onReset for the subclass.
 */
package ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean inputEnded;
    public ByteBuffer outputBuffer = AudioProcessor.EMPTY_BUFFER;
    public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
    public AudioFormat inputFormat = AudioFormat.NOT_SET;
    public AudioFormat outputFormat = AudioFormat.NOT_SET;
    public AudioFormat pendingInputFormat = AudioFormat.NOT_SET;
    public AudioFormat pendingOutputFormat = AudioFormat.NOT_SET;

    @Override
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = onConfigure(audioFormat);
        // When onConfigure returns NOT_SET the processor is inactive and callers get NOT_SET back
        // as well.
        return isActive() ? this.pendingOutputFormat : AudioFormat.NOT_SET;
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = this.outputBuffer;
        // Each output is handed out once; a second call before new output is produced gets
        // EMPTY_BUFFER.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isActive() {
        return this.pendingOutputFormat != AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        // Ended only after queueEndOfStream has run and getOutput has taken the last output.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    public void onQueueEndOfStream() {
    }

    public abstract AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledAudioFormatException;

    @Override
    public final void reset() {
        flush();
        // Dropping the shared buffer means a later replaceOutputBuffer call no longer reuses the
        // old storage.
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.inputFormat = AudioFormat.NOT_SET;
        this.outputFormat = AudioFormat.NOT_SET;
        this.pendingInputFormat = AudioFormat.NOT_SET;
        this.pendingOutputFormat = AudioFormat.NOT_SET;
        onReset();
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void flush() {
        // Unread output is dropped, and the formats given to configure take effect.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.inputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingOutputFormat;
        onFlush();
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // Reuses the buffer when it is large enough: with capacity 4096 and size 1024 it is
        // cleared, so position is 0 and limit 4096, not 1024; a size of 8192 allocates a new
        // direct buffer in native byte order.
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        // Output and working buffer are the same object, so a later call clears data that
        // getOutput has not yet taken.
        this.outputBuffer = this.buffer;
        return this.buffer;
    }
}
