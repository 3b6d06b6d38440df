package ads;

/** Constants of the key summaries. */
public final class KeyUtils {
    /** The version of the summary format. */
    public static final int MARKER = 1;

    private KeyUtils() {
    }
}
