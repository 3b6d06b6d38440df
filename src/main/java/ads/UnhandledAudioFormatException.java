package ads;

/**
 * Thrown when a processor is configured with an input format it cannot handle.
 */
public final class UnhandledAudioFormatException extends Exception {
    public final AudioFormat inputAudioFormat;

    public UnhandledAudioFormatException(AudioFormat inputAudioFormat) {
        super("Unhandled audio format");
        this.inputAudioFormat = inputAudioFormat;
    }
}
