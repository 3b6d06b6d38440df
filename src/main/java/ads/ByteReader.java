package ads;

/** Reads a byte array from a position up to a limit; values of more than one byte are big-endian. */
public final class ByteReader {
    public final byte[] data;
    private int position;
    private int limit;

    /** A reader over a new array of size bytes, all of them readable. */
    public ByteReader(int size, int position) {
        this.data = new byte[size];
        this.limit = size;
        setPosition(position);
    }

    /** A reader over data, of which the first limit bytes are readable. */
    public ByteReader(byte[] data, int limit) {
        this.data = data;
        setLimit(limit);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getPosition() {
        return position;
    }

    public int getLimit() {
        return limit;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void setLimit(int limit) {
        if (limit < position || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " outside " + position + ".." + data.length);
        }
        this.limit = limit;
    }

    public void skip(int length) {
        setPosition(position + length);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** Reads four bytes of which only the low 7 bits count, e.g. 00 00 02 01 gives 257. */
    public int readSynchsafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 7) | (readUnsignedByte() & 0x7F);
        }
        return value;
    }
}
