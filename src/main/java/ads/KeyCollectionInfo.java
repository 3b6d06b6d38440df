package ads;

import java.util.ArrayList;
import java.util.List;

/** A summary of a KeyCollection: the primary key id and a KeyEntryInfo per key, in order. */
public final class KeyCollectionInfo {
    private int primaryKeyId;
    private final List<KeyEntryInfo> keyInfos;

    private KeyCollectionInfo() {
        this.keyInfos = new ArrayList<>();
    }

    private KeyCollectionInfo(KeyCollectionInfo other) {
        this.primaryKeyId = other.primaryKeyId;
        this.keyInfos = new ArrayList<>(other.keyInfos);
    }

    public static ProtoBuilder<KeyCollectionInfo> newBuilder() {
        return new ProtoBuilder<>(new KeyCollectionInfo(), KeyCollectionInfo::new);
    }

    public static void setPrimaryKeyId(KeyCollectionInfo info, int primaryKeyId) {
        info.primaryKeyId = primaryKeyId;
    }

    public static void addKeyInfo(KeyCollectionInfo info, KeyEntryInfo keyInfo) {
        keyInfo.getClass();
        info.keyInfos.add(keyInfo);
    }

    /** The primary key id line, then each key's lines within "key_info { ... }", indented. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("primary_key_id: ").append(primaryKeyId).append('\n');
        for (KeyEntryInfo keyInfo : keyInfos) {
            sb.append("key_info {\n");
            for (String line : keyInfo.toString().split("\n")) {
                sb.append("  ").append(line).append('\n');
            }
            sb.append("}\n");
        }
        return sb.toString();
    }
}
