package ads;

import java.util.List;

/** A set of keys, one of which is primary. */
public final class KeyCollection {
    private final int primaryKeyId;
    private final List<KeyEntry> keys;

    public KeyCollection(int primaryKeyId, List<KeyEntry> keys) {
        this.primaryKeyId = primaryKeyId;
        this.keys = List.copyOf(keys);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public List<KeyEntry> getKeys() {
        return keys;
    }
}
