package app.builder;

/**
 * Base of the copy-on-write builders. The builder writes to one message in place; build() hands
 * that message out and sets dirty, so the next mutator first swaps in a copy (copyOnWrite()) and
 * the message already handed out stays as it was.
 */
public abstract class MessageBuilderBase<M extends MessageBuilderBase.Message<M>,
        B extends MessageBuilderBase<M, B>> {
    /** A message that can be copied before a builder writes to it. */
    public interface Message<M> {
        /** A copy whose lists are its own, so writing to it leaves this message unchanged. */
        M copy();
    }

    protected M message;
    protected boolean dirty;

    /**
     * Starts from the shared default instance. It is marked dirty so that the first write goes to
     * a copy and the default instance is never changed.
     */
    protected MessageBuilderBase(M defaultInstance) {
        this.message = defaultInstance;
        this.dirty = true;
    }

    /** Hands out the message as it stands; later writes through this builder go to a copy. */
    public M build() {
        this.dirty = true;
        return this.message;
    }

    protected void copyOnWrite() {
        this.message = this.message.copy();
    }
}
