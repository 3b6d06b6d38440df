/*
 * Lets a reader look ahead in a byte array without consuming it. A peek position starts at the
 * fixed read position and only moves forward through advancePeek, which peekFully calls before it
 * copies. resetPeek moves the peek back to the read position.
 */
package ads;

import java.io.EOFException;

/** An InputSource over a byte array, read up to a given read position. */
public final class DefaultInputSource implements InputSource {
    private final byte[] data;
    private final int readPosition;
    /**
     * The only field that changes. It stays between readPosition and data.length, because
     * advancePeek refuses any step past the end.
     */
    private int peekPosition;

    public DefaultInputSource(byte[] data, int readPosition) {
        this.data = data;
        this.readPosition = readPosition;
        this.peekPosition = readPosition;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        // The peek has already moved, so the bytes just passed start at peekPosition - length. For
        // example, with a read position of 4 and a length of 3, the peek moves to 7 and the copy
        // starts at 4.
        System.arraycopy(data, peekPosition - length, target, offset, length);
        return true;
    }

    @Override
    public boolean advancePeek(int length, boolean allowEndOfInput) throws EOFException {
        if (length > data.length - peekPosition) {
            // With data.length 10, a peek at 10 returns false. A peek at 8 asking for 4 throws,
            // even when allowEndOfInput is set.
            if (allowEndOfInput && peekPosition == data.length) {
                return false;
            }
            throw new EOFException();
        }
        peekPosition += length;
        return true;
    }

    @Override
    public void resetPeek() {
        peekPosition = readPosition;
    }
}
