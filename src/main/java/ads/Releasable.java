package ads;

/** Lets go of what it holds. */
public interface Releasable {
    void release();
}
