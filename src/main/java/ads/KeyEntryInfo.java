/*
 * Holds a mutable text summary of one key. newBuilder wraps an empty instance in a ProtoBuilder
 * whose copier is the copy constructor. The static setters write into the instance they are given.
 * toString renders the fields in a text format that KeyCollectionInfo indents under key_info.
 */
package ads;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

/** What a key summary tells of one key: type URL, status, id and output prefix type. */
public final class KeyEntryInfo {
    /**
     * Starts as "" rather than null, so toString always prints a type_url line.
     */
    private String typeUrl = "";
    private KeyStatusType status;
    private int keyId;
    private OutputPrefixType outputPrefixType;

    private KeyEntryInfo() {
    }

    /**
     * Copies every field, so copyOnWrite can give the builder a fresh instance while the built one
     * keeps its values.
     */
    private KeyEntryInfo(KeyEntryInfo other) {
        this.typeUrl = other.typeUrl;
        this.status = other.status;
        this.keyId = other.keyId;
        this.outputPrefixType = other.outputPrefixType;
    }

    public static ProtoBuilder<KeyEntryInfo> newBuilder() {
        return new ProtoBuilder<>(new KeyEntryInfo(), KeyEntryInfo::new);
    }

    public static void setTypeUrl(KeyEntryInfo info, String typeUrl) {
        // The getClass() call throws NullPointerException on a null argument before anything is
        // assigned, so typeUrl is never null.
        typeUrl.getClass();
        info.typeUrl = typeUrl;
    }

    public static void setStatus(KeyEntryInfo info, KeyStatusType status) {
        info.status = status;
    }

    public static void setKeyId(KeyEntryInfo info, int keyId) {
        info.keyId = keyId;
    }

    public static void setOutputPrefixType(KeyEntryInfo info, OutputPrefixType outputPrefixType) {
        info.outputPrefixType = outputPrefixType;
    }

    /** One "name: value" line per field, e.g. {@code type_url: "..."}; unset enums are left out. */
    @Override
    public String toString() {
        // For example, typeUrl "t", keyId 5 and no enums set give two lines: type_url: "t" and
        // key_id: 5.
        StringBuilder sb = new StringBuilder("type_url: \"").append(typeUrl).append("\"\n");
        if (status != null) {
            sb.append("status: ").append(status).append('\n');
        }
        // Printed even when it was never set, in which case the value is 0.
        sb.append("key_id: ").append(keyId).append('\n');
        if (outputPrefixType != null) {
            sb.append("output_prefix_type: ").append(outputPrefixType).append('\n');
        }
        return sb.toString();
    }
}
