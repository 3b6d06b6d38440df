package ads;

import java.util.function.UnaryOperator;

/**
 * Builds a message in place. build() hands out the instance and marks the builder built; a caller
 * about to change a built builder calls copyOnWrite() first, so the built message stays as it was.
 */
public final class ProtoBuilder<M> {
    public M instance;
    public boolean isBuilt;
    private final UnaryOperator<M> copier;

    public ProtoBuilder(M instance, UnaryOperator<M> copier) {
        this.instance = instance;
        this.copier = copier;
    }

    public void copyOnWrite() {
        instance = copier.apply(instance);
    }

    public M build() {
        isBuilt = true;
        return instance;
    }
}
