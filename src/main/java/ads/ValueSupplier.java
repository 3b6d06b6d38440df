package ads;

/** Supplies a value. */
public interface ValueSupplier {
    Object get();
}
