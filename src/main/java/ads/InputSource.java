package ads;

import java.io.EOFException;

/**
 * Bytes that can be peeked at ahead of the read position. allowEndOfInput lets a peek that starts
 * at the end of input return false; any other peek past the end throws EOFException.
 */
public interface InputSource {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException;

    boolean advancePeek(int length, boolean allowEndOfInput) throws EOFException;

    /** Moves the peek position back to the read position. */
    void resetPeek();
}
