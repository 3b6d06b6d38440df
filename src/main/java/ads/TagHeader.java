package ads;

/** An ID3 tag header: version, whether tag-level unsynchronization applies, and the frames' size. */
public final class TagHeader {
    public final int majorVersion;
    public final boolean unsynchronized;
    public final int framesSize;

    public TagHeader(int majorVersion, boolean unsynchronized, int framesSize) {
        this.majorVersion = majorVersion;
        this.unsynchronized = unsynchronized;
        this.framesSize = framesSize;
    }
}
