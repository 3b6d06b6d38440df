package helpers;

/**
 * Steps of a 31-based hash code over several fields.
 */
public final class Hashes {
    private Hashes() {
    }

    /** Adds the value's hash to the hash so far and multiplies the sum by the multiplier. */
    public static int combine(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
