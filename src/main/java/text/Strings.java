package text;

/** String building helpers. */
public final class Strings {
    private Strings() {
    }

    /** prefix followed by value, built with the given starting capacity. */
    public static String concat(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
